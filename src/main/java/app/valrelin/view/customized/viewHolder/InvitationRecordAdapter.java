/*
 * Spaces a grid evenly as an item decoration. Each cell takes a share of the gap on its left and
 * right, so every column keeps the same width. Every row after the first gets the full gap on top.
 */
package app.valrelin.view.customized.viewHolder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylarix.androidframe.common.display.DisplayUtils;

/**
 * Grid spacing of spacing dp between the cells of a grid with spanCount columns (none on the outer
 * edges).
 */
public class InvitationRecordAdapter extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public InvitationRecordAdapter(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offset.
        if (position < 0) {
            return;
        }
        int space = DisplayUtils.dpToPx(view.getContext(), spacing);
        int column = position % spanCount;
        // With space 12px and 3 columns, column 0 gets left 0 and right 8, column 1 gets 4 and 4,
        // and column 2 gets 8 and 0. Each inner gap is then 8+4 = 12.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
