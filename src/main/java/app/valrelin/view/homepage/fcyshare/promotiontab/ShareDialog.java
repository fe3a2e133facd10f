/*
 * Shows a bottom-anchored, full-screen-width dialog that lists share targets in two horizontal
 * rows. Copy-link, QR-code and SMS items go in an inner row, and every other platform goes in an
 * outer row. The inner row and its divider are hidden when no such item exists. Tapping an item
 * closes the dialog and hands its platform to the inherited share method. Clicks on the title are
 * throttled and forwarded to an optional TitleClickListener. The dialog is built in the
 * constructor, so the overridden show and initShareItems hooks always find it already set up.
 */
package app.valrelin.view.homepage.fcyshare.promotiontab;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.view.BaseShareView;

import rx.functions.Action1;

public class ShareDialog extends BaseShareView {
    protected Context context;

    private Dialog dialog;

    private TitleClickListener listener;

    private LinearLayout headContainer;

    /**
     * Passes the share listener to the base view. Both constructors end in initDialog, so the
     * dialog and head container exist once construction finishes.
     */
    public ShareDialog(Context context, BaseShareView.ShareListener listener) {
        super(listener);
        this.context = context;

        initDialog();
    }

    public ShareDialog(Context context) {
        this.context = context;

        initDialog();
    }

    /**
     * Views are looked up on the dialog only after setContentView, because findViewById returns
     * null before a layout is set.
     */
    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_k_store_share);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sets the window width to the raw screen width in pixels, so on a 1080-pixel-wide display
        // the sheet is 1080 pixels wide.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(params);

        ((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        headContainer = (LinearLayout) dialog.findViewById(R.id.default_share_head_container);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        // throttleFirst lets the first click through and drops any click within the following
        // second. The listener field is read at click time, so setListener may be called after
        // construction.
        RxView.clicks(tvTitle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (listener != null) {
                            listener.onTitleClick();
                        }
                    }
                });
    }

    public LinearLayout getHeadContainer() {
        return headContainer;
    }

    @Override
    protected void show() {
        dialog.show();
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void initShareItems(List<ShareItem> list) {
        HorizontalScrollView outsideShareLinearLayout = (HorizontalScrollView) dialog.findViewById(R.id.sv_out_share);
        HorizontalScrollView insideShareLinearLayout = (HorizontalScrollView) dialog.findViewById(R.id.sv_in_share);
        View shareDevideView = dialog.findViewById(R.id.view_share_devide);

        LinearLayout outsideShareLayout = new LinearLayout(context);
        LinearLayout insideShareLayout = new LinearLayout(context);

        boolean hasInsideShare = false;
        // Input order is kept within each row. For example, WeChat, COPY_URL and QQ give an outer
        // row of WeChat and QQ and an inner row of COPY_URL.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).platform == Platform.COPY_URL ||
                list.get(i).platform == Platform.QRCODE ||
                list.get(i).platform == Platform.SMS) {  // 复制链接、二维码、短信
                addShareItem(list, i, insideShareLayout);
                hasInsideShare = true;
            } else {
                addShareItem(list, i, outsideShareLayout);
            }
        }

        shareDevideView.setVisibility(hasInsideShare ? View.VISIBLE: View.GONE);
        insideShareLinearLayout.setVisibility(hasInsideShare ? View.VISIBLE: View.GONE);

        // The outer row is added even when empty. The inner row is added even when hidden.
        outsideShareLinearLayout.addView(outsideShareLayout);
        insideShareLinearLayout.addView(insideShareLayout);
    }

    /**
     * Despite the parameter name, this receives whichever row the caller picked.
     */
    private void addShareItem(List<ShareItem> list, int i, LinearLayout outsideShareLayout) {
        View view = android.view.View.inflate(context, R.layout.layout_base_share_item, null);
        ImageView shareItemLogo = (ImageView) view.findViewById(R.id.iv_item_icon);
        TextView shareItemText = (TextView) view.findViewById(R.id.tv_item_name);

        final ShareItem item = list.get(i);
        shareItemText.setText(item.name);
        // A positive resource id wins. Otherwise the drawable is used.
        if (item.iconRes > 0) {
            shareItemLogo.setImageResource(item.iconRes);
        } else {
            shareItemLogo.setImageDrawable(item.icon);
        }
        outsideShareLayout.addView(view);
        // The cast works only after addView: inflating with a null root leaves no layout params,
        // and the LinearLayout supplies default ones when the view is added.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.rightMargin = DimensUtil.dpToPx(context, 20.0F);
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before sharing, so the sheet is gone whatever the share step opens.
                dialog.dismiss();
                share(item.platform);
            }
        });
    }

    public void setListener(TitleClickListener listener) {
        this.listener = listener;
    }

    public interface TitleClickListener {
        void onTitleClick();
    }
}
