/*
 * Converts dp and sp to pixels with the context's density and scaledDensity, and scales sizes from
 * a 750-unit design width to the real screen width. The metrics are read again on every call, so
 * results follow the current configuration; the short-named methods all delegate to these.
 */
package com.sylarix.androidframe.common.display;

import android.content.Context;
import android.util.DisplayMetrics;

/** dp/sp to pixels and screen sizes, from the context's display metrics. */
public class DisplayUtils {

    /** Width of the design that server-set module sizes refer to. */
    public static final int DESIGN_WIDTH = 750;

    protected DisplayUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded to nearest: 10 dp at density 2.75 is 27.5, giving 28.
        return Math.round(dp * metrics(context).density);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sp sizes grow with the system text
        // size.
        return Math.round(sp * metrics(context).scaledDensity);
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }

    /** A pixel size as a whole number of pixels. */
    public static int convertSize(Context context, float px) {
        // The context is not read; the value is only rounded.
        return Math.round(px);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** A size on the 750-wide design, scaled to the screen width. */
    public static int scaleToScreen(Context context, int designSize) {
        // Multiplies before dividing to keep integer precision: 100 on a 1080-wide screen is
        // 108000 / 750 = 144; remainders are truncated.
        return designSize * getScreenWidth(context) / DESIGN_WIDTH;
    }

    public static int scale(Context context, int designSize) {
        return scaleToScreen(context, designSize);
    }

    public static int toPx(Context context, int designSize) {
        return scaleToScreen(context, designSize);
    }
}
