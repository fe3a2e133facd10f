/*
 * Looks up a view by id under the parent and casts it to whatever View subtype the caller assigns.
 */
package com.sylarix.androidframe.common;

import android.view.View;

/** findViewById with the caller's view type. */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T get(View parent, int id) {
        return find(parent, id);
    }
}
