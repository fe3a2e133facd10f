package com.sylarix.androidframe.common.util;

import com.sylarix.androidframe.common.text.EmojiFilter;

/** The reply-text input filter: drops emoji, as {@link EmojiFilter}. */
public class CardStyleContract extends EmojiFilter {
}
