/*
 * Null and empty both count as empty, for collections and arrays alike. isNotEmpty is the exact
 * negation, so null gives false. The array overload repeats ArrayUtils.isEmpty.
 */
package com.sylarix.androidframe.common.util;

import java.util.Collection;

/** Null-safe collection checks. */
public class CollectionUtils {

    protected CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
