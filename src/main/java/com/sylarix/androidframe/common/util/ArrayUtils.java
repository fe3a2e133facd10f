package com.sylarix.androidframe.common.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Null-safe array and list helpers. */
public class ArrayUtils {

    protected ArrayUtils() {
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The items as a JSON array text ("[]" for null). */
    public static String toJsonString(Collection<?> items) {
        return new Gson().toJson(items == null ? new ArrayList<>() : items);
    }

    public static String toJsonString(Object[] items) {
        return new Gson().toJson(items == null ? new Object[0] : items);
    }

    public static <T> ArrayList<T> toList(T[] items) {
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }

    public static <T> ArrayList<T> toList(List<T> items) {
        return items == null ? new ArrayList<T>() : new ArrayList<>(items);
    }
}
