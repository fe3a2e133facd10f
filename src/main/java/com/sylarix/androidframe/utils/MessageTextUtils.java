/*
 * Trims the content, cuts a leading copy of the trimmed nick from it, and prepends one space so it
 * reads after the nick.
 */
package com.sylarix.androidframe.utils;

/** The text of a live-room notice, shown after the sender's nick. */
public class MessageTextUtils {

    /** content after a space; a content that repeats the nick at its start loses it. */
    public static String format(String nick, String content) {
        String text = content == null ? "" : content.trim();
        // Example: nick "Amy" and content " Amy joined " give " joined"; a null or blank nick
        // skips the cut.
        if (nick != null && nick.trim().length() > 0 && text.startsWith(nick.trim())) {
            text = text.substring(nick.trim().length()).trim();
        }
        return " " + text;
    }
}
