/*
 * Puts colour, absolute size and bold spans on a character range. Builder methods change the
 * caller's SpannableStringBuilder in place and return it for chaining; String methods return a new
 * SpannableString. Every span uses SPAN_EXCLUSIVE_EXCLUSIVE, so text typed later at either edge of
 * the range does not take the style.
 */
package com.sylarix.androidframe.common.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/** Colour, size and bold spans over a range [start, end) of a text. */
public class SpanUtils {

    /** The colour {@link #highlight} uses. */
    public static final String HIGHLIGHT_COLOR = "#FF5252";

    /**
     * Protected so the alias subclasses can extend it.
     */
    protected SpanUtils() {
    }

    public static SpannableStringBuilder setTextColor(SpannableStringBuilder builder, int color, int start, int end) {
        // Indices must satisfy 0 <= start <= end <= length, or setSpan throws
        // IndexOutOfBoundsException.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Size in pixels. */
    public static SpannableStringBuilder setTextSize(SpannableStringBuilder builder, int sizePx, int start, int end) {
        // The one-argument AbsoluteSizeSpan measures in pixels, so callers convert dp or sp
        // themselves.
        builder.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder setSpanSize(SpannableStringBuilder builder, int sizePx, int start, int end) {
        return setTextSize(builder, sizePx, start, end);
    }

    public static SpannableStringBuilder setBold(SpannableStringBuilder builder, int start, int end) {
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** The range in {@link #HIGHLIGHT_COLOR}. */
    public static SpannableStringBuilder highlight(SpannableStringBuilder builder, int start, int end) {
        // The colour string is parsed on each call; Color.parseColor throws
        // IllegalArgumentException for a string it does not know.
        return setTextColor(builder, Color.parseColor(HIGHLIGHT_COLOR), start, end);
    }

    /** text with the range in the colour ("#RRGGBB"). */
    public static SpannableString colorSpan(String text, String color, int start, int end) {
        SpannableString span = new SpannableString(text);
        // color must be "#RRGGBB", "#AARRGGBB" or a colour name that Color.parseColor knows.
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** text from start to its end in the colour. */
    public static SpannableString colorText(String text, String color, int start) {
        // E.g. text "Total: 99" with start 7 colours "99", the range 7 to 9.
        return colorSpan(text, color, start, text.length());
    }

    public static SpannableString createColorSpan(String text, String color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableString setSpanColor(String text, String color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableString highlight(String text, String color, int start, int end) {
        // Shares its name with the builder overload but takes an explicit colour in place of
        // HIGHLIGHT_COLOR and returns a new SpannableString.
        return colorSpan(text, color, start, end);
    }

    public static SpannableString getColorSpan(String text, String color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableString getColoredText(String text, String color, int start, int end) {
        return colorSpan(text, color, start, end);
    }
}
