/*
 * Handles a tapped push notification that opens this activity: it parses the JSON in the intent's
 * body extra, takes its extra object and starts the screen that payload points to, then usually
 * closes itself. Without a valid guider, every payload leads to the login screen. With one, a
 * non-empty noti_type picks the order list or the tips flow. Otherwise a fixed sequence of keys is
 * tested, and the first match opens its screen and returns. Screens are reached through
 * AppNavigator, RongCloudManager or direct intents, and some routes also post events on the
 * default EventBus.
 */
package app.valrelin.sdk.umeng.push;

import android.content.Intent;
import android.os.Bundle;

import app.valrelin.model.decorate.TextCountHolder;
import app.valrelin.model.decorate.FlagConfig;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;
import app.valrelin.view.commission.WithdrawDepositLogActivity;
import app.valrelin.view.coupon.VoucherDetailNewActivity;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.liveShow.LiveShowExpiredListActivity;
import app.valrelin.view.liveShow.LiveShowTaskActivity;
import app.valrelin.view.login.LoginActivity;
import app.valrelin.view.message.CustomerNotificationsActivity;
import app.valrelin.view.order.orderList.OrdersListActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.net.LogUtils;
import com.umeng.message.UmengNotifyClickActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Umeng's click activity hands the notification intent to onMessage, which this subclass overrides
 * to do the routing.
 */
public class MipushActivity extends UmengNotifyClickActivity {
    /**
     * Value of noti_type that opens the order list.
     */
    private static final String SEND_ORDER_TYPE = "sendOrder";
    /**
     * Value of noti_type, and also of noti_Transfer, that opens the tips flow.
     */
    private static final String GUIDER_TIPS_TYPE = "guiderTips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        // Umeng's own handling runs first, before any routing below.
        super.onMessage(intent);
        try {
            String body = intent.getStringExtra("body");
            // The body extra holds the whole message JSON. A malformed body throws a
            // JSONException, which lands in the catch at the end, so nothing opens and the
            // activity stays.
            JSONObject extraJson = new JSONObject(body);

            // getJSONObject throws a JSONException when "extra" is absent, and the catch below
            // only logs it, so the activity stays open.
            JSONObject extra = extraJson.getJSONObject("extra");

            // The null fallback makes an absent key yield null instead of an empty string.
            String noti_type = extra.optString("noti_type", null);

            // This check gates everything: without a valid guider, the else branch at the bottom
            // sends the user to login, whatever the payload says.
            if (app.valrelin.core.AppConfig.hasValidGuider()) {

                // A non-empty noti_type takes priority, and none of the key checks in the else
                // branch run. A value other than the two constants starts nothing and leaves the
                // activity open.
                if (!StringUtils.isEmpty(noti_type)) {

                    if (app.valrelin.core.AppConfig.hasValidGuider()) {
                        if (SEND_ORDER_TYPE.equals(noti_type)) {
                            Intent OrdersIntent = new Intent(this, OrdersListActivity.class);
                            OrdersIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The extra carries the type string itself, so for this branch
                            // OrdersListActivity receives messageId equal to "sendOrder".
                            OrdersIntent.putExtra("messageId", noti_type);
                            this.startActivity(OrdersIntent);

                            finish();
                        } else if (GUIDER_TIPS_TYPE.equals(noti_type)) {
                            // When the version type is set, the main screen opens and a
                            // TextCountHolder event is posted. Otherwise the customer
                            // notifications screen opens with EXTRA_IS_BACK set to true.
                            if (AppPreferences.isVersionTypeSet()) {
                                Intent mainIntent = new Intent(this, DgMainActivity.class);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                this.startActivity(mainIntent);
                                EventBus.getDefault().post(new TextCountHolder(3));
                                finish();
                            } else {
                                Intent TipsIntent = new Intent(this, CustomerNotificationsActivity.class);
                                TipsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                TipsIntent.putExtra(AppConstants.EXTRA_IS_BACK, true);
                                this.startActivity(TipsIntent);

                                finish();
                            }
                            // finish does not return from onMessage, so this event is still posted
                            // after either branch, telling subscribers to make the flag visible.
                            FlagConfig msg = new FlagConfig();
                            msg.setVisible(true);
                            EventBus.getDefault().post(msg);
                        }
                    }

                } else {
                    // noti_Transfer equal to guiderTips repeats the tips flow. No return follows
                    // this block, so the key checks below still run on the same payload and may
                    // start another screen.
                    if (!StringUtils.isEmpty(extra.optString("noti_Transfer")) && "guiderTips".equals(extra.optString("noti_Transfer"))) {
                        if (AppPreferences.isVersionTypeSet()) {
                            Intent mainIntent = new Intent(this, DgMainActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.startActivity(mainIntent);
                            EventBus.getDefault().post(new TextCountHolder(3));
                            finish();
                        } else {
                            Intent TipsIntent = new Intent(this, CustomerNotificationsActivity.class);
                            TipsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            TipsIntent.putExtra(AppConstants.EXTRA_IS_BACK, true);
                            this.startActivity(TipsIntent);

                            finish();
                        }
                        FlagConfig msg = new FlagConfig();
                        msg.setVisible(true);
                        EventBus.getDefault().post(msg);
                    }

                    // From here on, the first matching key wins, because each match returns and
                    // later keys are never looked at.
                    String article = extra.optString("notiArticle", null);
                    if (!StringUtils.isEmpty(article)) {
                        LogUtils.info("文章", article);
                        // Only the text before the first comma is opened: for "pageA,7", ss[0] is
                        // "pageA". A value without a comma is used whole.
                        String[] ss = article.split(",");
                        AppNavigator.openH5UrlWithLocation(this, ss[0], "0", true);

                        finish();
                        return;
                    }
                    // The coupon value is itself a JSON string, so it is parsed a second time,
                    // with fastjson instead of org.json.
                    String sendCoupon = extra.optString("noti_sendCoupon", null);
                    if (!StringUtils.isEmpty(sendCoupon)) {
                        com.alibaba.fastjson.JSONObject jstr = JSON.parseObject(sendCoupon);
                        JSONArray array = jstr.getJSONArray("CouponInfo");
                        // Only the first CouponInfo entry is used. If the array is missing or
                        // empty, the method still returns, which starts nothing and leaves this
                        // activity open.
                        if (array != null && array.size() > 0) {
                            com.alibaba.fastjson.JSONObject obj = array.getJSONObject(0);

                            String CouponId = obj.getString("CouponId");
                            // fastjson's getIntValue yields 0 when CouponType is absent.
                            int CouponType = obj.getIntValue("CouponType");

                            Intent VoucherIntent = new Intent(this, VoucherDetailNewActivity.class);

                            VoucherIntent.putExtra("recordId", CouponId);
                            VoucherIntent.putExtra("CouponType", CouponType);
                            VoucherIntent.putExtra(AppConstants.EXTRA_VOUCHER_LIST_TYPE, 1);
                            VoucherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.startActivity(VoucherIntent);
                            finish();
                        }
                        return;
                    }

                    // The key's value is handed to AppNavigator as is; the true flag asks for the
                    // with-back variant of the order detail.
                    if (!StringUtils.isEmpty(extra.optString("noti_CustomerOrder"))) {
                        AppNavigator.openOrderDetailWithBack(this, extra.optString("noti_CustomerOrder"), true);
                        finish();
                        return;
                    }
                    if (!StringUtils.isEmpty(extra.optString("noti_msgArticleDetail"))) {
                        AppNavigator.openH5UrlWithLocation(this, extra.optString("noti_msgArticleDetail"), "0", true);
                        finish();
                        return;
                    }

                    if (!StringUtils.isEmpty(extra.optString("noti_msgItemDetail"))) {
                        AppNavigator.openH5Page(this, extra.optString("noti_msgItemDetail"), true);
                        finish();
                        return;
                    }
                    // Unlike the optString checks, these contains tests search the serialized text
                    // of extra. They match whenever the key name appears anywhere, even with an
                    // empty value or inside another key's value.
                    if (extra.toString().contains("noti_allGuider")) {
                        startActivity(new Intent(this, DgMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                        return;
                    }
                    if (extra.toString().contains("noti_msgArticleList")) {
                        AppNavigator.openGuiderNews(this, true);

                        finish();
                        return;
                    }

                    if (extra.toString().contains("noti_liveTask")) {
                        Intent liveTaskIntent = new Intent(this, LiveShowTaskActivity.class);
                        liveTaskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.startActivity(liveTaskIntent);

                        finish();
                        return;
                    }

                    if (extra.toString().contains("noti_cancleLiveTask")) {
                        Intent expiredListIntent = new Intent(this, LiveShowExpiredListActivity.class);
                        expiredListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.startActivity(expiredListIntent);

                        finish();
                        return;
                    }

                    // The key is found by text search, but its value is read with optString. If
                    // the name appears only inside some other value, an empty string is passed on.
                    if (extra.toString().contains("noti_confirmOrder")) {
                        AppNavigator.openOrderDetailWithBack(this, extra.optString("noti_confirmOrder"), true);

                        finish();
                        return;
                    }

                    // Refunded money and returned goods both open the refund order detail, while
                    // noti_sendGoods opens the plain order detail.
                    if (!StringUtils.isEmpty(extra.optString("noti_refundMoney"))) {
                        AppNavigator.openRefundOrderDetail(this, extra.optString("noti_refundMoney"));
                        finish();
                        return;
                    }

                    if (!StringUtils.isEmpty(extra.optString("noti_sendGoods"))) {
                        AppNavigator.openOrderDetail(this, extra.optString("noti_sendGoods"));
                        finish();
                        return;
                    }

                    if (!StringUtils.isEmpty(extra.optString("noti_returnGoods"))) {
                        AppNavigator.openRefundOrderDetail(this, extra.optString("noti_returnGoods"));
                        finish();
                        return;
                    }
                    if (!StringUtils.isEmpty(extra.optString("noti_withdrawCommission"))) {
                        startActivity(new Intent(this, WithdrawDepositLogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                        return;
                    }
                    // The chat target is RongConstants.CUSTOMER_PREFIX followed by this key's
                    // value. A payload that matches no key ends the method with nothing started
                    // and the activity still open.
                    if (!StringUtils.isEmpty(extra.optString("noti_guiderOffilineMsg"))) {
                        RongCloudManager.getInstance().startPrivateChatRouted(this, RongConstants.CUSTOMER_PREFIX+extra.optString("noti_guiderOffilineMsg"), true);
                        finish();
                        return;
                    }
                }

            } else {
                // Reached for any payload when no valid guider exists; the login screen opens and
                // the activity finishes.
                Intent i = new Intent(this, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

                finish();
            }

        } catch (JSONException e) {
            // Only org.json failures are caught here; the trace is printed, and the activity
            // neither navigates nor finishes.
            e.printStackTrace();
        }
    }
}
