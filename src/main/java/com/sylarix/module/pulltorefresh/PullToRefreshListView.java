/*
 * Pull-to-refresh list built as a LinearLayout holding a ListView whose row 0 is a collapsible
 * header with a spinner. Touch handling takes over a downward drag that starts while the list is
 * at its top and grows the header by half the drag distance. On release past the full header
 * height it calls setRefreshing, which notifies the listener's onPullDownToRefresh. A scroll
 * listener calls onPullUpToRefresh when the last row comes into view. Both paths set refreshing,
 * which blocks further pulls and page requests until the owner calls onRefreshComplete, and
 * setPullUpEnabled switches page requests off.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A ListView with a pull-down header, the list's row 0: dragging down while the list is at its top
 * and releasing past the header height asks the listener for a refresh; scrolling to the last row
 * asks it for the next page.
 */
public class PullToRefreshListView extends LinearLayout {

    public interface OnRefreshListener2 {
        void onPullDownToRefresh(PullToRefreshListView refreshView);

        void onPullUpToRefresh(PullToRefreshListView refreshView);
    }

    private final ListView listView;
    private final LinearLayout header;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener2 listener;
    private boolean refreshing;
    private boolean pullUpEnabled = true;
    private boolean dragging;
    private float downY;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 48 dp in pixels, for example 96 px at density 2; this is both the full header height and
        // the release threshold.
        headerHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        // Minimum downward movement before a drag is taken from the list.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        // The spinner is half the header height on each side, for example 48 by 48 px at density
        // 2.
        header.addView(new ProgressBar(context), new LayoutParams(headerHeight / 2, headerHeight / 2));
        LinearLayout headerRow = new LinearLayout(context);
        // The header sits inside a wrapper row and starts at height 0, so it is hidden until a
        // pull or refresh sets its height. LayoutParams here is LinearLayout's, which is what
        // setHeaderHeight casts to.
        headerRow.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        // Added as a non-selectable header with no data, so it counts in the ListView's item count
        // but not in the adapter's.
        listView.addHeaderView(headerRow, null, false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // All of these must hold: no load running, page requests enabled, a listener set,
                // more rows than fit on screen, and the last item visible. totalItemCount includes
                // the header, so with 20 rows it is 21, and a first visible item of 12 plus 9
                // visible reaches 21 and fires. An empty adapter still has the header, but 1
                // visible out of 1 does not fire.
                if (!refreshing && pullUpEnabled && listener != null && totalItemCount > 0
                        && visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Set before the call, so later scroll events do not request the same page
                    // again before onRefreshComplete.
                    refreshing = true;
                    listener.onPullUpToRefresh(PullToRefreshListView.this);
                }
            }
        });
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.listener = listener;
    }

    public void setPullUpEnabled(boolean enabled) {
        this.pullUpEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows the header and asks the listener for a refresh, as a completed pull would.
     */
    public void setRefreshing() {
        // Shows the header at full height and calls the listener synchronously.
        refreshing = true;
        setHeaderHeight(headerHeight);
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        // Negative heights, from dragging back above the starting point, are clamped to 0.
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
    }

    private boolean isAtTop() {
        // True when the list has no child views, or when row 0 (the header) is the first visible
        // row and has not scrolled above the top padding.
        return listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a load runs, touches always go to the list, so no new pull can start.
        if (refreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && isAtTop()) {
            dragging = true;
        }
        // Once this is true, the rest of the gesture comes to onTouchEvent and the list receives a
        // cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The header grows by half the drag distance, so a 240 px drag gives a 120 px header;
            // at density 2 a drag of at least 192 px reaches the 96 px threshold.
            setHeaderHeight((int) ((ev.getY() - downY) / 2));
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // getHeight is the height from the last layout pass, not the height just requested. A
            // cancel never refreshes; it only collapses the header.
            if (header.getHeight() >= headerHeight && ev.getAction() == MotionEvent.ACTION_UP) {
                setRefreshing();
            } else {
                setHeaderHeight(0);
            }
        }
        return true;
    }
}
