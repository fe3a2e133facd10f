/*
 * Makes a new DecimalFormat per call; "0.##" rounds half-even to two places, e.g. 1.006 gives
 * 1.01.
 */
package com.sylarix.androidframe.utils.format;

import java.text.DecimalFormat;

/** Amounts with up to two decimals and no trailing zeros: 100, 99.5, 0.01. */
public class NumberFormatUtils {

    public static String format(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
