/*
 * Runs an Alipay payment for an Activity and turns the SDK's result into an int code for a
 * PayResultCallback. pay() calls PayTask.payV2 on a new thread and posts the result map through
 * callbackHandler. The handler's callback shows a tip and reports 0 for success, -2 for cancel and
 * -1 otherwise. payWithH5 instead opens AliPayActivity on a URL built from the pay parameters and
 * reports nothing.
 */
package app.valrelin.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.valrelin.model.javabean.pay.ThirdPartyPayBean;
import app.valrelin.view.AliPayActivity;

import com.alipay.sdk.app.PayTask;
import com.sylarix.androidframe.common.handler.MessageSender;
import com.sylarix.androidframe.common.text.crypto.CryptoUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.Map;

public class AliPayTask {
    private static final int MSG_PAY_RESULT = 1;
    /**
     * Always the Activity passed to the constructor; pay() casts it back to Activity.
     */
    private Context context;
    private OrderInfo payInfo;
    private PayResultCallback payCallback;

    public AliPayTask(Activity context, OrderInfo payInfo, PayResultCallback payCallback) {
        this.context = context;
        this.payInfo = payInfo;
        this.payCallback = payCallback;

    }

    /**
     * Receives the result map from the payment thread; each MSG_PAY_RESULT message leads to
     * exactly one onPayResult call when a callback is set.
     */
    private MessageSender callbackHandler = new MessageSender(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    int payResult;
                    // Anything other than a Map, including a null result, is reported as a parse
                    // failure with code -1.
                    if (msg.obj instanceof Map<?, ?>) {
                        Map<String, String> result = (Map<String, String>) msg.obj;
                        // 判断resultStatus 为9000则代表支付成功
                        String resultStatus = result.get("resultStatus");
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtils.showTip(context, "支付成功");
                            payResult = 0;
                        } else {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            // “8000”代表支付结果还在等待确认
                            if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtils.showTip(context, "支付结果确认中");
                                // Pending confirmation is reported with the same -1 as a failure,
                                // so the callback cannot tell the two apart.
                                payResult = -1;
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtils.showTip(context, "您取消了支付");
                                payResult = -2;
                            } else {
                                // 其他值判断为支付失败
                                ToastUtils.showTip(context, "支付失败");
                                payResult = -1;
                            }
                        }
                    } else {
                        ToastUtils.showTip(context, "支付结果解析失败");
                        payResult = -1;
                    }
                    if (payCallback != null) {
                        payCallback.onPayResult(payResult);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, as
            // Handler.Callback defines.
            return false;
        }
    });



    public void pay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // With a null context the thread ends without posting, so the callback is never
                // called.
                if (context != null) {
                    Activity activity = (Activity)context;
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the Alipay flow finishes, which is why it runs on its own
                    // thread and not the caller's.
                    Map<String, String> result = alipay.payV2(payInfo.getOrderString(), true);
                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    callbackHandler.sendMessage(msg);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void payWithH5(String outTradeNo, ThirdPartyPayBean payParams) {
        // The URL is run through CryptoUtils.crypt with outTradeNo, and payInfo is never read, so
        // this path works on a task built with null OrderInfo.
        String orderInfoUrl =
        CryptoUtils.crypt(outTradeNo, payParams.getAliPayUrl(), 1);
        Intent intent = new Intent(context, AliPayActivity.class);
        intent.putExtra("WEB_URL", orderInfoUrl);
        context.startActivity(intent);

    }

    /**
     * Holder for the order string handed to payV2.
     */
    public static class OrderInfo {
        private String orderString;

        public String getOrderString() {
            return orderString;
        }

        public void setOrderString(String orderString) {
            this.orderString = orderString;
        }
    }
}
