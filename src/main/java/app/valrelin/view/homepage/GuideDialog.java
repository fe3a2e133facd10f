/*
 * Builds a single AlertDialog with a title, a message and a confirm button, and shows it on
 * request unless it is already showing.
 */
package app.valrelin.view.homepage;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * One-time hint on the info centre: articles are shared to customers with the share button.
 */
public class GuideDialog {

    private final AlertDialog dialog;

    public GuideDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("资讯中心")
                .setMessage("点击资讯右侧的分享按钮，即可把资讯分享给顾客")
                .setPositiveButton("我知道了", null)
                .create();
    }

    public void show() {
        // Calling show twice does not stack a second copy.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
