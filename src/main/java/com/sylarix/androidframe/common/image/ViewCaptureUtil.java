package com.sylarix.androidframe.common.image;

/** Bitmap helpers, as {@link BitmapUtils}. */
public class ViewCaptureUtil extends BitmapUtils {
}
