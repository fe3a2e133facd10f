/*
 * Builds a rounded, centred consent dialog in code: a title, a message with two inline links, and
 * disagree and agree buttons. All four click targets lead into notifyItem with a fixed position
 * constant, and nothing here dismisses the dialog. applyTheme generates the message text and the
 * agree button's fill from themeColor. The constructor calls it once and setThemeColor calls it
 * again, so a colour change reaches both.
 */
package com.sylarix.androidframe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首次启动的服务协议与隐私政策提示框。点击回调 {@link OnItemClickListener#onItemClick(int)}：
 * {@link #ITEM_AGREEMENT}《用户协议》、{@link #ITEM_PRIVACY}《隐私政策》、{@link #ITEM_DISAGREE}“不同意”、
 * {@link #ITEM_AGREE}“同意”。对话框不自行关闭，由监听处理。
 */
public class GuideDialog extends Dialog {

    public static final int ITEM_AGREEMENT = 0;
    public static final int ITEM_PRIVACY = 1;
    public static final int ITEM_DISAGREE = 2;
    public static final int ITEM_AGREE = 3;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final TextView messageView;
    private final TextView disagreeButton;
    private final TextView agreeButton;
    /**
     * Kept as a field so applyTheme can recolour the agree button's background in place.
     */
    private final GradientDrawable agreeBackground = new GradientDrawable();
    private int themeColor = 0xFFFF4B4B;
    private OnItemClickListener listener;

    public GuideDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels, used as the outer padding; half of it is the gap above the message.
        int pad = (int) (20 * density + 0.5f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("用户协议和隐私政策");
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextColor(0xFF666666);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setLineSpacing(0, 1.3f);
        // Needed for the ClickableSpans to receive taps. The transparent highlight colour hides
        // the press highlight over a link.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setHighlightColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams messageLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageLp.topMargin = pad / 2;
        messageLp.bottomMargin = pad;
        root.addView(messageView, messageLp);

        LinearLayout buttons = new LinearLayout(context);
        int buttonHeight = (int) (40 * density + 0.5f);
        disagreeButton = new TextView(context);
        disagreeButton.setText("不同意");
        disagreeButton.setTextColor(0xFF999999);
        disagreeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        disagreeButton.setGravity(Gravity.CENTER);
        buttons.addView(disagreeButton, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
        agreeButton = new TextView(context);
        agreeButton.setText("同意");
        agreeButton.setTextColor(Color.WHITE);
        agreeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        agreeButton.setGravity(Gravity.CENTER);
        // A radius of half the button height gives pill-shaped ends.
        agreeBackground.setCornerRadius(buttonHeight / 2f);
        agreeButton.setBackground(agreeBackground);
        buttons.addView(agreeButton, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItem(ITEM_DISAGREE);
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItem(ITEM_AGREE);
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of root show through the
            // window.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Width is 85% of the screen, e.g. 918 px on a 1080 px wide display.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs after all views exist, since it writes to messageView and agreeBackground.
        applyTheme();
    }

    /**
     * 链接文字与“同意”按钮的颜色。
     */
    public void setThemeColor(int color) {
        this.themeColor = color;
        applyTheme();
    }

    /**
     * @param cancelable 能否用返回键或点外部关闭
     */
    public void setOnItemClickListener(OnItemClickListener listener, boolean cancelable) {
        this.listener = listener;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Does nothing when no listener is set, so taps before setOnItemClickListener have no effect.
     */
    private void notifyItem(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    private void applyTheme() {
        agreeBackground.setColor(themeColor);
        // Rebuilt from scratch on every call, so repeated theme changes do not pile spans onto old
        // text.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        appendLink(text, "《用户协议》", ITEM_AGREEMENT);
        text.append("和");
        appendLink(text, "《隐私政策》", ITEM_PRIVACY);
        text.append("。如您同意，请点击“同意”开始使用。");
        messageView.setText(text);
    }

    private void appendLink(SpannableStringBuilder text, String link, final int position) {
        // The start is taken before the append, so the span covers exactly the link text.
        int start = text.length();
        text.append(link);
        // EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as "和", outside the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                notifyItem(position);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Reads themeColor each time the link is drawn and removes the default link
                // underline.
                ds.setColor(themeColor);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
