/*
 * Passes the server time through StringUtils.formatTime with false and writes the result to the
 * view with StringUtils.setText; the DateUtils helpers are inherited unchanged.
 */
package com.sylarix.androidframe.common.time;

import android.widget.TextView;

import com.sylarix.androidframe.common.text.StringUtils;

/** Time helpers on top of {@link DateUtils}. */
public class TimeUtils extends DateUtils {

    /** Shows a server time on view as "HH:mm" today, else with its date. */
    public static void setTime(String time, TextView view) {
        StringUtils.setText(view, StringUtils.formatTime(time, false));
    }
}
