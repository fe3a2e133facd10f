package app.valrelin.view.shortvideo.videoplay;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ay;
import android.view.View;

/**
 * Pages through videos one at a time with a snap helper, and reports page selection and playback
 * changes to pageListener, which must be set before any scrolling.
 */
public class ShortVideoLayoutManager extends LinearLayoutManager implements RecyclerView.k {
    private int dy = 0;
    private int currentPosition = 0;
    private ShortVideoPlayListener pageListener;
    private boolean canScroll = true;

    private ay snapHelper = new ay();

    public ShortVideoLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void d(RecyclerView view) {
        super.d(view);
        // Registers itself for child attach events so that b_ can report each newly attached page.
        view.a(this);
        snapHelper.a(view);
    }

    @Override
    public void b_(View view) {
        int position = e(view);
        // Positive dy from the last scroll means forward; zero or negative is reported as
        // backward.
        if (dy > 0) {
            pageListener.onPageSelected(true, position);
        } else {
            pageListener.onPageSelected(false, position);
        }
    }

    /**
     * Acts only once scrolling stops: the snapped view gives the settled page, and the boolean
     * reports whether it differs from the last settled page.
     */
    @Override
    public void m(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = snapHelper.a(this);
            if (view != null) {
                int position = e(view);
                // The last adapter index; for example, with 10 items, page 9 is flagged as the
                // final one.
                int adapterPosition = U() - 1;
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
        // The super call comes last so that the listener sees the new page before the base
        // handling of the idle state.
        super.m(state);
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void setPageListener(ShortVideoPlayListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public int b(int dy, RecyclerView.q_2 recycler, RecyclerView.v state) {
        // Remembers the latest scroll delta so that b_ can tell the direction.
        this.dy = dy;
        return super.b(dy, recycler, state);
    }


    @Override
    public void a_(View view) {

    }

    @Override
    public boolean i() {
        // Vertical scrolling is allowed only when canScroll is set and the base manager also
        // allows it.
        return canScroll && super.i();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
