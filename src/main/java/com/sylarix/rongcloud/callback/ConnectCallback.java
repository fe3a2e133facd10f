/*
 * Base for connect listeners whose methods all have empty bodies, so a subclass overrides only the
 * outcomes it handles and the others are dropped silently.
 */
package com.sylarix.rongcloud.callback;

import io.rong.imlib.RongIMClient;

/**
 * Outcome of an IM connect. Callers override only the outcomes they care about, so every method is
 * a no-op here.
 */
public abstract class ConnectCallback {

    public void onSuccess(String userId) {
    }

    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    public void onTokenIncorrect() {
    }

    /** The connect was not attempted (already connected or no token). */
    public void onConnectSkipped() {
    }
}
