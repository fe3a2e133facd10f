/*
 * Shows a connection-timeout dialog during live streaming and passes the user's choice to a
 * LiveStatusPoller.StatusListener. Each show() increments a counter, and from the third show on
 * the message changes and a cancel option appears. The reconnect button leads to onPollTimeout and
 * the cancel option to onStopped; both close the dialog.
 */
package app.valrelin.view.liveShow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.ViewStyler;
import app.valrelin.presenter.liveshow.LiveStatusPoller;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.dialog.BaseDialog;
import com.sylarix.module.net.LogUtils;

public class ReconnectDialog extends BaseDialog {

    private LiveStatusPoller.StatusListener callback;
    /**
     * Counts calls to show() over the life of this instance and is never reset, so a reused dialog
     * stays in the escalated state.
     */
    private int timeoutCount = 0;
    TextView titleView;
    TextView cancelView;

    public ReconnectDialog(Activity activity, LiveStatusPoller.StatusListener listener) {
        super(activity);
        callback = listener;
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_push_flow_reconnect, null));
        init();
        // Touches outside do not close the dialog, so the user must pick an action; the window is
        // fixed at 298 dp wide, converted to pixels, with its height wrapping the content.
        setCanceledOnTouchOutside(false);
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DensityUtils.dip2px(activity, 298f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void initView() {
        super.initView();
        titleView = (TextView)findViewById(R.id.dialog_title_tv);
        TextView tv = (TextView)findViewById(R.id.push_connect_btn);
        tv.setOnClickListener(this);
        ViewStyler.getInstance().applyMainFillStyle(tv, DensityUtils.dip2px(mContext, 2f));

        LinearLayout ll = (LinearLayout)findViewById(R.id.dialog_push_flow_ll);
        ViewStyler.getInstance().applyWhiteStyle(ll, DensityUtils.dip2px(mContext, 6f));

        cancelView = (TextView)findViewById(R.id.cancle_live_view);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void show() {
        // On the first and second show the cancel option is hidden and the short retry text is
        // used; on the third and every later show (count 3, 4, …) cancel is visible and the longer
        // title text is set.
        timeoutCount++;
        if (timeoutCount >= 3) {
            cancelView.setVisibility(View.VISIBLE);
            titleView.setText("连接超时!\n若多次连接超时，建议退出当前直播间，重新开始直播！");
        } else {
            cancelView.setVisibility(View.GONE);
            titleView.setText("连接超时!\n请尝试重新连接");
        }
        super.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_connect_btn:
                LogUtils.debug("推流测试", "重连请求");
                // Reconnect dismisses before calling onPollTimeout, while cancel calls onStopped
                // before dismissing.
                dismiss();
                callback.onPollTimeout();
                break;
            case R.id.cancle_live_view:
                LogUtils.debug("推流测试", "关闭弹窗");
                callback.onStopped();
                dismiss();
                break;
            default:
                break;
        }
    }
}
