/*
 * Extends the framework's confirm dialog with a message text view as its content. It adds show and
 * dismiss calls that do nothing when the dialog is already in that state.
 */
package app.valrelin.view.customView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Confirm dialog with a centred message above the cancel and confirm buttons; the buttons do not
 * close it by themselves.
 */
public class ConfirmDialog extends com.sylarix.androidframe.customView.dialog.ConfirmDialog {

    private final TextView messageView;

    public ConfirmDialog(Context context) {
        super(context);
        messageView = new TextView(context);
        // Dark grey 16sp text, centred in the content area.
        messageView.setTextColor(0xFF333333);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        setContent(messageView);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void showDialog() {
        // Guarded, so a second call on a dialog that is already showing has no effect.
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
