/*
 * Same check under another name; no-argument construction means a 1000 ms interval.
 */
package com.sylarix.androidframe.common.click;

/** Same tap check as {@link FastClickChecker}. */
public class FastClickFilter extends FastClickChecker {

    public FastClickFilter() {
    }

    public FastClickFilter(long interval) {
        super(interval);
    }
}
