package app.valrelin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.valrelin.core.AppConfig;
import app.valrelin.sdk.pay.WXPayHelper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands the result of a payment sent by WXPayHelper to this activity of the app's
 * package; the result code (0 paid, -1 failed, -2 cancelled) goes to the payment's callback.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.weChatAppKey);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && WXPayHelper.getCallback() != null) {
            WXPayHelper.getCallback().onPayResult(resp.errCode);
        }
        finish();
    }
}
