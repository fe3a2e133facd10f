/*
 * Builds its content in code: a padded FrameLayout with a rounded background holding a
 * ProgressBar. That box is set as a fixed square content view in a window with a transparent
 * background and no dimming. show does nothing once the owning Activity is finishing, and dismiss
 * acts only while showing, so showLoading and the two hide methods can be called repeatedly.
 */
package com.sylarix.androidframe.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中对话框：半透明深色圆角框中的转圈进度条，点外部不关闭。
 */
public class LoadingDialog extends Dialog implements LoadingView {

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView; Android throws when a window feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 80 dp rounded to the nearest pixel, e.g. density 2.0 gives a 160 px box, and 20 dp (40
        // px) of padding on each side leaves the bar 80 px.
        int size = (int) (80 * density + 0.5f);
        int pad = (int) (20 * density + 0.5f);
        FrameLayout box = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(box, new ViewGroup.LayoutParams(size, size));
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0f);
        }
    }

    @Override
    public void show() {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void dismissLoading() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }
}
