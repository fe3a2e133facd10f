/*
 * Adds a left gap of space dp before every item whose adapter position is above 0. The first item
 * and detached views, whose position is reported as -1, get no gap.
 */
package app.valrelin.view.customized.viewHolder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylarix.androidframe.common.display.DisplayUtils;

/**
 * Horizontal list spacing: every item but the first gets a gap of space dp on its left.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        // The value is in dp and is converted to pixels on every offset query.
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            // Only the left edge is set, so the gap lies between neighbouring items and never
            // before the first one.
            outRect.left = DisplayUtils.dpToPx(view.getContext(), space);
        }
    }
}
