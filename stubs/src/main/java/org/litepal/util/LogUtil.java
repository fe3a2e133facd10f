// Stand-in for LitePal 1.x (not served here): LogUtil, LitePal's debug logger.
package org.litepal.util;

import android.util.Log;

public final class LogUtil {

    public static void d(String tagName, String message) {
        // Logs every time, while LitePal's LogUtil checks its log level first.
        Log.d(tagName, message);
    }
}
