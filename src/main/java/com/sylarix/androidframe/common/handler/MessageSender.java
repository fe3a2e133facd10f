/*
 * A Handler on the main looper that hands each message to the callback, so messages sent from any
 * thread run there.
 */
package com.sylarix.androidframe.common.handler;

import android.os.Handler;
import android.os.Looper;

/** A main-thread handler that passes its messages to the given callback. */
public class MessageSender extends Handler {

    public MessageSender(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    public Handler getHandler() {
        return this;
    }
}
