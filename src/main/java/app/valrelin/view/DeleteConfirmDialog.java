/*
 * Builds its content on the first show, so the listener can be set before or after construction,
 * and later shows reuse the same views.
 */
package app.valrelin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

/**
 * 删除确认对话框：确定、取消都交给 DeleteConfirmListener，由它决定是否关闭。
 */
public class DeleteConfirmDialog extends Dialog implements View.OnClickListener {

    private DeleteConfirmListener listener;
    private boolean initialized;

    public DeleteConfirmDialog(Context context) {
        super(context);
    }

    public void init() {
        // The flag makes repeat shows skip rebuilding the content and re-binding the buttons.
        if (initialized) {
            return;
        }
        initialized = true;
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText("确定要删除吗？");
        TextView okButton = (TextView) findViewById(R.id.ok_btn);
        okButton.setText("确定");
        okButton.setOnClickListener(this);
        TextView cancelButton = (TextView) findViewById(R.id.cancel_btn);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
    }

    public void setListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        init();
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Confirm does not dismiss: the listener must call dismiss on the dialog it receives, or
        // the dialog stays open.
        if (v.getId() == R.id.ok_btn) {
            if (listener != null) {
                listener.onConfirm(this);
            }
        } else {
            if (listener != null) {
                listener.onCancel(this);
            }
            dismiss();
        }
    }

    public interface DeleteConfirmListener {
        void onConfirm(DeleteConfirmDialog dialog);

        void onCancel(DeleteConfirmDialog dialog);
    }
}
