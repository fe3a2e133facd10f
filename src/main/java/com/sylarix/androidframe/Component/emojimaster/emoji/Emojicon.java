/*
 * Wraps one emoji string; fromCodePoint uses Character.toChars, so a code point above U+FFFF
 * becomes a two-char surrogate pair.
 */
package com.sylarix.androidframe.Component.emojimaster.emoji;

import java.io.Serializable;

/**
 * 一个表情字符。
 */
public class Emojicon implements Serializable {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
