/*
 * Checks whether the app may post notifications and, when it may not, shows a two-button dialog:
 * confirm opens the system notification settings, and cancel only closes the dialog.
 */
package app.valrelin.nav;

import android.app.Activity;
import android.view.View;

import app.valrelin.R;
import app.valrelin.view.customView.ButtonDialog;
import com.sylarix.androidframe.common.notification.NotificationUtil;

public class NotificationHelper {

    /**
     * 提示用户进入设置界面，打开通知开关
     */
    public static void showNotificationSettingsDialog(final Activity activity){
        // When notifications are already on, no dialog is built and the method returns at once.
        if (!NotificationUtil.isNotificationEnabled(activity)) {
            final ButtonDialog dialog = new ButtonDialog(activity);
            dialog.getMessageView().setText("系统通知被关闭，将导致无法提示信息，前往设置？");
            dialog.getCancelButton().setText("取消");
            dialog.getConfirmButton().setText("确定");
            dialog.getConfirmButton().setTextColor(activity.getResources().getColor(R.color.dark_text_color));
            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Settings open first, then the dialog closes, so returning to the app shows
                    // no dialog until this method runs again.
                    NotificationUtil.openNotificationSettings(activity);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
