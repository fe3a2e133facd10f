/*
 * Builds a single AlertDialog up front, with a cancel button and a button that opens WeChat. show
 * displays it only when it is not already on screen. The positive button looks up WeChat's launch
 * intent through the package manager. It starts WeChat when that intent exists, and otherwise
 * toasts that WeChat is not installed.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.sylarix.androidframe.common.toast.ToastUtils;

/**
 * Shown after the share text was copied: tells the user to paste it in WeChat and opens WeChat.
 */
public class ShortVideoShareWechatDialog {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final AlertDialog dialog;

    public ShortVideoShareWechatDialog(final Activity activity, String title) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("内容已复制，打开微信粘贴即可分享")
                .setNegativeButton("取消", null)
                .setPositiveButton("打开微信", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // getLaunchIntentForPackage returns null when the package is not installed
                        // or has no launcher entry; that is the case the toast handles.
                        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
                        if (intent == null) {
                            ToastUtils.show(activity, "未安装微信");
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                })
                .create();
    }

    public void show() {
        // Repeated share taps reuse the same dialog object, and this guard keeps show from running
        // while it is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
