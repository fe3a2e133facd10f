/*
 * Another name for FastClickChecker; 1000 ms unless an interval is given.
 */
package com.sylarix.androidframe.common.click;

/** Same tap check as {@link FastClickChecker}. */
public class Throttle extends FastClickChecker {

    public Throttle() {
    }

    public Throttle(long interval) {
        super(interval);
    }
}
