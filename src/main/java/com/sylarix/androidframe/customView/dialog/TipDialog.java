/*
 * Single-button prompt dialog: the constructor passes 1 to PromptDialog, and the two methods only
 * forward to its content setter and its confirm view.
 */
package com.sylarix.androidframe.customView.dialog;

import android.content.Context;
import android.widget.TextView;

/**
 * 单按钮提示对话框，同 {@link PromptDialog}。
 */
public class TipDialog extends PromptDialog {

    public TipDialog(Context context) {
        super(context, 1);
    }

    public void setTipText(String text) {
        setContent(text);
    }

    public TextView getConfirmButton() {
        return getConfirmView();
    }
}
