/*
 * Builds its whole view tree in code in the constructor. A white rounded LinearLayout holds a
 * header (centered title, close mark on the right) above a padded FrameLayout that
 * setContentLayout fills. The window background is made transparent and the width set to 85% of
 * the screen. The close mark dismisses by default; setOnCloseClickListener replaces that listener,
 * so a custom one has to dismiss the dialog itself if needed.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 带标题栏（标题与右上角关闭按钮）的白底圆角对话框，内容由 {@link #setContentLayout(int)} 给出。
 */
public class BaseDialog extends Dialog {

    protected final Activity activity;
    private final TextView titleView;
    private final TextView closeView;
    private final FrameLayout contentContainer;

    public BaseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Has to run before setContentView, as Dialog.requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 15dp in pixels. It pads the close mark's sides and the content's sides and bottom, and
        // half of it pads the header top and bottom.
        int pad = dp(15);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);

        RelativeLayout header = new RelativeLayout(activity);
        titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title is centered in the full header width, independent of the close mark.
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(titleView, titleLp);
        closeView = new TextView(activity);
        closeView.setText("\u00d7");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        closeView.setTextColor(0xFF999999);
        closeView.setPadding(pad, 0, pad, 0);
        RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLp.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(closeView, closeLp);
        header.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentContainer = new FrameLayout(activity);
        contentContainer.setPadding(pad, 0, pad, pad);
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the GradientDrawable's rounded corners show
            // instead of the default window frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Width is 85% of the screen, e.g. 918px on a 1080px wide screen; height wraps the
            // content.
            window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * 以布局资源作为内容，返回内容视图。
     */
    public View setContentLayout(int layoutRes) {
        contentContainer.removeAllViews();
        // Inflating with attachToRoot true returns the root passed in, contentContainer, rather
        // than the layout's own top view. removeAllViews first makes each call replace the
        // previous content.
        return LayoutInflater.from(activity).inflate(layoutRes, contentContainer, true);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    protected int dp(float dp) {
        // Rounds to the nearest pixel, e.g. 15dp at density 2.75 is 41.25 + 0.5, giving 41. It
        // reads activity, so it only works after that field is assigned.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
