/*
 * Every public method funnels into the private toast helper. show and its aliases use the short
 * duration and showLong the long one; the network and request error methods show one of the two
 * fixed messages. toast drops null or empty messages, then prefers the application context so the
 * toast holds no Activity. Toast.makeText needs a thread with a Looper, so these methods are
 * normally called on the main thread.
 */
package com.sylarix.androidframe.common.toast;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** Short and long toasts, shown with the application context. */
public class ToastUtils {

    private static final String NETWORK_ERROR = "网络连接失败，请检查网络设置";
    private static final String REQUEST_ERROR = "请求失败，请稍后重试";

    protected ToastUtils() {
    }

    private static void toast(Context context, CharSequence message, int duration) {
        if (message == null || message.length() == 0) {
            return;
        }
        // Fallback order: the given context's application context, then Utils.getApp() when
        // context is null, then the original context if the application context comes back null.
        Context appContext = context != null ? context.getApplicationContext() : Utils.getApp();
        Toast.makeText(appContext != null ? appContext : context, message, duration).show();
    }

    public static void show(Context context, CharSequence message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showShort(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showShortToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showMessage(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showMessageToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showText(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showTip(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showWarning(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showNetworkError(Context context) {
        show(context, NETWORK_ERROR);
    }

    public static void showNoNetwork(Context context) {
        showNetworkError(context);
    }

    public static void showNetError(Context context) {
        showNetworkError(context);
    }

    public static void showError(Context context) {
        show(context, REQUEST_ERROR);
    }

    public static void showErrorTip(Context context) {
        showError(context);
    }

    public static void showErrorToast(Context context) {
        showError(context);
    }

    public static void showDefaultError(Context context) {
        showError(context);
    }

    public static void showRequestError(Context context) {
        showError(context);
    }
}
