/*
 * Turns raw RecyclerView touches into taps and long presses on items by sending every event
 * through a GestureDetectorCompat. When a gesture fires, it finds the child view under the touch
 * and passes that child's view holder to onItemClick or onItemLongPress. These two methods do
 * nothing here, so a subclass has to override them to react.
 */
package app.valrelin.view.liveShow.addcommodity.touch;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 *
 * 支持点击,长按的recycleview
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat gestureDetector;
    /**
     * The listener uses this stored view to find children, not the rv argument, so it should be
     * added to this same RecyclerView.
     */
    private RecyclerView recyclerView;

    public RecyclerTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false never claims the gesture, so RecyclerView keeps scrolling and does not
        // route later events to onTouchEvent; the detector gets all its input here.
        gestureDetector.onTouchEvent(e);
        return false;
    }


    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    /**
     * Empty here; a subclass can override it to react to a long press on the given holder.
     */
    public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Empty here; a subclass can override it to react to a tap on the given holder.
     */
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // This is null when the tap falls on a gap between items, such as decoration space,
            // and then no callback runs.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                onItemClick(viewHolder);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // As with taps, a long press on empty space between items is ignored.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                onItemLongPress(viewHolder);
            }
        }
    }

}
