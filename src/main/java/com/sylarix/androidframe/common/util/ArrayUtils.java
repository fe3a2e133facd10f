/*
 * isEmpty treats null and zero-length arrays alike, so callers skip a separate null check.
 */
package com.sylarix.androidframe.common.util;

/** Null-safe array helpers. */
public class ArrayUtils {

    protected ArrayUtils() {
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
