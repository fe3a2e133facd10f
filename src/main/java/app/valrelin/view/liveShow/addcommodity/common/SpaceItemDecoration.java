/*
 * Item decoration that adds dp-based gaps around RecyclerView items, with the sizes depending on
 * orientation and on each item's adapter position. It treats rows as three items wide: the first
 * item of each row, or each of the first three items, gets a doubled gap so there is an outer
 * margin.
 */
package app.valrelin.view.liveShow.addcommodity.common;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    /**
     * space is in dp and is turned into pixels on every call; orientation is compared only against
     * GridLayoutManager.VERTICAL.
     */
    private int space,orientation;

    public SpaceItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This can be NO_POSITION (-1) for a view being removed; then -1 % 3 is -1, so the single
        // left gap applies, while -1 < 3 in the other branch adds the doubled top gap.
        final int position = parent.getChildAdapterPosition(view);
        if(orientation==GridLayoutManager.VERTICAL){
            // Positions 0, 3, 6 and so on start a row; with space = 5 they get a 10dp left gap and
            // every other item gets 5dp.
            if(position%3==0)outRect.left = com.sylarix.androidframe.common.display.DimenUtil.dpToPx(view.getContext(),space*2);
            else  outRect.left = com.sylarix.androidframe.common.display.DimenUtil.dpToPx(view.getContext(),space);
            outRect.bottom = com.sylarix.androidframe.common.display.DimenUtil.dpToPx(view.getContext(),space);
            outRect.right = com.sylarix.androidframe.common.display.DimenUtil.dpToPx(view.getContext(),space);

        }else{
            // Only the first three positions get a top gap (space*2); later items rely on the gaps
            // of their neighbours.
            if(position<3)outRect.top = com.sylarix.androidframe.common.display.DimenUtil.dpToPx(view.getContext(),space*2);
            outRect.left = com.sylarix.androidframe.common.display.DimenUtil.dpToPx(view.getContext(),space*2);
            outRect.right = com.sylarix.androidframe.common.display.DimenUtil.dpToPx(view.getContext(),space);
        }
    }
}
