/*
 * Only constructors here; the check itself and its 1000 ms default are inherited.
 */
package com.sylarix.androidframe.common.click;

/** Same tap check as {@link FastClickChecker}. */
public class ClickLimiter extends FastClickChecker {

    public ClickLimiter() {
    }

    public ClickLimiter(long interval) {
        super(interval);
    }
}
