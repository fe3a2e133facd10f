/*
 * Confirmation dialog shown before removing a viewer from a live broadcast. It keeps the viewer
 * and live ids passed in, binds its views and fills in the message. Pressing the kick-out button
 * calls the API with the current guider's id and, on success, posts the string "KickOutSuccess" on
 * the default EventBus.
 */
package app.valrelin.view.liveShow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.dialog.ViewSetupDialog;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.greenrobot.eventbus.EventBus;

public class CheckKickOutDialog extends ViewSetupDialog {
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.confirm)
    TextView confirm;
    @Bind(R.id.tv_content)
    TextView tvContent;
    private String customerId;
    private String liveId;

    public CheckKickOutDialog(Activity activity, String customerId, String liveId) {
        super(activity, R.layout.dialog_confirm_and_cancel, R.style.dialog_common);
        this.customerId = customerId;
        this.liveId = liveId;
        // Views are bound before initialize(); initView dereferences tvContent, confirm and
        // cancel.
        ButterKnife.bind(this, this);
        initialize();
    }

    @Override
    public void initView() {
        super.initView();
        tvContent.setText("将该观众踢出直播间后，将被禁止\n再次进入本场直播");
        //两个按钮文字对调，cancel 按钮执行踢出操作
        confirm.setText("取消");
        cancel.setText("确定");
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The view with id confirm carries the cancel text, so it only closes the dialog.
                dismiss();
                break;
            case R.id.cancel:
                kickOut();
                break;
        }
    }

    private void kickOut() {
        // The guider id becomes a string by concatenation, and mContext must be an Activity for
        // the cast to succeed.
        ShopSupportApi.getInstance().kickOutCustomerFromLive(AppConfig.guider.getGuiderId() + "", liveId, customerId, new ApiCallback((Activity) mContext, true, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                // The dialog closes on every reply, and onError closes it too.
                CheckKickOutDialog.this.dismiss();
                // Only a resultCode of "1" counts as success; any other code is reported to the
                // user as a viewer who was already removed.
                if (jsonResponse.getString("resultCode").equalsIgnoreCase("1")) {
                    //踢出成功，发送eventBus事件
                    EventBus.getDefault().post("KickOutSuccess");
                } else {
                    ToastUtils.show(CheckKickOutDialog.this.mContext, "您已经踢出过该观众，无需重复操作");
                }
            }

            @Override
            public void onError(int ecode) {
                CheckKickOutDialog.this.dismiss();
            }
        });
    }
}
