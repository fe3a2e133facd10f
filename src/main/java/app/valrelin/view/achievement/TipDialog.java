/*
 * Wraps an AlertDialog that shows one of two custom layouts: an alert with an ok button, or a
 * confirm with ok and cancel buttons. The setters only store the title and button texts, and show
 * copies them into the views, so they must be set before show is called. Ok clicks go to the
 * listener, while cancel closes the dialog.
 */
package app.valrelin.view.achievement;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import com.sylarix.androidframe.common.text.StringUtils;

public class TipDialog implements View.OnClickListener {

    public static final int TYPE_ALERT = 1;//警告型
    public static final int TYPE_CONFIRM = 2;//确认型
    private AlertDialog dialog;
    private Context context;
    private TextView titleView;
    private String titleText;
    private int buttonType = TYPE_ALERT;
    private TextView okButton;
    private TextView cancelButton;
    private String okText;
    private String cancelText;
    public OnOkClickListener listener;

    public TipDialog(Context context, int buttonType) {
        this.context = context;
        this.buttonType = buttonType;
    }

    public void show() {
        // A new AlertDialog is created on each show. setContentView must follow dialog.show()
        // because AlertDialog installs its own content when first shown, which would replace a
        // layout set earlier.
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        if (buttonType == TYPE_ALERT) {
            dialog.setContentView(R.layout.dialog_alert);
            okButton = dialog.findViewById(R.id.ok_btn);
            okButton.setOnClickListener(this);
        } else if (buttonType == TYPE_CONFIRM) {
            dialog.setContentView(R.layout.dialog_confirm);
            okButton = dialog.findViewById(R.id.ok_btn);
            cancelButton = dialog.findViewById(R.id.cancel_btn);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
        titleView = dialog.findViewById(R.id.dialog_title);

        // Empty texts leave whatever the layout defines.
        if (!StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!StringUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setTitle(String s) {
        titleText = s;
    }

    public void setOkText(String s) {
        okText = s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Ok does not close the dialog by itself; the listener has to call dismiss.
            case R.id.ok_btn:
                listener.onOkClick(v);
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }

    public void setListener(OnOkClickListener listener) {
        this.listener = listener;
    }

    public interface OnOkClickListener {

        void onOkClick(View v);

    }

    /**
     * Only valid after show, which is where the dialog is created.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
