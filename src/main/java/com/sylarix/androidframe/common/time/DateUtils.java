/*
 * Turns epoch millis or server time strings into display text and day checks, using the device's
 * default calendar and time zone through Calendar.getInstance. The string methods go through
 * StringUtils.parseDate, and any text it cannot parse makes the boolean checks return false.
 */
package com.sylarix.androidframe.common.time;

import com.sylarix.androidframe.common.text.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates shown on screens; server times are "yyyy-MM-dd HH:mm:ss". */
public class DateUtils {

    /**
     * 259,200,000 ms.
     */
    private static final long THREE_DAYS = 3 * 24 * 60 * 60 * 1000L;

    protected DateUtils() {
    }

    /** "HH:mm" today, "MM-dd HH:mm" earlier this year, else "yyyy-MM-dd HH:mm". */
    public static String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern = "yyyy-MM-dd HH:mm";
        // The year must match before the day of the year is compared, since day numbers repeat
        // every year. For example, if now is in June and millis falls on 2 March of the same year
        // at 09:05, the result is "03-02 09:05".
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            pattern = now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A server time as "yyyy-MM-dd HH:mm"; text that does not parse comes back as it is. */
    public static String formatDate(String time) {
        return StringUtils.formatDate(time, "yyyy-MM-dd HH:mm", "");
    }

    /** Whether smallTime lies at most three days before bigTime (both server times). */
    public static boolean getTimeDistance(String bigTime, String smallTime) {
        Date big = StringUtils.parseDate(bigTime);
        Date small = StringUtils.parseDate(smallTime);
        // Only an upper bound is checked: a smallTime later than bigTime gives a negative
        // difference, which also yields true.
        return big != null && small != null && big.getTime() - small.getTime() <= THREE_DAYS;
    }

    /** Whether a server time falls on today's date. */
    public static boolean isToday(String time) {
        // Same year and day-of-year test as formatTime, after a parse that must succeed.
        Date date = StringUtils.parseDate(time);
        if (date == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
