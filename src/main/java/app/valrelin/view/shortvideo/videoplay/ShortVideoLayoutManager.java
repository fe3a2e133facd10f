/*
 * Lays out short videos in a vertical list that snaps one page at a time and reports paging to a
 * ShortVideoPlayListener. scrollVerticallyBy records the last scroll delta. Each newly attached
 * child is then reported through onPageSelected, with a flag that is true when that delta was
 * positive. When scrolling goes idle, the snapped page is compared with currentPosition and
 * reported through onPlaybackChanged. setPageListener must be called before any child attaches or
 * scrolling settles, because the listener is used without a null check. setCanScroll can block
 * vertical scrolling.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

public class ShortVideoLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Starts at 0, so pages attached during the first layout are reported with a false direction
     * flag.
     */
    private int dy = 0;
    /**
     * The last settled page. onScrollStateChanged updates it, and callers can set it with
     * setCurrentPosition.
     */
    private int currentPosition = 0;
    private ShortVideoPlayListener pageListener;
    private boolean canScroll = true;

    /**
     * PagerSnapHelper settles each fling or drag on a single page; onScrollStateChanged asks it
     * which view is snapped.
     */
    private PagerSnapHelper snapHelper = new PagerSnapHelper();

    public ShortVideoLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Registers itself for child attach events so that onChildViewAttachedToWindow can report each newly attached page.
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        int position = getPosition(view);
        // A drag toward later items gives a positive dy and reports true. A drag back, or no
        // scroll yet, reports false.
        if (dy > 0) {
            pageListener.onPageSelected(true, position);
        } else {
            pageListener.onPageSelected(false, position);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                // The index of the last item, so that onPlaybackChanged can tell whether the
                // snapped page is the end of the list. With 10 items this is 9.
                int adapterPosition = getItemCount() - 1;
                // Example: currentPosition is 3 and the view settles on 4, so the call is
                // onPlaybackChanged(4, false, true) and currentPosition becomes 4. Settling back
                // on the same page reports false as the third argument.
                if (currentPosition != position) {
                    pageListener.onPlaybackChanged(position,
                            (position == adapterPosition), true);
                } else {
                    pageListener.onPlaybackChanged(position,
                            (position == adapterPosition), false);
                }
                currentPosition = position;
            }
        }
        super.onScrollStateChanged(state);
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void setPageListener(ShortVideoPlayListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Remembers the latest scroll delta so that onChildViewAttachedToWindow can tell the direction.
        this.dy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }


    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both the canScroll flag and the base orientation check.
        return canScroll && super.canScrollVertically();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
