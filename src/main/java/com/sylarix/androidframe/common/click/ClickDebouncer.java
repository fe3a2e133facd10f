/*
 * Another name for FastClickChecker; without an interval the 1000 ms default applies.
 */
package com.sylarix.androidframe.common.click;

/** Same tap check as {@link FastClickChecker}. */
public class ClickDebouncer extends FastClickChecker {

    public ClickDebouncer() {
    }

    public ClickDebouncer(long interval) {
        super(interval);
    }
}
