/*
 * Shows a centered, full-width dialog with two relabelable actions, customer and main; each logs
 * an analytics event through MobclickAgent, notifies an IssueVoucherListener and then dismisses.
 * The cancel text and a tap on the root layout dismiss without notifying. setMainText and
 * setCustomerText work only once the views have been found, and setListener must come before any
 * action tap.
 */
package app.valrelin.view.coupon;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.valrelin.R;

import com.sylarix.module.dialog.BaseDialog;
import com.umeng.analytics.MobclickAgent;

public class IssueVoucherDialog extends BaseDialog {

    private IssueVoucherListener listener;
    private TextView confirmView;
    private TextView cancelView;
    private TextView customerView;
    /**
     * Kept for MobclickAgent.onEvent, which needs a context for each logged tap.
     */
    private Context context;

    public IssueVoucherDialog(Activity context) {
        super(context, R.layout.dialog_issue_voucher);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        getWindow().setAttributes(lp); // 设置生效
        setCanceledOnTouchOutside(true);

        init();
    }

    @Override
    public void initView() {
        super.initView();

        customerView = (TextView) findViewById(R.id.tv_issue_costomer);
        customerView.setOnClickListener(this);

        confirmView = (TextView) findViewById(R.id.tv_issue_main);
        confirmView.setOnClickListener(this);

        cancelView = (TextView) findViewById(R.id.tv_issue_diss);
        cancelView.setOnClickListener(this);

        findViewById(R.id.rl_dialog_issue).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The analytics event is recorded before the listener runs, so the tap is logged
            // whatever the listener then does.
            case R.id.tv_issue_costomer:
                MobclickAgent.onEvent(context, "DynamicAddPicEvent");
                listener.onCustomerClick(this);
                dismiss();
                break;
            case R.id.tv_issue_main:
                MobclickAgent.onEvent(context, "DynamicAddPicFinishEvent");
                listener.onMainClick(this);
                dismiss();
                break;
            case R.id.tv_issue_diss: // 取消
                dismiss();
                break;
            case R.id.rl_dialog_issue: // 取消
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setMainText(String text) {
        confirmView.setText(text);
    }

    public void setCustomerText(String text) {
        customerView.setText(text);
    }

    public void setListener(IssueVoucherListener listener) {
        this.listener = listener;
    }

    public interface IssueVoucherListener {

        void onMainClick(IssueVoucherDialog dialog);

        void onCustomerClick(IssueVoucherDialog dialog);

    }

}
