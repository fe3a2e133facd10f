/*
 * Name-input check that uses the inherited Chinese-only pattern, so null or empty text fails.
 */
package com.sylarix.androidframe.common.text;

/** The name-input check: Chinese characters only, as {@link ValidateUtils#isChinese}. */
public class InputValidator extends ValidateUtils {

    public static boolean isValid(CharSequence text) {
        return isChinese(text);
    }
}
