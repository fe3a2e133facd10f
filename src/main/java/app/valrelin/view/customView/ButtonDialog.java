/*
 * Wraps a dialog layout with a title, a message, and cancel and confirm text views, with the
 * window set to a given width. Callers fetch the views to set text and attach click listeners. The
 * getters and setters named cancel, left, confirm and right are all aliases for the same two
 * views. A listener set through one alias therefore replaces a listener set through another.
 */
package app.valrelin.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.valrelin.R;

/**
 * Dialog with a title, an optional message (and input row) and two buttons: cancel on the left
 * (id btn_cancel), confirm on the right (id btn_ok). The buttons do not close it by themselves.
 */
public class ButtonDialog extends Dialog {

    private final View contentView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelButton;
    private final TextView confirmButton;

    public ButtonDialog(Context context) {
        // The default width is four fifths of the screen width in pixels; for example, 1080 gives
        // 864.
        this(context, context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
    }

    public ButtonDialog(Context context, int width) {
        super(context);
        // The window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's own layout width is not applied; the width
        // comes from the window layout below instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_button, null);
        titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        messageView = (TextView) contentView.findViewById(R.id.tv_content);
        cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
        confirmButton = (TextView) contentView.findViewById(R.id.btn_ok);
        setContentView(contentView);
        Window window = getWindow();
        // The width is set only when a window is present; the height always follows the content.
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * The message row shows once this is asked for.
     */
    public TextView getMessageView() {
        // The message row is made visible on every call, so any caller that reads the view also
        // shows it.
        messageView.setVisibility(View.VISIBLE);
        return messageView;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getCancelView() {
        return cancelButton;
    }

    public TextView getConfirmView() {
        return confirmButton;
    }

    public TextView getLeftButton() {
        return cancelButton;
    }

    public TextView getRightButton() {
        return confirmButton;
    }

    public TextView getLeftTextView() {
        return cancelButton;
    }

    public TextView getRightTextView() {
        return confirmButton;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        // Replaces any listener set earlier on the same button through any alias.
        cancelButton.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        setOnCancelClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        setOnConfirmClickListener(listener);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        setOnCancelClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        setOnConfirmClickListener(listener);
    }
}
