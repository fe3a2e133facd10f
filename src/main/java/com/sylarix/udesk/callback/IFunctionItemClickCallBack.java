/*
 * Hands the app the id of the tapped function entry, together with the chat's presenter and the
 * agent status.
 */
package com.sylarix.udesk.callback;

import android.content.Context;
import com.sylarix.udesk.presenter.ChatActivityPresenter;

/**
 * An extra function entry of the chat was tapped.
 */
public interface IFunctionItemClickCallBack {
    void callBack(Context context, ChatActivityPresenter presenter, int id, String agentStatus);
}
