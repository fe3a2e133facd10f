/*
 * Builds its whole content in the constructor from the given UpdateInfoBean and leaves the user's
 * choice to the listener. Each button closes the dialog before calling the listener, and refresh
 * brings back the message and an enabled update button for a later show.
 */
package app.valrelin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.UpdateInfoBean;

/**
 * 新版本提示弹窗: 显示新版本号, "更新" 交给监听去下载安装, "取消" 关闭弹窗。
 */
public class ForceUpdateDialog extends Dialog implements View.OnClickListener {

    public interface ForceUpdateListener {
        void onCancel();

        void onUpdate(UpdateInfoBean updateInfoBean);
    }

    private final UpdateInfoBean updateInfo;
    private final TextView contentView;
    private final TextView updateButton;
    private ForceUpdateListener listener;

    public ForceUpdateDialog(Context context, UpdateInfoBean updateInfo) {
        super(context);
        this.updateInfo = updateInfo;
        // The title feature must be requested before setContentView, since Android rejects it
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_and_cancel);
        contentView = (TextView) findViewById(R.id.tv_content);
        updateButton = (TextView) findViewById(R.id.confirm);
        TextView cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        // refresh fills in the message and enables the update button, so the dialog is complete
        // before its first show.
        refresh();
    }

    public void setListener(ForceUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * 回到弹窗时(如安装页返回)重新显示版本信息, 可再次更新。
     */
    public void refresh() {
        contentView.setText("发现新版本 " + updateInfo.getVersionCode() + ", 是否更新?");
        updateButton.setText("更新");
        updateButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            // The button is disabled first so a quick second tap cannot start another update; only
            // refresh enables it again.
            updateButton.setEnabled(false);
            // The dialog closes before the listener runs, so the listener can show it again later
            // after calling refresh.
            dismiss();
            if (listener != null) {
                listener.onUpdate(updateInfo);
            }
        } else {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
}
