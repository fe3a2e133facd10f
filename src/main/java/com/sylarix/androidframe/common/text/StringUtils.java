/*
 * Null-tolerant helpers for emptiness checks, null-to-empty conversion, URL encoding, joining,
 * server date parsing and reformatting, and distances. Many public methods are one-line aliases of
 * a core helper, so changing the core changes them all. Each date method creates its own
 * SimpleDateFormat in the default locale and time zone, so no formatter is shared between threads;
 * SimpleDateFormat is not thread-safe.
 */
package com.sylarix.androidframe.common.text;

import android.widget.TextView;

import com.sylarix.androidframe.common.time.DateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Null-safe string helpers. Dates from the server come as "yyyy-MM-dd HH:mm:ss".
 */
public class StringUtils {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    protected StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        // String.trim removes only chars up to U+0020, so a full-width space (U+3000) still counts
        // as content.
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /** Empty, or the literal "null" a server sometimes sends. */
    public static boolean isInvalid(String text) {
        // isBlank runs first, so text is never null when trim is called.
        return isBlank(text) || "null".equalsIgnoreCase(text.trim());
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls are equal; null and "" are not.
        return a == null ? b == null : a.equals(b);
    }

    public static String nullToEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String valueOf(Object value) {
        return nullToEmpty(value);
    }

    public static String valueOrEmpty(Object value) {
        return nullToEmpty(value);
    }

    public static String toSafeString(Object value) {
        return nullToEmpty(value);
    }

    public static String toDisplayText(Object value) {
        return nullToEmpty(value);
    }

    /** The text trimmed, "" for null. */
    public static String clean(String text) {
        return text == null ? "" : text.trim();
    }

    public static String format(String text) {
        return clean(text);
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    public static void setTextSafely(TextView view, Object text) {
        setText(view, nullToEmpty(text));
    }

    public static String urlEncode(Object value) {
        try {
            // URLEncoder uses form encoding, so a space becomes "+" rather than "%20", and null
            // encodes as "".
            return URLEncoder.encode(nullToEmpty(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            return nullToEmpty(value);
        }
    }

    public static String encode(String value) {
        return urlEncode(value);
    }

    public static String join(List<?> list, String separator) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    builder.append(separator);
                }
                // Null elements become empty strings, so [a, null, b] joined with "," gives
                // "a,,b"; a null list gives "".
                builder.append(nullToEmpty(list.get(i)));
            }
        }
        return builder.toString();
    }

    /** Parses a server time ("yyyy-MM-dd HH:mm:ss", or without seconds); null if it does not parse. */
    public static Date parseDate(String text) {
        if (isBlank(text)) {
            return null;
        }
        // Turns ISO "T" separators and slashes into the server form, so text shaped
        // "yyyy/MM/ddTHH:mm" becomes "yyyy-MM-dd HH:mm".
        String value = text.trim().replace('T', ' ').replace('/', '-');
        // Patterns are tried longest first: parse reads only a leading match, so the date-only
        // pattern would accept a full timestamp and drop its time. Lenient parsing also lets
        // out-of-range fields roll over instead of failing.
        for (String pattern : new String[]{DATE_TIME_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Reads text with fromPattern and writes it with toPattern (fromPattern when toPattern is
     * empty); text that does not parse comes back as it is.
     */
    public static String formatDate(String text, String fromPattern, String toPattern) {
        if (isBlank(text)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(text.trim());
            // An empty toPattern reformats with fromPattern itself, which still normalises the
            // text, e.g. single-digit fields come back zero-padded.
            return new SimpleDateFormat(isEmpty(toPattern) ? fromPattern : toPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            // On failure the original text is returned untrimmed.
            return text;
        }
    }

    public static String convertDateFormat(String text, String fromPattern, String toPattern) {
        return formatDate(text, fromPattern, toPattern);
    }

    /** A server time in the form "yyyy-MM-dd HH:mm:ss"; text that does not parse comes back as it is. */
    public static String formatDateTime(String text) {
        Date date = parseDate(text);
        // Null input gives "" rather than null.
        return date == null ? nullToEmpty(text) : new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * A message time for lists: "HH:mm" today, "MM-dd HH:mm" earlier this year, else "yyyy-MM-dd HH:mm";
     * with full, always "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(String text, boolean full) {
        Date date = parseDate(text);
        if (date == null) {
            return nullToEmpty(text);
        }
        if (!full) {
            // The short form comes from DateUtils.formatTime, given epoch milliseconds.
            return DateUtils.formatTime(date.getTime());
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /** A distance in metres as "500m" or "1.2km", after prefix. */
    public static String formatDistance(String prefix, double meters) {
        // Below 1000 the value rounds to whole metres, e.g. 499.6 gives "500m"; from 1000 it shows
        // kilometres to one decimal, e.g. 1234 gives "1.2km". The default locale may make the
        // decimal mark a comma, and 999.6 rounds to "1000m".
        String text = meters < 1000 ? String.format(Locale.getDefault(), "%dm", Math.round(meters))
                : String.format(Locale.getDefault(), "%.1fkm", meters / 1000);
        return nullToEmpty(prefix) + text;
    }
}
