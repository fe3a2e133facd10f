package com.sylarix.androidframe.common.toast;

/** Same toasts as {@link ToastUtils}. */
public class ToastUtil extends ToastUtils {
}
