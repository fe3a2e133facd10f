package com.sylarix.androidframe.utils;

/** Marks a bean class (a plain data holder read from server JSON). */
public interface BeanMarker {
}
