/*
 * Shows a centered, full-width success dialog with a title, a prompt and a confirm button. The
 * one-argument constructor inflates the layout and sizes the window. setContent must be called
 * after that, because it looks up the text views and the button in that layout. A confirm tap
 * closes the dialog before calling the caller's listener.
 */
package app.valrelin.view.commission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.valrelin.R;

/**
 * 描述：微信提现成功弹窗
 */

public class WechatWithdrawSucceedDialog extends Dialog {


    private View contentView;


    /**
     * Only this constructor sets up the layout, and setContent depends on the views it inflates.
     */
    public WechatWithdrawSucceedDialog(Context context) {
        this(context,android.R.style.Theme_Dialog);
        initView();
    }

    public WechatWithdrawSucceedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WechatWithdrawSucceedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wechat_withdraw_succeed, null);
        this.setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Taps outside the dialog are ignored, so the confirm button is the in-dialog way to close
        // it.
        setCanceledOnTouchOutside(false);
    }

    public void setContent(String title, String prompt, final View.OnClickListener clickListener) {
        ((TextView)findViewById(R.id.title_tv)).setText(title);
        ((TextView)findViewById(R.id.prompt_tv)).setText(prompt);
        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss happens first, so the listener runs with the dialog already closed; with
                // a null listener the tap only closes it.
                dismiss();
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
            }
        });
    }
}
