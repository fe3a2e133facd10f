/*
 * Receives a context and the mark string of the tapped structured-message button.
 */
package com.sylarix.udesk.callback;

import android.content.Context;

/**
 * A button of a structured message was tapped.
 */
public interface IUdeskStructMessageCallBack {
    void structMsgCallBack(Context context, String mark);
}
