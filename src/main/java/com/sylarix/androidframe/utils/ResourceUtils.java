/*
 * Looks up colours and drawables through ContextCompat with the application context from
 * Utils.getApp(), so callers need no Context of their own.
 */
package com.sylarix.androidframe.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/** Colours and drawables of the app's resources. */
public class ResourceUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(Utils.getApp(), drawableRes);
    }
}
