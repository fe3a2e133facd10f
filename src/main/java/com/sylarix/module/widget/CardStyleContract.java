package com.sylarix.module.widget;

import android.content.Context;

import com.sylarix.module.dialog.BaseDialog;

/**
 * Base dialog for the module's widgets; built like {@link BaseDialog}, started with
 * initDialog() or initialize().
 */
public class CardStyleContract extends BaseDialog {

    public CardStyleContract(Context context, int layoutResId, int themeResId) {
        super(context, layoutResId, themeResId);
    }

    public void initialize() {
        init();
    }
}
