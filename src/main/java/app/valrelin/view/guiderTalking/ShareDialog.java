/*
 * Builds a white vertical dialog in code with two centred text rows, one for image sharing and one
 * for normal sharing. Each row forwards its click to the matching ShareListener method. The dialog
 * does not close itself on either click, so the listener decides what happens next.
 */
package app.valrelin.view.guiderTalking;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 动态分享方式：生成图片分享，或普通分享；选择交给 ShareListener。
 */
public class ShareDialog extends Dialog {

    private final ShareListener listener;

    public ShareDialog(Activity activity, ShareListener listener) {
        super(activity);
        // Must not be null: both rows call it on click.
        this.listener = listener;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(newItem(activity, "图片分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.listener.onViewToBitmapShare();
            }
        }));
        root.addView(newItem(activity, "普通分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.listener.onNormalShare();
            }
        }));
        setContentView(root);
    }

    /**
     * Builds one clickable row with 14dp padding on every side.
     */
    private TextView newItem(Activity activity, String text, View.OnClickListener clickListener) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // Converts 14dp to pixels with the screen density, truncating. At density 3.0 this gives
        // 42 px.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(clickListener);
        return item;
    }

    /**
     * The first method is for sharing a picture made from a view, the second for a plain share.
     */
    public interface ShareListener {
        void onViewToBitmapShare();

        void onNormalShare();
    }
}
