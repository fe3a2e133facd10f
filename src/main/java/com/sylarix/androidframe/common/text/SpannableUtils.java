package com.sylarix.androidframe.common.text;

/** Text spans, as {@link SpanUtils}. */
public class SpannableUtils extends SpanUtils {
}
