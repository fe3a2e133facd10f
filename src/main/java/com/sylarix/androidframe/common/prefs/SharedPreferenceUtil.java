package com.sylarix.androidframe.common.prefs;

/** Same preferences as {@link PreferencesUtils}. */
public class SharedPreferenceUtil extends PreferencesUtils {
}
