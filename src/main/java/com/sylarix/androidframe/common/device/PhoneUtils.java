/*
 * Reads the line-1 number through the TelephonyManager system service; the permission lint checks
 * are suppressed, so callers must hold the permission.
 */
package com.sylarix.androidframe.common.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/** The device's own phone number. */
public class PhoneUtils {

    /** The SIM's line number as the network reports it, or null; throws SecurityException without the phone permission. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null manager gives null rather than throwing.
        return manager == null ? null : manager.getLine1Number();
    }
}
