package com.sylarix.androidframe.common.display;

/** Same sizes as {@link DisplayUtils}. */
public class DimensionUtils extends DisplayUtils {
}
