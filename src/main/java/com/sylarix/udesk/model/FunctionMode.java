/*
 * Immutable value for one extra function entry: the three values are set once in the constructor,
 * read back only through getters, and never checked.
 */
package com.sylarix.udesk.model;

/**
 * An extra function entry of the chat's "+" panel: name, id and icon.
 */
public class FunctionMode {
    private final String name;
    private final int id;
    private final int mIconSrc;

    public FunctionMode(String name, int id, int iconSrc) {
        this.name = name;
        this.id = id;
        this.mIconSrc = iconSrc;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getIconSrc() {
        return mIconSrc;
    }
}
