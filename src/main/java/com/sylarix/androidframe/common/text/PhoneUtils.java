package com.sylarix.androidframe.common.text;

/** Input checks, as {@link ValidateUtils}. */
public class PhoneUtils extends ValidateUtils {
}
