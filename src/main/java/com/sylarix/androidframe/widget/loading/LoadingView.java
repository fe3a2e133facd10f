/*
 * Lets callers show and hide a loading indicator without depending on the dialog class;
 * LoadingDialog implements it.
 */
package com.sylarix.androidframe.widget.loading;

/**
 * 加载中提示：显示与隐藏。
 */
public interface LoadingView {

    void show();

    void dismiss();

    void showLoading();

    void dismissLoading();
}
