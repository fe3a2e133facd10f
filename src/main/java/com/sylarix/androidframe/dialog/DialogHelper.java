/*
 * Static singleton that hands out a new MaterialDialog builder on each call, with a light theme
 * and resource colours for the positive and negative buttons.
 */
package com.sylarix.androidframe.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.sylarix.androidframe.R;

/**
 * 对话框构建：返回带默认按钮文字（“确定”“取消”）与按钮颜色的 MaterialDialog.Builder；
 * {@link #newDialogBuilder(Context)} 不带按钮文字。
 */
public class DialogHelper {

    private static final DialogHelper INSTANCE = new DialogHelper();

    /**
     * Protected rather than private so subclasses can be made; getInstance still returns only the
     * base instance.
     */
    protected DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public MaterialDialog.Builder getBuilder(Context context) {
        return newDialogBuilder(context)
                .positiveText("确定")
                .negativeText("取消");
    }

    /**
     * createBuilder, newBuilder and createDialog are plain aliases of getBuilder, and each returns
     * a new builder.
     */
    public MaterialDialog.Builder createBuilder(Context context) {
        return getBuilder(context);
    }

    public MaterialDialog.Builder newBuilder(Context context) {
        return getBuilder(context);
    }

    public MaterialDialog.Builder createDialog(Context context) {
        return getBuilder(context);
    }

    /**
     * 不带按钮文字的 Builder（如进度对话框）。
     */
    public MaterialDialog.Builder newDialogBuilder(Context context) {
        return new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .positiveColorRes(R.color.u1city_frame_dialog_positive_color)
                .negativeColorRes(R.color.u1city_frame_dialog_negative_color);
    }
}
