/*
 * Reads the installed app's versionName from the package manager, giving an empty string when the
 * lookup fails or the manifest sets none.
 */
package com.sylarix.androidframe.common.system;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts about the installed app. */
public class SystemUtils {

    /** The app's versionName, "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
