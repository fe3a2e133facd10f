/*
 * Holds TAG, a log tag whose value is the class name.
 */
package com.sylarix.module.base;

public class BaseConfig {
    public static final String TAG = "BaseConfig";
}
