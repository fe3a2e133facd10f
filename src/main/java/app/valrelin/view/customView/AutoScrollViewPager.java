/*
 * Pages forward on a timer on the main thread. startAutoScroll turns the flag on and schedules
 * scrollTask. The task moves one page with animation, counts the move and schedules itself again
 * every three seconds. Attaching to the window restarts the pending task and detaching cancels it.
 */
package app.valrelin.view.customView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every few seconds while auto scroll runs, wrapping from
 * the last page to the first.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;
    private int autoIncreaseCount;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll) {
                return;
            }
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            // With no adapter or a single page nothing moves, but the task keeps rescheduling.
            // With 3 pages, item 2 moves to (2 + 1) % 3 = 0.
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
                autoIncreaseCount++;
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the pending task first keeps repeated calls from stacking several timers.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, INTERVAL);
    }

    /**
     * The number of automatic page moves so far; callers reset it.
     */
    public void setAutoIncreaseCount(int count) {
        this.autoIncreaseCount = count;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled so that no tick runs while the view is off screen.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if auto scroll was started, waiting a full interval before the first move.
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, INTERVAL);
        }
    }
}
