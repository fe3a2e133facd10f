/*
 * Every read and write goes to one shared-preferences file named after the app's package and
 * opened through the application context, so every caller and every alias subclass sees the same
 * store. Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background without reporting failure.
 */
package com.sylarix.androidframe.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's default preferences file ("&lt;package&gt;_preferences"), whatever
 * context is passed. Missing values read as "" / 0 / false unless a default is given.
 */
public class PreferencesUtils {

    protected PreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context when there is one, otherwise the passed context; both give
        // the same package name, so the file is the same.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // E.g. package com.example.app gives the file com.example.app_preferences, the same name
        // the framework uses for default preferences, opened in private mode.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // A read right after apply already sees the new value, because the in-memory map is
        // updated before the disk write.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Reading a key that holds another type, such as a string, throws ClassCastException from
        // SharedPreferences instead of returning the default.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean getFlag(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean checkValue(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static void remove(Context context, String key) {
        // Removing a key that is not there changes nothing.
        prefs(context).edit().remove(key).apply();
    }
}
