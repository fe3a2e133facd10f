/*
 * Vibrates for a given number of milliseconds through the system Vibrator service; it does nothing
 * when the service is missing or the device has no vibrator.
 */
package com.sylarix.androidframe.common.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;

/** Short vibrations. */
public class VibratorUtil {

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // This call needs the VIBRATE permission in the manifest.
            vibrator.vibrate(milliseconds);
        }
    }
}
