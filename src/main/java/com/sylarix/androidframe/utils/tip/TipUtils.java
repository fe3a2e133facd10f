/*
 * Skips null or empty messages; otherwise toasts through Utils.getApp(), so no Activity reference
 * is needed.
 */
package com.sylarix.androidframe.utils.tip;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** A short toast with the application context. */
public class TipUtils {

    public static void show(String message) {
        if (message != null && message.length() > 0) {
            Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
