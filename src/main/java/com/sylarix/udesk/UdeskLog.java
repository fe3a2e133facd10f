/*
 * Thin wrapper that writes customer-service messages to Logcat at debug level under one fixed tag.
 */
package com.sylarix.udesk;

import android.util.Log;

/**
 * Debug log of the customer-service module.
 */
public final class UdeskLog {
    private static final String TAG = "Udesk";

    private UdeskLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
