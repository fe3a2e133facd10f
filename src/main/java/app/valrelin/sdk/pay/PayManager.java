/*
 * Drives payment for one order from the given activity. pay() asks the backend for payment
 * parameters and posts an OrderHolder event. It builds outTradeNo from the shop, order and guider
 * ids and the last four phone digits, then picks one of four routes: WeChat SDK, WeChat mini
 * program, Alipay SDK or an Alipay web page. The SDK and mini-program routes report back through
 * the shared payCallback, which opens an H5 page for the stored orderNo and finishes the activity.
 * Backend errors lead either to a dialog that finishes the activity or to a toast.
 */
package app.valrelin.sdk.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.OrderHolder;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.model.javabean.pay.ThirdPartyPayBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.OrderRefreshBroadcaster;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.crypto.CryptoUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.LogUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class PayManager {

    DecimalFormat priceFormat = new DecimalFormat("0.00");
    private AlertDialog alertDialog;
    /**
     * Set by pay() and read later by payCallback, so it must be assigned before any payment result
     * arrives.
     */
    private String orderNo;
    private Activity activity;

    public PayManager(Activity context) {
        this.activity = context;
    }

    public void pay(final int payType, String orderNo) {
        this.orderNo = orderNo;
        // The guider id and phone come from AppConfig.guider, which must be set before pay() is
        // called.
        ShopSupportApi.getInstance().submitNewGuiderPayOrderByOrderNo(String.valueOf(AppConfig.guider.getGuiderId()), orderNo, payType, new ApiCallback(activity, false, false) {
            @Override
            public void onResult(JsonResponse response) {
                LogUtils.debug("com.sylarix.module.base.BaseFragment", "" + response.getResult());
                final ThirdPartyPayBean payParams = JsonUtils.getInstance().parseObject(response.getResult(), ThirdPartyPayBean.class);

                OrderBean orderBean = new OrderBean();
                // The OrderHolder event is posted before the checks below, so subscribers hear of
                // the order even when the phone check or a payment route fails afterwards.
                String orderId = payParams.getOrderId();
                orderBean.setTid(orderId);
                orderBean.setTaobaoTradeId(payParams.getOrderNo());
                EventBus.getDefault().post(new OrderHolder(orderBean));

                try {
                    String orderId2 = payParams.getOrderId();
                    String shopId = payParams.getTmallShopId();
                    String guiderId = "" + AppConfig.guider.getGuiderId();
                    String phone = AppConfig.guider.getMobile();
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtils.showToast(activity, "获取缓存手机号失败");
                        return;
                    }
                    // Takes the last four characters, so a number ending in 1234 gives "1234"; a
                    // phone shorter than four characters makes substring throw, and the catch
                    // below turns that into an error tip.
                    String mobile = phone.substring(phone.length() - 4, phone.length());
                    // Plain concatenation: shop "S1", order "O2", guider 7 and mobile "1234" give
                    // "S1O271234". This value is passed to CryptoUtils.crypt for every pay field
                    // in the routes below.
                    String outTradeNo = shopId + orderId2 + guiderId + mobile;
                    if (payType == 1) { // 微信支付
                        if (payParams.isOpenAllInPay()) {
                            // The preference flag is set only on the AllInPay routes, before they
                            // are launched.
                            PreferencesUtils.putBoolean(activity, "EXTRA_GET_ORDER_STATUS", true);
                            PayManager.this.payWithAllInPay(outTradeNo, payParams);
                        } else {
                            PayManager.this.payWithWechatSdk(outTradeNo, payParams);
                        }
                    } else { // 支付宝支付
                        // Any payType other than 1 takes this Alipay branch.
                        if (payParams.isOpenAllInPay()) {
                            PreferencesUtils.putBoolean(activity, "EXTRA_GET_ORDER_STATUS", true);
                            PayManager.this.payWithAllInPayWeb(outTradeNo, payParams);
                        } else {
                            payWithAlipaySdk(outTradeNo, payParams);
                        }
                    }

                } catch (Exception e) {
                    // Any exception in the block, including one thrown from a pay route, ends in a
                    // generic error tip.
                    ToastUtils.showErrorTip(activity);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
                // Code "001" opens the dialog whose button finishes the activity; other errors
                // only toast the server message or a generic tip.
                if (response.getCode().equals("001")) {
                    showPayError(response.getMessage());
                } else {
                    if (StringUtils.isEmpty(response.getMessage())) {
                        ToastUtils.showErrorTip(App.getInstance());
                    } else {
                        ToastUtils.showToast(App.getInstance(), response.getMessage());
                    }
                }
            }

            // Failures reported only as a raw status code are ignored: no toast and no callback.
            @Override
            public void onError(int rawStatusCode) {

            }
        });


    }


    /**
     * Maps the helpers' int codes: -2 and -1 both open H5 type 1 for orderNo, while 0 opens type
     * 0, sets result 2 and broadcasts ACTION_PAY_SUCCESS. Every handled code finishes the activity
     * after a delay, and unknown codes do nothing.
     */
    PayResultCallback payCallback = new PayResultCallback() {
        @Override
        public void onPayResult(int payResult) {
            switch (payResult) {
                case -2://取消
                    finishWithDelay();
                    AppNavigator.openH5ByType(activity, 1, orderNo);
                    break;
                case -1://支付失败
                    finishWithDelay();
                    AppNavigator.openH5ByType(activity, 1, orderNo);
                    break;
                case 0://支付成功
                    AppNavigator.openH5ByType(activity, 0, orderNo);
                    activity.setResult(2);
                    Intent intent = new Intent("ACTION_PAY_SUCCESS");
                    activity.sendBroadcast(intent);
                    finishWithDelay();
                    break;
                default:
                    break;
            }
        }
    };

    private void payWithAlipaySdk(String outTradeNo, ThirdPartyPayBean payParams) {
        // The signed order string goes through CryptoUtils.crypt with outTradeNo before AliPayTask
        // hands it to payV2.
        String orderInfo = CryptoUtils.crypt(outTradeNo, payParams.getSignedOrderString(), 1);
        AliPayTask.OrderInfo info = new AliPayTask.OrderInfo();
        info.setOrderString(orderInfo);
        AliPayTask task = new AliPayTask(activity,
                info,
                payCallback);
        task.pay();
    }

    private void payWithWechatSdk(String outTradeNo, ThirdPartyPayBean payParams) {

        // Each of the seven WeChat fields goes through the same crypt call with outTradeNo before
        // it is copied into WXPayHelper.PayParams.
        String appId = CryptoUtils.crypt(outTradeNo, payParams.getAppId(), 1);
        String partnerId = CryptoUtils.crypt(outTradeNo, payParams.getPartnerId(), 1);
        String prepayId = CryptoUtils.crypt(outTradeNo, payParams.getPrepayId(), 1);
        String nonceStr = CryptoUtils.crypt(outTradeNo, payParams.getNonceStr(), 1);
        String timeStamp = CryptoUtils.crypt(outTradeNo, payParams.getTimeStamp(), 1);
        String packageValue = CryptoUtils.crypt(outTradeNo, payParams.getPackages(), 1);
        String sign = CryptoUtils.crypt(outTradeNo, payParams.getSign(), 1);

        WXPayHelper.PayParams params = new WXPayHelper.PayParams();
        params.setAppId(appId);
        params.setPartnerId(partnerId);
        params.setPrepayId(prepayId);
        params.setNonceStr(nonceStr);
        params.setTimeStamp(timeStamp);
        params.setPackageValue(packageValue);
        params.setSign(sign);
        WXPayHelper payHelper = new WXPayHelper(activity, params, payCallback);
        payHelper.pay();
    }

    private void payWithAllInPay(String outTradeNo, ThirdPartyPayBean payParams) {
        // This helper gets no PayParams; launchMiniProgram receives outTradeNo and the raw bean
        // instead.
        WXPayHelper helper = new WXPayHelper(activity, payCallback);
        helper.launchMiniProgram(outTradeNo, payParams);
    }

    private void payWithAllInPayWeb(String outTradeNo, ThirdPartyPayBean payParams) {
        // The task is built with null OrderInfo, so only payWithH5, which never reads it, may be
        // called on it.
        AliPayTask task = new AliPayTask(activity, null, payCallback);
        task.payWithH5(outTradeNo, payParams);
    }

    private void finishWithDelay() {
        // The Handler is created on the calling thread, so this must run on a thread with a
        // Looper; the activity finishes 500 ms later, not at once.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 500);

    }

    private void showPayError(String message) {
        // Kept in the field so the click handler can dismiss it and clear the reference.
        alertDialog = new AlertDialog.Builder(activity).create();
        Window window = alertDialog.getWindow();
        alertDialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //加载布局
        window.setContentView(R.layout.dialog_refund_apply_success);
        ((TextView) window.findViewById(R.id.tv_refund_apply_title)).setTextColor(Color.parseColor("#444444"));
        ((TextView) window.findViewById(R.id.tv_refund_apply_title)).setText(StringUtils.isEmpty(message) ? "订单支付失败" : message);

        TextView okView = (TextView) window.findViewById(R.id.tv_apply_ok);
        okView.setTextColor(Color.parseColor("#444444"));
        okView.setText("我知道了");

        window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity first, then dismisses the dialog and sends refresh
                // broadcasts for the order detail and the order list.
                activity.finish();
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }

                    alertDialog = null;
                }
                OrderRefreshBroadcaster.sendOrderDetailRefresh(activity);
                OrderRefreshBroadcaster.sendOrderListRefresh(activity, 0);
            }
        });


    }


}
