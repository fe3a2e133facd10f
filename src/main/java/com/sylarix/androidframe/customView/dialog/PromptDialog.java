/*
 * Builds in code a white rounded card with a centered message above a button row. leftButton is
 * always created but added only when buttonCount is 2 or more; any other value, 0 and negatives
 * included, shows just the right button. The right button's click goes to onButtonClickListener
 * when one is set, and that listener must then dismiss the dialog itself; the left button always
 * dismisses.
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
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：一段文字与底部按钮。按钮数为 1 时只有右侧的确认按钮，为 2 时左侧另有“取消”按钮（点击关闭）。
 * 按钮点击交给 {@link OnButtonClickListener}，未设置时关闭对话框。
 */
public class PromptDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(View v);
    }

    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;
    private OnButtonClickListener onButtonClickListener;

    public PromptDialog(Context context) {
        // Defaults to the single-button layout.
        this(context, 1);
    }

    /**
     * @param buttonCount 按钮数，1 或 2
     */
    public PromptDialog(Context context, int buttonCount) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density + 0.5f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * density);
        root.setBackground(bg);

        contentView = new TextView(context);
        contentView.setTextColor(0xFF333333);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        // Line spacing is 1.2 times the normal spacing, with no extra pixels.
        contentView.setLineSpacing(0, 1.2f);
        contentView.setPadding(pad, pad, pad, pad);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        // Uses LinearLayout's default horizontal orientation.
        LinearLayout buttons = new LinearLayout(context);
        int buttonHeight = (int) (45 * density + 0.5f);
        leftButton = createButton(context, "取消", 0xFF666666);
        rightButton = createButton(context, "确定", 0xFFFF4B4B);
        // With one button, the right button alone has weight 1 and takes the whole row; leftButton
        // is created but never added.
        if (buttonCount >= 2) {
            buttons.addView(leftButton, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
            View divider = new View(context);
            divider.setBackgroundColor(0xFFE5E5E5);
            buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) density), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The left button dismisses directly and ignores onButtonClickListener.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after construction or even
                // after show.
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });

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

    public TextView getContentView() {
        return contentView;
    }

    public void setContent(String text) {
        contentView.setText(text);
    }

    public void setContentText(String text) {
        setContent(text);
    }

    /**
     * getConfirmView and getRightButton return the same view; the left button has no getter.
     */
    public TextView getConfirmView() {
        return rightButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    /**
     * Checking isShowing first makes repeated showDialog or dismissDialog calls do nothing.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
