package com.sylarix.androidframe.common.time;

import com.sylarix.androidframe.common.date.DateUtil;

/** Same as {@link DateUtil}. */
public class DateHelper extends DateUtil {
}
