/*
 * Wraps a single View given at construction and returns it through getView.
 */
package app.valrelin.model.decorate;

import android.view.View;

/**
 * Purpose:  包装一个View
 */
public class ViewWrapper {
    View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
