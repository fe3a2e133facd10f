/*
 * Adds a distance formatter with no prefix, passing an empty prefix to the inherited StringUtils
 * version.
 */
package com.sylarix.androidframe.common.text;

/** Display formats on top of {@link StringUtils}. */
public class FormatUtils extends StringUtils {

    /** A distance in metres as "500m" or "1.2km". */
    public static String formatDistance(double meters) {
        return formatDistance("", meters);
    }
}
