/*
 * Reads a boolean flag for an activity: an extra on its intent wins, and otherwise the value
 * stored under the same key in the shared preferences is used.
 */
package com.sylarix.androidframe.common.intent;

import android.app.Activity;
import android.content.Intent;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;

/** Reads flags passed to an activity. */
public class IntentUtils {

    /**
     * The boolean extra of the activity's intent; when the intent has none, the flag stored under
     * the same key in the preferences (where the navigator leaves it for web pages).
     */
    public static boolean getBooleanExtra(Activity activity, String key) {
        Intent intent = activity.getIntent();
        // Checking hasExtra first lets an explicit false extra win over a true value stored in
        // preferences.
        if (intent != null && intent.hasExtra(key)) {
            return intent.getBooleanExtra(key, false);
        }
        return PreferencesUtils.getBoolean(activity, key, false);
    }
}
