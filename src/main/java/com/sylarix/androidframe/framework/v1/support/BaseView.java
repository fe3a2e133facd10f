/*
 * Adds toast and loading display to the request loading and error callbacks of RequestView.
 */
package com.sylarix.androidframe.framework.v1.support;

import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;

/**
 * Base of every contract view a presenter drives.
 */
public interface BaseView extends RequestView {
    void showToast(String msg);

    void showLoading();
}
