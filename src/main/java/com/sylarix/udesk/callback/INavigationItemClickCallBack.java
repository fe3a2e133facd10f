/*
 * Lets the app react to a tapped navigation entry: it gets the whole NavigationMode and the chat's
 * presenter, through which it can send messages.
 */
package com.sylarix.udesk.callback;

import android.content.Context;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.presenter.ChatActivityPresenter;

/**
 * A navigation entry above the chat input was tapped.
 */
public interface INavigationItemClickCallBack {
    void callBack(Context context, ChatActivityPresenter presenter, NavigationMode navigationMode);
}
