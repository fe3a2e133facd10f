/*
 * Passes the text straight to EmojiFilter.filterEmoji, so both its rule and its null handling are
 * that class's.
 */
package com.sylarix.androidframe.utils.emoji;

import com.sylarix.androidframe.common.text.EmojiFilter;

/** Text without emoji, by the rule of {@link EmojiFilter}. */
public class EmojiUtils {

    public static String filterEmoji(String text) {
        return EmojiFilter.filterEmoji(text);
    }
}
