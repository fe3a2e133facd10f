/*
 * A DateUtil whose pattern is set when it is built instead of the default.
 */
package com.sylarix.androidframe.common.date;

/** A {@link DateUtil} made with its pattern. */
public class DateFormatter extends DateUtil {

    public DateFormatter(String pattern) {
        super(pattern);
    }
}
