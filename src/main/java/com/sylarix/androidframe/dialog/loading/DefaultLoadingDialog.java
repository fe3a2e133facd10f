/*
 * Adds nothing of its own: it only passes the Activity to LoadingDialog's constructor.
 */
package com.sylarix.androidframe.dialog.loading;

import android.app.Activity;

import com.sylarix.androidframe.widget.loading.LoadingDialog;

/**
 * 默认样式的加载中对话框，同 {@link LoadingDialog}。
 */
public class DefaultLoadingDialog extends LoadingDialog {

    public DefaultLoadingDialog(Activity activity) {
        super(activity);
    }
}
