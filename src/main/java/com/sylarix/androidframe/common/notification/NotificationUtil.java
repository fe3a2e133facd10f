/*
 * Checks whether the app may post notifications and opens the system page where the user changes
 * this, choosing the page by API level.
 */
package com.sylarix.androidframe.common.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/** Whether the app may post notifications, and the system page that changes it. */
public class NotificationUtil {

    public static boolean isNotificationEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /** Opens the app's notification settings (the app details page before Android 8). */
    public static void openNotificationSettings(Activity activity) {
        Intent intent;
        // From Android 8 (API 26) the notification settings screen takes the package name as an
        // extra; earlier versions open the app details page addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // Started from an activity context, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}
