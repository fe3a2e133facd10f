/*
 * Routes clicks on Umeng push notifications that carry a custom action, using the Context the SDK
 * passes in with each click. The message's raw JSON supplies an extra object. Without a valid
 * guider, the login screen opens. Otherwise noti_type decides first, then noti_Transfer, then a
 * fixed sequence of keys. Routes start activities directly or through AppNavigator or
 * RongCloudManager, and some also post events on the default EventBus. Unlike the activity-based
 * handler, nothing here finishes anything; routes simply return.
 */
package app.valrelin.sdk.umeng.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Umeng's click handler and overrides only the custom-action callback.
 */
public class PushClickHandler extends UmengNotificationClickHandler {
    private static final String SEND_ORDER_TYPE = "sendOrder";
    private static final String GUIDER_TIPS_TYPE = "guiderTips";
    private static final String SEND_COUPON_TYPE = "sendCoupon";
    private Context appContext;

    public PushClickHandler(Context applicationContext) {
        appContext = applicationContext;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        // getRaw gives the full message JSON. It is logged before parsing, so the payload shows in
        // logs even when parsing fails.
        JSONObject jobj = uMessage.getRaw();
        LogUtils.info("消息推送内容", "push json:" + jobj);
        try {
            // getJSONObject throws when extra is absent or is not an object, which jumps straight
            // to the catch, so no screen opens.
            JSONObject extra = jobj.getJSONObject("extra");

            // The null fallback makes an absent key yield null instead of an empty string.
            String noti_type = extra.optString("noti_type", null);

            // This check gates all routing: without a valid guider, the else branch opens login
            // regardless of the payload.
            if (app.valrelin.core.AppConfig.hasValidGuider()) {

                // A non-empty noti_type takes priority over every key check below. A value other
                // than the two constants starts nothing.
                if (!StringUtils.isEmpty(noti_type)) {

                    if (app.valrelin.core.AppConfig.hasValidGuider()) {
                        if (SEND_ORDER_TYPE.equals(noti_type)) {
                            Intent OrdersIntent = new Intent(context, OrdersListActivity.class);
                            // The context may not be an Activity here. Starting an activity from a
                            // non-Activity context without FLAG_ACTIVITY_NEW_TASK throws, so the
                            // flag is added unconditionally.
                            OrdersIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The extra carries the type string itself, so OrdersListActivity
                            // receives messageId equal to "sendOrder".
                            OrdersIntent.putExtra("messageId", noti_type);
                            context.startActivity(OrdersIntent);
                        } else if (GUIDER_TIPS_TYPE.equals(noti_type)) {
                            if (AppPreferences.isVersionTypeSet()) {
                                Intent mainIntent = new Intent(context, DgMainActivity.class);
                                // The main screen gets NEW_TASK only when context is not an
                                // Activity; an Activity context launches it in its own task.
                                if (!(context instanceof Activity)) {
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(mainIntent);
                                EventBus.getDefault().post(new TextCountHolder(3));
                            } else {
                                Intent TipsIntent = new Intent(context, CustomerNotificationsActivity.class);
                                TipsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                TipsIntent.putExtra(AppConstants.EXTRA_IS_BACK, true);
                                context.startActivity(TipsIntent);
                            }
                            // Posted after either branch, telling subscribers to make the flag
                            // visible.
                            FlagConfig msg = new FlagConfig();
                            msg.setVisible(true);
                            EventBus.getDefault().post(msg);
                        }
                    }

                } else {
                    // noti_Transfer equal to guiderTips repeats the tips flow. No return follows
                    // this block, so the key checks below still run and may start another screen.
                    if (!StringUtils.isEmpty(extra.optString("noti_Transfer")) && "guiderTips".equals(extra.optString("noti_Transfer"))) {
                        if (AppPreferences.isVersionTypeSet()) {
                            Intent mainIntent = new Intent(context, DgMainActivity.class);
                            if (!(context instanceof Activity)) {
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(mainIntent);
                            EventBus.getDefault().post(new TextCountHolder(3));
                        } else {
                            Intent TipsIntent = new Intent(context, CustomerNotificationsActivity.class);
                            TipsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            TipsIntent.putExtra(AppConstants.EXTRA_IS_BACK, true);
                            context.startActivity(TipsIntent);
                        }
                        FlagConfig msg = new FlagConfig();
                        msg.setVisible(true);
                        EventBus.getDefault().post(msg);
                    }

                    // From here on, the first matching key wins, because each match returns.
                    String article = extra.optString("notiArticle", null);
                    if (!StringUtils.isEmpty(article)) {
                        LogUtils.info("文章", article);
                        // Only the text before the first comma is opened: for "pageA,7", ss[0] is
                        // "pageA". A value without a comma is used whole.
                        String[] ss = article.split(",");
                        AppNavigator.openH5UrlWithLocation(context, ss[0], "0", true);
                        return;
                    }
                    String sendCoupon = extra.optString("noti_sendCoupon", null);
                    if (!StringUtils.isEmpty(sendCoupon)) {
                        // The coupon value is itself a JSON string, so it is parsed again with
                        // fastjson.
                        com.alibaba.fastjson.JSONObject jstr = JSON.parseObject(sendCoupon);
                        JSONArray array = jstr.getJSONArray("CouponInfo");
                        // Only the first CouponInfo entry is used. If the array is missing or
                        // empty, the method returns without starting anything.
                        if (array != null && array.size() > 0) {
                            com.alibaba.fastjson.JSONObject obj = array.getJSONObject(0);

                            String CouponId = obj.getString("CouponId");
                            // fastjson's getIntValue yields 0 when CouponType is absent.
                            int CouponType = obj.getIntValue("CouponType");

                            Intent VoucherIntent = new Intent(context, VoucherDetailNewActivity.class);

                            VoucherIntent.putExtra("recordId", CouponId);
                            VoucherIntent.putExtra("CouponType", CouponType);
                            VoucherIntent.putExtra(AppConstants.EXTRA_VOUCHER_LIST_TYPE, 1);
                            VoucherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(VoucherIntent);
                        }
                        return;
                    }

                    if (!StringUtils.isEmpty(extra.optString("noti_CustomerOrder"))) {
                        AppNavigator.openOrderDetailWithBack(context, extra.optString("noti_CustomerOrder"), true);
                        return;
                    }
                    if (!StringUtils.isEmpty(extra.optString("noti_msgArticleDetail"))) {
                        AppNavigator.openH5UrlWithLocation(context, extra.optString("noti_msgArticleDetail"), "0", true);
                        return;
                    }

                    if (!StringUtils.isEmpty(extra.optString("noti_msgItemDetail"))) {
                        AppNavigator.openH5Page(context, extra.optString("noti_msgItemDetail"), true);
                        return;
                    }
                    // These contains tests search the serialized text of extra. They match
                    // whenever the key name appears anywhere, even with an empty value or inside
                    // another value.
                    if (extra.toString().contains("noti_allGuider")) {
                        context.startActivity(new Intent(context, DgMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        return;
                    }
                    if (extra.toString().contains("noti_msgArticleList")) {
                        AppNavigator.openGuiderNews(context, true);

                        return;
                    }

                    if (extra.toString().contains("noti_liveTask")) {
                        Intent liveTaskIntent = new Intent(context, LiveShowTaskActivity.class);
                        liveTaskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(liveTaskIntent);

                        return;
                    }

                    if (extra.toString().contains("noti_cancleLiveTask")) {
                        Intent expiredListIntent = new Intent(context, LiveShowExpiredListActivity.class);
                        expiredListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(expiredListIntent);

                        return;
                    }

                    // The key is found by text search, but its value comes from optString, which
                    // gives an empty string if the name appears only inside another value.
                    if (extra.toString().contains("noti_confirmOrder")) {
                        AppNavigator.openOrderDetailWithBack(context, extra.optString("noti_confirmOrder"), true);
                        return;
                    }

                    // Refunded money and returned goods both open the refund order detail, while
                    // noti_sendGoods opens the plain order detail.
                    if (!StringUtils.isEmpty(extra.optString("noti_refundMoney"))) {
                        AppNavigator.openRefundOrderDetail(context, extra.optString("noti_refundMoney"));
                        return;
                    }

                    if (!StringUtils.isEmpty(extra.optString("noti_sendGoods"))) {
                        AppNavigator.openOrderDetail(context, extra.optString("noti_sendGoods"));
                        return;
                    }

                    if (!StringUtils.isEmpty(extra.optString("noti_returnGoods"))) {
                        AppNavigator.openRefundOrderDetail(context, extra.optString("noti_returnGoods"));
                        return;
                    }
                    if (!StringUtils.isEmpty(extra.optString("noti_withdrawCommission"))) {
                        context.startActivity(new Intent(context, WithdrawDepositLogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return;
                    }
                    // The chat target is RongConstants.CUSTOMER_PREFIX followed by this key's
                    // value. A payload matching no key leaves the method with nothing started.
                    if (!StringUtils.isEmpty(extra.optString("noti_guiderOffilineMsg"))) {
                        RongCloudManager.getInstance().startPrivateChatRouted(context, RongConstants.CUSTOMER_PREFIX+extra.optString("noti_guiderOffilineMsg"), true);
                        return;
                    }
                }

            } else {

                // Any payload lands here when no valid guider exists.
                Intent i = new Intent(context, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }

        } catch (
                JSONException e
                )

        {
            // Only org.json failures are caught; the trace is printed and no navigation happens.
            e.printStackTrace();
        }
    }
}
