/*
 * Inherits the whole tap check; constructed without an interval it uses 1000 ms.
 */
package com.sylarix.androidframe.common.click;

/** Same tap check as {@link FastClickChecker}. */
public class ClickGuard extends FastClickChecker {

    public ClickGuard() {
    }

    public ClickGuard(long interval) {
        super(interval);
    }
}
