/*
 * Builds a confirm dialog from its own layout, with one message line and two buttons, sized to
 * four fifths of the activity's screen width. Callers set the message, the button texts and the
 * click listeners.
 */
package app.valrelin.view.customView;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.valrelin.R;

/**
 * 确认弹窗(拨打电话、赠送代金券): 一行提示, 取消和确定两个按钮; 按钮不会自己关闭弹窗。
 */
public class CallConfirmDialog extends Dialog {

    private final View contentView;
    private final TextView messageView;
    private final Button cancelButton;
    private final Button confirmButton;

    public CallConfirmDialog(Activity activity) {
        super(activity);
        // Requested before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_call_confirm, null);
        messageView = (TextView) contentView.findViewById(R.id.call_confirm_msg_tv);
        cancelButton = (Button) contentView.findViewById(R.id.cancelBtn);
        confirmButton = (Button) contentView.findViewById(R.id.confirmBtn);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            // Width is 4/5 of the screen width in pixels, so 1080 gives 864; the height follows
            // the content.
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelListener(View.OnClickListener listener) {
        // Each listener setter replaces the button's previous listener.
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
