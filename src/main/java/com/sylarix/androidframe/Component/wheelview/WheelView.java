/*
 * Shows a vertical column of rows built from an AbstractWheelTextAdapter, centred on currentItem,
 * and lets the user move that item by dragging or tapping. Every state change goes through
 * rebuild, which discards all child views and creates visibleItems / 2 rows above and below the
 * current one, filling slots past either end with empty views. setCurrentItem clamps the index and
 * notifies change listeners. The view intercepts every touch, so the rows themselves never receive
 * one.
 */
package com.sylarix.androidframe.Component.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：以当前项为中心竖排显示 visibleItems 项（drawShadows 时非当前项变淡），上下拖动或点击逐项切换当前项并回调
 * {@link OnWheelChangedListener}。
 */
public class WheelView extends LinearLayout {

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean drawShadows = true;
    /**
     * 40 dp in pixels; every row gets exactly this height.
     */
    private int itemHeight;
    /**
     * Drag state for one gesture: the last Y seen, the movement not yet turned into a step, and
     * whether any step has happened.
     */
    private float lastY;
    private float dragOffset;
    private boolean stepped;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        // Setting an adapter only clamps the index to the new count and notifies nobody; for
        // example, index 7 on a 3-item adapter silently becomes 2.
        currentItem = clamp(currentItem);
        rebuild();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        // Values below 1 become 1.
        this.visibleItems = Math.max(1, count);
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设定当前项；与原值不同时回调改变监听。
     */
    public void setCurrentItem(int index) {
        int target = clamp(index);
        if (target == currentItem) {
            // Rows are rebuilt even when the index is unchanged, so a call made after new data
            // arrives refreshes the display.
            rebuild();
            return;
        }
        int old = currentItem;
        currentItem = target;
        rebuild();
        // Iterates over a copy, so a listener can add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        rebuild();
    }

    public void setWheelBackground(int colorRes) {
        // Takes a color resource id, not a color value.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * 当前项上下分隔线的颜色。
     */
    public void setWheelForeground(int colorRes) {
        linePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = count();
        // With an empty adapter the index is 0; otherwise it is held within 0 to count - 1.
        return count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
    }

    private void rebuild() {
        removeAllViews();
        // Rows run from currentItem - half to currentItem + half, so 5 visible items show 5 rows,
        // and 4 also show 5.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // Each row is created fresh with no convertView, because all children were just
            // removed.
            View item = i < 0 || i >= count() ? null : adapter.getItem(i, null, this);
            if (item == null) {
                item = new View(getContext());
            }
            // When shadows are on, rows other than the current one are drawn at 45% opacity.
            item.setAlpha(i == currentItem || !drawShadows ? 1f : 0.45f);
            addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // the adapter's data may have arrived after it was set (a dialog built before its list loaded)
        currentItem = clamp(currentItem);
        rebuild();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int half = visibleItems / 2;
        // The two lines bracket the middle row, which holds the current item: with 5 visible items
        // and 40 dp rows, they sit 80 and 120 dp below the top padding.
        float top = getPaddingTop() + half * itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepting sends every touch to onTouchEvent, so rows never see clicks.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                stepped = false;
                if (getParent() != null) {
                    // Stops scrolling parents from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down moves to earlier items. Each full itemHeight of accumulated
                // movement is one step, and the remainder carries over: with 120 px rows, a 300 px
                // downward move steps twice and leaves 60 px. At either end the step is clamped
                // and no listener fires, but the distance is still used up.
                while (dragOffset >= itemHeight) {
                    dragOffset -= itemHeight;
                    stepped = true;
                    setCurrentItem(currentItem - 1);
                }
                while (dragOffset <= -itemHeight) {
                    dragOffset += itemHeight;
                    stepped = true;
                    setCurrentItem(currentItem + 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap, meaning no step and less than a quarter row of movement (30 px for 120 px
                // rows), selects the touched row. With 120 px rows, y = 50 gives row 0 and moves
                // up by half; tapping the middle row changes nothing.
                if (!stepped && Math.abs(dragOffset) < itemHeight / 4f) {
                    int half = visibleItems / 2;
                    int row = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                    setCurrentItem(currentItem + row - half);
                }
                dragOffset = 0;
                return true;
            // Any other action, such as a cancel, discards the pending drag distance.
            default:
                dragOffset = 0;
                return true;
        }
    }
}
