package com.sylarix.androidframe.common.text;

/** Input checks, as {@link ValidateUtils}. */
public class TextMatcher extends ValidateUtils {
}
