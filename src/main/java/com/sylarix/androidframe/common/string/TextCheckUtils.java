package com.sylarix.androidframe.common.string;

import com.sylarix.androidframe.common.text.ValidateUtils;

/** Input checks, as {@link ValidateUtils}. */
public class TextCheckUtils extends ValidateUtils {
}
