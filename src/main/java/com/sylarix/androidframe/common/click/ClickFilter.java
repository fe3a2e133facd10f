/*
 * FastClickChecker by another name; the empty constructor falls back to 1000 ms.
 */
package com.sylarix.androidframe.common.click;

/** Same tap check as {@link FastClickChecker}. */
public class ClickFilter extends FastClickChecker {

    public ClickFilter() {
    }

    public ClickFilter(long interval) {
        super(interval);
    }
}
