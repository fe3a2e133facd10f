/*
 * Behaves exactly as FastClickChecker, including the 1000 ms interval when none given.
 */
package com.sylarix.androidframe.common.click;

/** Same tap check as {@link FastClickChecker}. */
public class ClickThrottle extends FastClickChecker {

    public ClickThrottle() {
    }

    public ClickThrottle(long interval) {
        super(interval);
    }
}
