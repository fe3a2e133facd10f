/*
 * Immutable name and id of one navigation entry; the navigation click callback receives the whole
 * object.
 */
package com.sylarix.udesk.model;

/**
 * A quick entry shown above the chat input: name and id.
 */
public class NavigationMode {
    private final String name;
    private final int id;

    public NavigationMode(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
