package com.sylarix.androidframe.common.text;

/** Same helpers as {@link StringUtils}. */
public class TextUtil extends StringUtils {
}
