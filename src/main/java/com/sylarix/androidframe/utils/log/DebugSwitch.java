/*
 * Writes debug and error lines under one tag, but only while the static enabled flag is set; debug
 * and e just forward to log and error. Messages are joined with single spaces through
 * StringBuilder.append, so a null item prints as null and no arguments give an empty line. show
 * toasts any non-empty message whatever the flag, but logs it only while enabled.
 */
package com.sylarix.androidframe.utils.log;

import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** Debug log lines, written only while {@link #enabled} (set by the application from its log flag). */
public class DebugSwitch {

    private static final String TAG = "DebugSwitch";

    /**
     * Public, not volatile, and read on every call; it starts false, so nothing is logged until
     * the application sets it.
     */
    public static boolean enabled = false;

    private static String text(Object... messages) {
        StringBuilder builder = new StringBuilder();
        for (Object message : messages) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(message);
        }
        return builder.toString();
    }

    public static void log(Object... messages) {
        if (enabled) {
            Log.d(TAG, text(messages));
        }
    }

    public static void debug(Object... messages) {
        log(messages);
    }

    public static void error(Object... messages) {
        if (enabled) {
            Log.e(TAG, text(messages));
        }
    }

    public static void e(Object... messages) {
        error(messages);
    }

    /** Shows the message as a toast, and logs it. */
    public static void show(String message) {
        log(message);
        if (message != null && message.length() > 0) {
            Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
