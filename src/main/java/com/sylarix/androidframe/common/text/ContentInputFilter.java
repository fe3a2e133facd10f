package com.sylarix.androidframe.common.text;

/** The message-content input filter: drops emoji, as {@link EmojiFilter}. */
public class ContentInputFilter extends EmojiFilter {
}
