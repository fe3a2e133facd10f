/*
 * FastClickChecker under another name; the no-argument constructor keeps the 1000 ms default.
 */
package com.sylarix.androidframe.common.click;

/** Same tap check as {@link FastClickChecker}. */
public class ClickChecker extends FastClickChecker {

    public ClickChecker() {
    }

    public ClickChecker(long interval) {
        super(interval);
    }
}
