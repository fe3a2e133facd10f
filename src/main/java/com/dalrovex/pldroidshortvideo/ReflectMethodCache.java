/*
 * Keeps one shared instance, created when the class loads and returned by getInstance, holding two
 * ReflectInvokeMethod objects built from identical parameter-type lists: Context, String, String
 * and boxed Long.
 */
package com.dalrovex.pldroidshortvideo;

import android.content.Context;

public class ReflectMethodCache {

    private static ReflectMethodCache instance = new ReflectMethodCache();
    public ReflectInvokeMethod invokeMethod;
    public ReflectInvokeMethod invokeMethodBackup;

    public ReflectMethodCache() {
        invokeMethod = new ReflectInvokeMethod(new Class[]{Context.class, String.class,
                String.class, Long.class});
        invokeMethodBackup = new ReflectInvokeMethod(new Class[]{Context.class,
                String.class, String.class, Long.class});
    }

    public static ReflectMethodCache getInstance() {
        return instance;
    }
}
