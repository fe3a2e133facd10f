/*
 * Walks a string one code point at a time and wraps each emoji code point in an absolute-size span
 * equal to the given text size. The result is returned as spanned text ready for a TextView.
 */
package com.sylarix.rongcloud.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Sizes the emoji in a chat text to the text size (emoji glyphs otherwise draw at the font's own
 * size).
 */
public final class EmojiParser {

    private EmojiParser() {
    }

    public static CharSequence parse(String text, float textSize) {
        // Null text gives an empty result instead of throwing.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int i = 0;
        while (i < builder.length()) {
            int codePoint = Character.codePointAt(builder, i);
            // A code point above 0xFFFF takes two chars, so count is 2: the span covers both
            // halves of the surrogate pair, and the loop steps past both.
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                // The single-int AbsoluteSizeSpan is in pixels; for example, a size of 15.6 rounds
                // to 16.
                builder.setSpan(new AbsoluteSizeSpan(Math.round(textSize)), i, i + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += count;
        }
        return builder;
    }

    static boolean isEmoji(int codePoint) {
        // Only code points in these two ranges are sized. Anything else, such as a joiner between
        // emoji, keeps the normal size.
        return (codePoint >= 0x1F300 && codePoint <= 0x1FAFF) || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }
}
