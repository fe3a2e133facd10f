/*
 * Tells the list adapter library's load-more footer which layout to inflate and which child view
 * to show for each state. The library switches between the three ids, so all three must exist in
 * view_load_more.
 */
package app.valrelin.view.decoration;

import app.valrelin.R;

/**
 * The app's load-more row of paged lists: one line of grey text for loading, failed (tap to retry)
 * and end of list.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        // The three ids below must be children of this layout.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
