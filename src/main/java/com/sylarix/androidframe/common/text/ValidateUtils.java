/*
 * Checks input text against precompiled regular expressions and counts display width. Pattern
 * objects are immutable, so the static fields are shared by all callers, and every check returns
 * false for null.
 */
package com.sylarix.androidframe.common.text;

import java.util.regex.Pattern;

/** Input checks: mainland mobile numbers, Chinese names, nicknames. */
public class ValidateUtils {

    /** 11 digits starting 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * U+4E00 to U+9FA5 covers the common CJK Unified Ideographs; "+" makes empty text fail, and
     * Chinese punctuation or extension ideographs do not match.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern CHINESE_LETTER_DIGIT = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");

    protected ValidateUtils() {
    }

    /** Whether text (trimmed) is a mainland mobile number, e.g. 13812345678. */
    public static boolean isMobile(String text) {
        // Only the mobile check trims; the Chinese checks match text as given, so a trailing space
        // makes them fail.
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isMobileNo(String text) {
        return isMobile(text);
    }

    public static boolean isMobileNumber(String text) {
        return isMobile(text);
    }

    public static boolean isPhoneNumber(String text) {
        return isMobile(text);
    }

    /** Whether text is non-empty and all Chinese characters. */
    public static boolean isChinese(CharSequence text) {
        return text != null && CHINESE.matcher(text).matches();
    }

    /** Whether text is non-empty and only Chinese characters, letters and digits. */
    public static boolean isChineseOrAlphanumeric(CharSequence text) {
        return text != null && CHINESE_LETTER_DIGIT.matcher(text).matches();
    }

    public static boolean isChineseNumberOrLetter(CharSequence text) {
        return isChineseOrAlphanumeric(text);
    }

    public static boolean isChineseLetterOrDigit(CharSequence text) {
        return isChineseOrAlphanumeric(text);
    }

    public static boolean isValidText(CharSequence text) {
        return isChineseOrAlphanumeric(text);
    }

    /** Length with each non-ASCII character (e.g. Chinese) counted twice. */
    public static int getCharCount(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            // Counts UTF-16 chars, so "ab中" gives 1+1+2 = 4, and an emoji stored as a surrogate
            // pair counts 4.
            count += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return count;
    }
}
