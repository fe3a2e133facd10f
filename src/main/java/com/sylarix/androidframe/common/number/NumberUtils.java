/*
 * Parses server text into numbers without throwing; most int methods are aliases of toInt, so a
 * change there changes them all.
 */
package com.sylarix.androidframe.common.number;

/**
 * Reads numbers from server text. Text that is empty or not a number gives the default: 0
 * unless one is passed.
 */
public class NumberUtils {

    protected NumberUtils() {
    }

    public static int toInt(String text) {
        return toInt(0, text);
    }

    /**
     * The default comes first in the argument list. E.g. "12" parses directly, "12.7" fails as an
     * int and is read as a double then truncated to 12, and "abc" or "" fail both and give
     * defaultValue.
     */
    public static int toInt(int defaultValue, String text) {
        if (text == null) {
            return defaultValue;
        }
        String value = text.trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                // A double outside int range clamps to Integer.MAX_VALUE or MIN_VALUE when cast,
                // and "NaN" becomes 0.
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public static int toIntOrDefault(int defaultValue, String text) {
        return toInt(defaultValue, text);
    }

    public static int toIntWithDefault(int defaultValue, String text) {
        return toInt(defaultValue, text);
    }

    public static int parseIntOrDefault(int defaultValue, String text) {
        return toInt(defaultValue, text);
    }

    public static int parseInt(String text) {
        return toInt(0, text);
    }

    public static int parseNumber(String text) {
        return toInt(0, text);
    }

    public static int parse(String text) {
        return toInt(0, text);
    }

    public static long toLong(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return (long) toDouble(text);
        }
    }

    public static double toDouble(String text) {
        if (text == null) {
            return 0D;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    public static double parseDouble(String text) {
        return toDouble(text);
    }

    /**
     * Narrowed from double, so large or very precise values lose digits.
     */
    public static float toFloat(String text) {
        return (float) toDouble(text);
    }
}
