/*
 * Decides per tap whether it falls inside the interval since the last accepted tap, using the
 * elapsed-real-time clock so that wall-clock changes do not shift the window. State lives in the
 * instance, so taps share one window only when they go through the same checker.
 */
package com.sylarix.androidframe.common.click;

import android.os.SystemClock;

/**
 * Tells a tap that comes within the interval (1000 ms unless given) after the last accepted one.
 * A tap let through starts a new interval; a dropped tap does not.
 */
public class FastClickChecker {

    public static final long DEFAULT_INTERVAL = 1000L;

    private final long interval;
    private long lastClickTime;
    private boolean clicked;

    public FastClickChecker() {
        this(DEFAULT_INTERVAL);
    }

    public FastClickChecker(long interval) {
        this.interval = interval;
    }

    /** true when this tap is too soon and should be ignored. */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // clicked keeps the first tap from being compared with the initial lastClickTime of 0.
        // With 1000 ms: accepted at 5000, a tap at 5600 is dropped, a tap at 6000 passes.
        if (clicked && now - lastClickTime < interval) {
            return true;
        }
        clicked = true;
        lastClickTime = now;
        return false;
    }

    public boolean check() {
        return isFastClick();
    }

    public boolean isLimited() {
        return isFastClick();
    }

    public boolean isFrequent() {
        return isFastClick();
    }

    public boolean isInInterval() {
        return isFastClick();
    }
}
