/*
 * Strips emoji-like characters, both as an InputFilter on typed or pasted text and through a
 * static helper that checks one char at a time.
 */
package com.sylarix.androidframe.common.text;

import android.text.InputFilter;
import android.text.Spanned;

/** An input filter that drops emoji and other characters outside the Basic Multilingual Plane. */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        String kept = filterEmoji(text);
        // Returning null tells the framework to keep the input unchanged; otherwise the filtered
        // text replaces source from start to end.
        return kept.equals(text) ? null : kept;
    }

    /** text without emoji (surrogate pairs, symbols and dingbats, variation selectors). */
    public static String filterEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!isEmojiChar(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private static boolean isEmojiChar(char c) {
        // Any surrogate half is dropped, so every character above U+FFFF goes, not only emoji.
        // Also dropped are the Miscellaneous Symbols and Dingbats blocks (2600 to 27BF), variation
        // selectors, the zero-width joiner and the combining enclosing keycap.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x200D || c == 0x20E3;
    }
}
