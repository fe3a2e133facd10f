package com.sylarix.androidframe.common.bitmap;

/** A bitmap helper object; callers hold one and use no members of it. */
public class BitmapHelper {
}
