/*
 * Settles touch ownership with the parent on every event before normal ViewPager dispatch. It
 * claims the gesture on down, hands it back once the motion turns mostly vertical, and releases it
 * on up or cancel.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图用的 ViewPager：横向拖动时不让父容器拦截触摸事件。
 */
public class BannerViewPager extends ViewPager {

    private float mDownX;
    private float mDownY;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Displacement is measured from the down point. A drag of 10px sideways and 30px down
            // therefore releases the parent, letting it scroll vertically.
            if (Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
