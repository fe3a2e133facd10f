/*
 * Adds to the DisplayUtils helpers a way to swap a view's layout-change listener, keeping the
 * current one in a view tag so the next call can remove it.
 */
package com.sylarix.androidframe.common.display;

import android.view.View;

/** Same sizes as {@link DisplayUtils}. */
public class ViewUtils extends DisplayUtils {

    /**
     * Adds the layout listener in place of the one an earlier call added under the same tag key, so a
     * recycled view keeps one listener, not one per bind.
     */
    public static void replaceLayoutListener(View view, int tagKey, View.OnLayoutChangeListener listener) {
        // The tag key must be a resource id, as View.setTag(int, Object) requires.
        view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) view.getTag(tagKey));
        view.setTag(tagKey, listener);
        view.addOnLayoutChangeListener(listener);
    }
}
