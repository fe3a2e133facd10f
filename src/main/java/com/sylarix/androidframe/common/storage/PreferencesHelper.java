package com.sylarix.androidframe.common.storage;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;

/** Same preferences as {@link PreferencesUtils}. */
public class PreferencesHelper extends PreferencesUtils {
}
