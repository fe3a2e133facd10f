/*
 * Parses a date string with a settable pattern in the default locale and tells whether it is later
 * than the moment of the call.
 */
package com.sylarix.androidframe.common.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Compares a date text, read with the set pattern, with the current time. */
public class DateUtil {

    private String pattern = "yyyy-MM-dd HH:mm:ss";

    public DateUtil() {
    }

    public DateUtil(String pattern) {
        setPattern(pattern);
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /** Whether the date lies after now; false when it is empty or does not parse. */
    public boolean isAfterNow(String date) {
        if (date == null || date.trim().length() == 0) {
            return false;
        }
        try {
            // A fresh SimpleDateFormat on every call, so concurrent calls share no parser; parse
            // reads from the start of the text, and text after a full match is ignored.
            Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date.trim());
            return parsed.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
