/*
 * Dialog base that splits BaseDialog's initViews hook into setupViews() and then setListeners().
 */
package com.sylarix.module.dialog;

import android.content.Context;

/**
 * Base dialog whose subclasses build their views in setupViews() and wire them in setListeners().
 */
public class ViewSetupDialog extends BaseDialog {

    public ViewSetupDialog(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public ViewSetupDialog(Context context, int layoutResId, int themeResId) {
        super(context, layoutResId, themeResId);
    }

    @Override
    public void initViews() {
        // Runs in the initViews slot of BaseDialog.init, after initView and before initDialogView;
        // views are built before listeners are attached to them.
        setupViews();
        setListeners();
    }

    public void setupViews() {
    }

    public void setListeners() {
    }

    public void initialize() {
        // Another name for init(), so the hooks still run only once.
        init();
    }
}
