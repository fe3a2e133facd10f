/*
 * Adds nothing to FastClickChecker: its one constructor passes interval straight to the
 * superclass.
 */
package com.sylarix.androidframe.common.timer;

import com.sylarix.androidframe.common.click.FastClickChecker;

/** Same tap check as {@link FastClickChecker}. */
public class IntervalChecker extends FastClickChecker {

    public IntervalChecker(long interval) {
        super(interval);
    }
}
