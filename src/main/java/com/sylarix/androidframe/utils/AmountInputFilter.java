/*
 * Rebuilds the text the edit would produce and keeps the edit only when that text is empty or
 * still a valid amount.
 */
package com.sylarix.androidframe.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** An amount input: digits with at most one point and two decimals, no leading point. */
public class AmountInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.matches("^\\d+(\\.\\d{0,2})?$")) {
            return null;
        }
        // The empty string drops the whole insertion, e.g. typing 6 after 1.25 leaves 1.25.
        return "";
    }
}
