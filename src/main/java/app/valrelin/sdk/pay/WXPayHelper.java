/*
 * Starts WeChat payments and mini-program launches through the WeChat open SDK. pay() needs the
 * three-argument constructor, because only that one creates payReq and stores payParams. pay()
 * checks that WeChat is installed and recent enough, copies each PayParams value into payReq, then
 * registers the app id and sends the request. The callback given to either constructor lands in a
 * static field, so getCallback returns the one from the helper built last.
 */
package app.valrelin.sdk.pay;

import android.content.Context;

import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.pay.ThirdPartyPayBean;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.codec.CodecUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.net.LogUtils;

public class WXPayHelper {

    final IWXAPI api;
    private Context context;

    private static final String TAG = "WXPayHelper";

    /**
     * Static although it is set per instance, so each new helper overwrites it and getCallback can
     * read it without a helper reference.
     */
    public static PayResultCallback callback;

    private PayParams payParams;
    PayReq payReq;
    StringBuffer logBuffer;

    public WXPayHelper(Context context, PayParams params, PayResultCallback callback) {
        this.context = context;
        this.callback = callback;
        // Created with a null app id here, because the id from payParams is registered later in
        // registerAndSendPay.
        this.api = WXAPIFactory.createWXAPI(context, null);
        this.payReq = new PayReq();
        this.logBuffer = new StringBuffer();
        this.payParams = params;
    }

    public WXPayHelper(Context context, PayResultCallback callback) {
        this.context = context;
        this.callback = callback;
        // This constructor leaves payReq and payParams unset, so it serves launchMiniProgram but
        // cannot back a call to pay().
        this.api = WXAPIFactory.createWXAPI(context, AppConfig.weChatAppKey);
    }


    public static PayResultCallback getCallback() {
        return callback;
    }

    public void launchMiniProgram(String userName,ThirdPartyPayBean thirdPartyPayBean){
        // Both the mini-program user name and the path go through CodecUtils.transform, with
        // userName and the argument 1, before they enter the request.
        String charSetUserName = CodecUtils.transform(userName,thirdPartyPayBean.getProgramUserName(),1);
        String charSetPath = CodecUtils.transform(userName,thirdPartyPayBean.getProgramPath(),1);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = charSetUserName; // 填小程序原始id
        req.path = charSetPath;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 正式版
        api.sendReq(req);
    }


    public void pay() {
        // Each check shows a toast and returns before anything is built, so no request reaches
        // WeChat.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context,"请安装微信客户端");
            return;
        }
        if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            ToastUtils.show(context,"不支持当前微信版本，请更新微信客户端");
            return;
        }
        payReq.appId = payParams.getAppId();
        payReq.partnerId = payParams.getPartnerId();
        payReq.prepayId = payParams.getPrepayId();
        payReq.nonceStr = payParams.getNonceStr();
        payReq.timeStamp = payParams.getTimeStamp();
        payReq.packageValue = payParams.getPackageValue();
        payReq.sign = payParams.getSign();
        registerAndSendPay();
    }

    private void registerAndSendPay() {
        // Both SDK calls run inside the log string from left to right, so registerApp always comes
        // before sendReq. Their boolean results are only logged; if the calls move out of the
        // concatenation, they must keep this order.
        LogUtils.debug(TAG, "registerWxPay:" + api.registerApp(payParams.getAppId()) + " -- " + "sendWxPayReq:" + api.sendReq(payReq));
    }


    public static class PayParams {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String packageValue;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPackageValue() {
            // A null or empty value falls back to Sign=WXPay, so a caller that never sets
            // packageValue still sends that fixed string. Any non-empty value passes through
            // unchanged.
            if (StringUtils.isEmpty(packageValue)) {
                return "Sign=WXPay";
            }
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

}
