/*
 * Shows a notice about a stopped account, building the dialog on first use and reusing it after
 * that.
 */
package app.valrelin.view.homepage;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Shown instead of the main screen when the guider's status is 2 (account stopped): a notice
 * the user can only close.
 */
public class GuiderStatusDialog {

    private final Context context;
    private AlertDialog dialog;

    public GuiderStatusDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        // Skips showing on a finishing Activity, whose window can no longer add a dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Built once and reused, so repeated calls neither rebuild nor stack dialogs.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("您的账号已被停用，请联系管理员")
                    .setPositiveButton("知道了", null)
                    .create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same as showDialog.
     */
    public void showStatusDialog() {
        showDialog();
    }
}
