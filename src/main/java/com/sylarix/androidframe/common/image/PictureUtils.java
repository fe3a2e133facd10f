package com.sylarix.androidframe.common.image;

/** Bitmap helpers, as {@link BitmapUtils}. */
public class PictureUtils extends BitmapUtils {
}
