/*
 * Builds the bottom board in code, with no layout file. initShareItems receives the platform items
 * and builds the Dialog with its header, its scrolling row and a cancel button. show only displays
 * that dialog afterwards, because the field stays null until initShareItems has run. The header
 * text comes from headerText, which joins the non-empty lines that the style selects. Tapping a
 * platform dismisses the dialog and calls the inherited share with that platform; cancel only
 * dismisses.
 */
package moncity.umengcenter.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import moncity.umengcenter.share.ui.ShareOptions;
import moncity.umengcenter.share.view.BaseShareView;

/**
 * The bottom share board: a header (title and subtitle, the commission to earn, or the reward of
 * an invitation), a row of platforms and a cancel button.
 */
public class ShareDialog extends BaseShareView {

    /**
     * STYLE_REWARD switches the header to the reward lines and drops the commission line. Any
     * other value behaves as STYLE_NORMAL.
     */
    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_REWARD = 2;

    protected final Context context;
    private final ShareOptions options;
    private Dialog dialog;
    private int style = STYLE_NORMAL;
    private String title;
    private String subTitle;
    private String commission;
    private String rewardTitle;
    private String rewardSubTitle;
    private String rewardAmount;

    public ShareDialog(Context context) {
        this(context, new ShareOptions());
    }

    public ShareDialog(Context context, ShareOptions options) {
        this.context = context;
        // A null options falls back to defaults, so initShareItems can read isCancelOnTouchOutside
        // without a check.
        this.options = options == null ? new ShareOptions() : options;
    }

    public void setShareType(int shareType) {
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubtitle(String subTitle) {
        setSubTitle(subTitle);
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    /**
     * Alias that writes commission.
     */
    public void setAmount(String amount) {
        setCommission(amount);
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public void setRewardSubTitle(String rewardSubTitle) {
        this.rewardSubTitle = rewardSubTitle;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    /** The header lines, in order, leaving out empty ones. */
    public String headerText() {
        // Example: title "A", an empty subTitle and commission "12" in the normal style give
        // "A\n预计赚 ¥12". In the reward style the commission is ignored, and an empty rewardAmount
        // adds no "¥" line.
        StringBuilder header = new StringBuilder();
        append(header, title);
        append(header, subTitle);
        if (style == STYLE_REWARD) {
            append(header, rewardTitle);
            append(header, rewardSubTitle);
            if (!TextUtils.isEmpty(rewardAmount)) {
                append(header, "¥" + rewardAmount);
            }
        } else if (!TextUtils.isEmpty(commission) && !"null".equals(commission) && !"0".equals(commission)) {
            append(header, "预计赚 ¥" + commission);
        }
        return header.toString();
    }

    private static void append(StringBuilder builder, String line) {
        if (!TextUtils.isEmpty(line)) {
            // The separator goes only between lines, so skipped empty values never leave blank
            // lines or a trailing newline.
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(line);
        }
    }

    @Override
    protected void initShareItems(List<ShareItem> items) {
        // A new Dialog is built on each call and replaces the field. That field is what show and
        // the click listeners use.
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(options.isCancelOnTouchOutside());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        String header = headerText();
        // With every header line empty there is no header view, and the platform row sits at the
        // top.
        if (!header.isEmpty()) {
            TextView headerView = new TextView(context);
            headerView.setText(header);
            headerView.setGravity(Gravity.CENTER);
            root.addView(headerView);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The item is final so the click listener can capture it, and each view keeps its own
        // platform.
        for (final ShareItem item : items) {
            TextView itemView = new TextView(context);
            itemView.setText(item.name);
            itemView.setGravity(Gravity.CENTER);
            // The second position is the top, so the icon sits above the name.
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
            // setPadding takes raw pixels, not dp, so the spacing looks different across screen
            // densities.
            itemView.setPadding(24, 24, 24, 24);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first closes the board before the platform's share runs, even if
                    // that share opens another screen.
                    dialog.dismiss();
                    share(item.platform);
                }
            });
            row.addView(itemView);
        }
        scroll.addView(row);
        root.addView(scroll);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel);
        dialog.setContentView(root);
        // getWindow can return null, so the bottom gravity is set only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void show() {
        // Called before initShareItems has run, this finds no dialog and does nothing.
        if (dialog != null) {
            dialog.show();
        }
    }
}
