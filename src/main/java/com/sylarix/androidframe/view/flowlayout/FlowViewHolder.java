/*
 * Caches findViewById results per id in a SparseArray, so convert can fetch the same child
 * repeatedly for the cost of one lookup.
 */
package com.sylarix.androidframe.view.flowlayout;

import android.util.SparseArray;
import android.view.View;

/**
 * 流式布局中一项的视图持有者，按 id 缓存子视图。
 */
public class FlowViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public FlowViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A stored null reads the same as an absent id, so an id not in the layout is searched
        // again on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
