package com.sylarix.androidframe.common.sp;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;

/** Same preferences as {@link PreferencesUtils}. */
public class CommonSp extends PreferencesUtils {
}
