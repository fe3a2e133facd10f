package com.sylarix.androidframe.common.util;

import java.util.Collection;

/** A list as the JSON array text that pages take. */
public class ListFormatter {

    public static String format(Collection<?> items) {
        return ArrayUtils.toJsonString(items);
    }

    public static String format(Object[] items) {
        return ArrayUtils.toJsonString(items);
    }
}
