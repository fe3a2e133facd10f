/*
 * Declares the screen operations a presenter can call: navigation visibility, title, toasts,
 * loading and access to the hosting BaseActivity.
 */
package com.sylarix.androidframe.framework;

public interface BaseView {
    void setNavVisible(boolean visible);

    void setTitleRes(int resId);

    void setTitle(String title);

    void showToast(String msg);

    void showFormattedToast(int resId, String param);

    void showLoading();

    void hideLoading();

    BaseActivity getBaseActivity();
}
