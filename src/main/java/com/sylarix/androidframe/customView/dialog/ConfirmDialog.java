/*
 * Builds in code a white rounded card: a padded FrameLayout for caller content, a hairline, then a
 * row with equal-width cancel and confirm buttons separated by a vertical hairline. The buttons do
 * nothing until a listener is set, so the caller decides when to dismiss. The many setter names
 * forward to a few methods, so setters for the same button or the same content overwrite each
 * other.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：上方为自定义内容，下方为“取消”“确定”两个按钮；按钮不自动关闭对话框，由各自的点击监听处理。
 */
public class ConfirmDialog extends Dialog {

    private final FrameLayout contentContainer;
    private final TextView cancelButton;
    private final TextView confirmButton;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp rounded to pixels, used on all four sides of the content area.
        int pad = (int) (20 * density + 0.5f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * density);
        root.setBackground(bg);

        contentContainer = new FrameLayout(context);
        contentContainer.setPadding(pad, pad, pad, pad);
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // Line thickness is the density truncated with a 1px minimum, e.g. density 2.75 gives 2px
        // and 0.75 gives 1px.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // 45dp rounded to pixels, e.g. 124px at density 2.75.
        int buttonHeight = (int) (45 * density + 0.5f);
        cancelButton = createButton(context, "取消", 0xFF666666);
        confirmButton = createButton(context, "确定", 0xFFFF4B4B);
        // Width 0 with weight 1 on both buttons splits the width left after the divider evenly
        // between them.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) density), ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 80% of screen width; the transparent background lets the rounded corners show.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * 设置内容视图。
     */
    public void setContent(View view) {
        // Clears first so each call replaces the old content; passing null just leaves the area
        // empty.
        contentContainer.removeAllViews();
        if (view != null) {
            // A view can have only one parent, so it is detached from any current ViewGroup first;
            // otherwise addView would throw.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            contentContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * setCustomView and setContentLayout are plain aliases of setContent and replace the same
     * content.
     */
    public void setCustomView(View view) {
        setContent(view);
    }

    public void setContentLayout(View view) {
        setContent(view);
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /**
     * The Negative and Positive names map to cancel and confirm, so they and
     * setCancelText/setConfirmText overwrite the same labels.
     */
    public void setNegativeText(String text) {
        setCancelText(text);
    }

    public void setPositiveText(String text) {
        setConfirmText(text);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * All three cancel setters, and likewise the three confirm setters, replace one single click
     * listener on the same button.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        setOnCancelClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        setOnConfirmClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        setOnCancelClickListener(listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        setOnConfirmClickListener(listener);
    }
}
