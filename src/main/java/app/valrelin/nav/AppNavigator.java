/*
 * Opens the app's screens from anywhere through static helpers. Each native route builds an
 * explicit Intent, attaches the extras its target screen reads, and starts it from the given
 * Context. Web routes create a new WebPageLauncher per call and hand it the arguments. The class
 * keeps no fields, but some helpers touch shared state: the "isBack" and current-location
 * preference entries, AppConfig.guider, and EventBus events that the target screens can pick up.
 * One helper, setPreSaleIconText, only decorates a TextView with an inline icon and opens nothing.
 */
package app.valrelin.nav;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.FlagConfig;
import app.valrelin.model.decorate.ShortVideoPage;
import app.valrelin.model.javabean.ProductInfoBean;
import app.valrelin.model.javabean.achievement.PerformanceAndCommissionBean;
import app.valrelin.model.javabean.commission.donate.DonateResultBean;
import app.valrelin.model.javabean.customerGroup.CustomerGroupBean;
import app.valrelin.model.javabean.customerGroup.RequirementBean;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.presenter.H5.WebPageLauncher;
import app.valrelin.view.achievement.TeamSalesActivity;
import app.valrelin.view.commission.BindBankCardActivity;
import app.valrelin.view.commission.RealNameAuthenticationActivity;
import app.valrelin.view.commission.TongLianBindBankCardActivity;
import app.valrelin.view.commission.donate.DonateActivity;
import app.valrelin.view.commission.donate.DonateHomeActivity;
import app.valrelin.view.commission.donate.DonateRangeActivity;
import app.valrelin.view.commission.donate.DonateRecordActivity;
import app.valrelin.view.commission.donate.DonateResultActivity;
import app.valrelin.view.coupon.VoucherDetailNewActivity;
import app.valrelin.view.coupon.VouchersActivity;
import app.valrelin.view.customer.CustomerInfoNewActivity;
import app.valrelin.view.customer.fcy.CustomerLabelActivity;
import app.valrelin.view.customer.fcy.CustomerLabelSearchActivity;
import app.valrelin.view.customer.fcy.CustomerLossingActivity;
import app.valrelin.view.customer.fcy.CustomerManagerActivity;
import app.valrelin.view.customer.fcy.CustomerNewActivity;
import app.valrelin.view.customer.fcy.CustomerSearchActivity;
import app.valrelin.view.customer.fcy.CustomerSelectActivity;
import app.valrelin.view.customerDevelop.InvitationRecordActivity;
import app.valrelin.view.customerDevelop.InviteOpenCardActivity;
import app.valrelin.view.customerGroup.GroupRequirementActivity;
import app.valrelin.view.distribution.detailrecord.CommissionDetailRecordActivity;
import app.valrelin.view.distribution.inviteguider.InviteGuiderActivity;
import app.valrelin.view.distribution.invitestorekeeper.InvitedStorekeeperRecordActivity;
import app.valrelin.view.distribution.invitestorekeeper.StorekeeperInfoActivity;
import app.valrelin.view.distribution.salesdata.DistributionSalesDataActivity;
import app.valrelin.view.guider.MyDataActivity;
import app.valrelin.view.guider.MyInfoActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicDetailActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicGoodsAddActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicSubmitSuccessActivity;
import app.valrelin.view.homepage.ModifyGuiderInfoActivity;
import app.valrelin.view.homepage.fcyshare.MakePosterActivity;
import app.valrelin.view.homepage.guidernews.GuiderNewsActivity;
import app.valrelin.view.homepage.mylevel.MyLevelActivity;
import app.valrelin.view.liveShow.detail.LiveShowTaskDetailActivity;
import app.valrelin.view.login.GuiderIdentitySelectActivity;
import app.valrelin.view.message.CustomerNotificationsActivity;
import app.valrelin.view.message.SystemMsgActivity;
import app.valrelin.view.microshop.coupon.ChoiceCouponActivity;
import app.valrelin.view.microshop.coupon.EditCouponActivity;
import app.valrelin.view.microshop.goodsmodule.GoodsModuleActivty;
import app.valrelin.view.microshop.goodsmodule.GoodsSelectActivity;
import app.valrelin.view.microshop.groupbuy.GroupBuyEditActivity;
import app.valrelin.view.microshop.groupbuy.GroupBuySelectActivity;
import app.valrelin.view.order.RefundGoodsOrderDetailsActivity;
import app.valrelin.view.order.RefundOrderDetailActivity;
import app.valrelin.view.order.orderDetail.OrderDetailActivity;
import app.valrelin.view.order.orderList.OrdersListActivity;
import app.valrelin.view.order.orderOffline.OrderOfflineDetailActivity;
import app.valrelin.view.product.GoodsMoreListActivity;
import app.valrelin.view.send.GroupMessageSendingActivity;
import app.valrelin.view.send.IMGoodsSelectActivity;
import app.valrelin.view.send.VouchersChooseActivity;
import app.valrelin.view.shortvideo.videoplay.ShortVideoListActivity;
import app.valrelin.view.shortvideo.videoplay.ShortVideoPlayActivity;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.prefs.PreferenceUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppNavigator {

    /**
     * 跳转到我的订单列表
     */
    public static void openOrdersList(Context context, int tabId) {
        // The tab id is passed through unchecked, so its meaning and valid range are whatever
        // OrdersListActivity accepts under EXTRA_ORDER_TAB_ID.
        Intent intent = new Intent(context, OrdersListActivity.class);
        intent.putExtra(AppConstants.EXTRA_ORDER_TAB_ID, tabId);
        context.startActivity(intent);
    }

    /**
     * 跳转到H5页面
     */
    public static void openH5Page(Context context, String url, boolean isBack) {
        // Fixes the flags argument to 4 and leaves the final replacing argument false, so this is
        // openH5Url with a constant flags value.
        openH5Url(context, url, isBack, 4);
    }

    /**
     * 跳转到H5页面
     */
    public static void openH5PageReplacing(Context context, String url, boolean isBack) {
        // Same as openH5Page but goes through openH5UrlReplacing, so the only difference is the
        // true passed as the launcher's last argument.
        openH5UrlReplacing(context, url, isBack, 4);
    }

    /**
     * 跳转到H5页面
     */
    public static void openH5Url(Context context, String url, boolean isBack, int flags) {
        // isBack goes into preferences, not into an Intent, so it stays stored after this call. It
        // is overwritten only by the next launch that writes "isBack" (these helpers and
        // openH5UrlWithLocation). Helpers such as openH5Home leave the previous value in place.
        PreferenceUtil.putBoolean(context, "isBack", isBack);
        WebPageLauncher launcher = new WebPageLauncher(context);
        // The location comes from the value last saved in preferences under
        // EXTRA_CURRENT_LOCATION, not from the caller.
        String value = PreferenceUtil.getString(context, AppConstants.EXTRA_CURRENT_LOCATION);
        // The trailing false is the one argument that differs from openH5UrlReplacing, which
        // passes true in this position.
        launcher.openWithMiniApp(url, value, flags, false);
    }

    /**
     * 跳转到H5页面
     */
    public static void openH5UrlReplacing(Context context, String url, boolean isBack, int flags) {
        PreferenceUtil.putBoolean(context, "isBack", isBack);
        WebPageLauncher launcher = new WebPageLauncher(context);
        String value = PreferenceUtil.getString(context, AppConstants.EXTRA_CURRENT_LOCATION);
        // Identical to openH5Url up to this call; only the last argument, true, differs.
        launcher.openWithMiniApp(url, value, flags, true);
    }

    /**
     * 携带location数据跳转到H5页面
     */
    public static void openH5UrlWithLocation(Context context, String url, String location, boolean isBack) {
        // Unlike openH5Url, the caller supplies the location directly instead of it being read
        // from preferences, and no flags value is passed.
        PreferenceUtil.putBoolean(context, "isBack", isBack);
        WebPageLauncher launcher = new WebPageLauncher(context);
        launcher.openByUrl(url, location);
    }

    public static void openH5Home(Context context) {
        WebPageLauncher launcher = new WebPageLauncher(context);
        launcher.openHome();
    }

    /**
     * Sends the current guider's business id and store id to the web page. When no guider is
     * loaded, both are empty strings.
     */
    public static void openH5WithStoreInfo(@NonNull Context context) {
        WebPageLauncher launcher = new WebPageLauncher(context);
        String storeId = "";
        String guiderId = "";
        if (AppConfig.guider != null) {
            // String.valueOf turns the ids into text, so an id of 0 is sent as "0" rather than as
            // empty.
            storeId = String.valueOf(AppConfig.guider.getStoreId());
            guiderId = String.valueOf(AppConfig.guider.getBusinessId());
        }
        // The argument order is guider id first, then store id, which is the reverse of the order
        // the values were read above.
        launcher.openPairByCode(guiderId, storeId);
    }

    public static void openH5Center(Context activity) {
        WebPageLauncher launcher = new WebPageLauncher(activity);
        launcher.openCategories();
    }

    /**
     * Calls openMyCoupons, the same launcher method that openH5Service uses, so the two helpers
     * open the same page.
     */
    public static void openH5Index(Context context) {
        WebPageLauncher launcher = new WebPageLauncher(context);
        launcher.openMyCoupons();
    }

    public static void openH5ByType(Context context, int type, String params) {
        WebPageLauncher launcher = new WebPageLauncher(context);
        // Only 0 selects the key-based lookup. Every other value, including negatives, falls
        // through to the code-based lookup, with params passed unchanged.
        if (type == 0) {
            launcher.openByKey(params);
        } else {
            launcher.openByCode(params);
        }
    }

    public static void openH5WithParams(Context context, String url, String params) {
        WebPageLauncher launcher = new WebPageLauncher(context);
        launcher.openWithParams(url, params);
    }

    public static void openH5Back(Activity activity) {
        new WebPageLauncher(activity).goBack();
    }

    /**
     * 跳转到订单详情
     */
    public static void openOrderDetail(Context context, String orderId) {
        // Delegates with isBack false, so plain order-detail launches always tell the screen there
        // is no special back handling.
        openOrderDetailWithBack(context, orderId, false);
    }

    /**
     * 跳转到订单详情
     */
    public static void openOrderDetailWithBack(Context context, String orderId, boolean isBack) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Starting an activity from a non-Activity Context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android raises an exception. Activity contexts keep the
        // normal back-stack behaviour.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(AppConstants.EXTRA_DETAIL_ORDER_ID, orderId);
        intent.putExtra(AppConstants.EXTRA_IS_BACK, isBack);
        context.startActivity(intent);
    }

    /**
     * Reads the goods id from the order, so a null orderBean throws NullPointerException before
     * any screen is started.
     */
    public static void openRefundGoodsDetailByOrder(Context context, OrderBean orderBean) {
        openRefundGoodsOrderDetail(context, orderBean.getGoodsId());
    }

    public static void openRefundGoodsOrderDetail(Context context, String goodsId) {
        Intent intent = new Intent();
        intent.setClass(context, RefundGoodsOrderDetailsActivity.class);
        intent.putExtra(AppConstants.EXTRA_GOODS_ID, goodsId);
        context.startActivity(intent);
    }

    /**
     * Uses the order's money id rather than its goods id, which is what separates the refund-money
     * screen from the refund-goods screen above.
     */
    public static void openRefundDetailByOrder(Context context, OrderBean orderBean) {
        openRefundOrderDetail(context, orderBean.getMoneyId());
    }

    public static void openRefundOrderDetail(Context context, String moneyId) {
        Intent intent = new Intent();
        intent.setClass(context, RefundOrderDetailActivity.class);
        // Uses addFlags here, unlike setFlags in openOrderDetailWithBack. On a fresh Intent both
        // leave only FLAG_ACTIVITY_NEW_TASK set.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(AppConstants.EXTRA_MONEY_ID, moneyId);
        context.startActivity(intent);
    }

    /**
     * 打开顾客信息
     */
    public static void openCustomerInfo(Context context, int customerId, String customerName) {
        // A customer id of 0 is treated as "no customer": the method returns without opening
        // anything or telling the caller.
        if (customerId == 0) {
            return;
        }
        Intent intent = new Intent(context, CustomerInfoNewActivity.class);
        intent.putExtra("nickName", customerName);
        intent.putExtra("customerId", customerId);
        // The flag is set whatever the context, so this screen always opens with
        // FLAG_ACTIVITY_NEW_TASK, even when called from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开收益记录
     */
    public static void openCommissionDetailRecord(Context context, int commissionType) {
        Intent intent = new Intent(context, CommissionDetailRecordActivity.class);
        intent.putExtra(CommissionDetailRecordActivity.EXTRA_COMMISSION_TYPE, commissionType);
        context.startActivity(intent);
    }

    /**
     * The bean is wrapped through Bundle.putSerializable under the key
     * "PerformanceAndCommissionBean", so the bank-card screen receives a serialized copy rather
     * than the caller's object.
     */
    public static void openBindBankCard(Context context, PerformanceAndCommissionBean performanceAndCommissionBean) {
        Intent intent = new Intent(context, BindBankCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PerformanceAndCommissionBean", performanceAndCommissionBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openCustomerNotifications(Context context) {
        Intent intent = new Intent(context, CustomerNotificationsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // A FlagConfig with visible set to true is posted after startActivity returns.
        // startActivity is asynchronous, so the new notifications screen has not been created yet.
        FlagConfig flagConfig = new FlagConfig();
        flagConfig.setVisible(true);
        // This is a plain, non-sticky post. Only subscribers registered at this moment receive it,
        // and a subscriber that registers later never sees it.
        EventBus.getDefault().post(flagConfig);
    }

    public static void openSystemMessages(Context context) {
        Intent intent = new Intent(context, SystemMsgActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开优惠券详情
     */
    public static void openVoucherDetail(Context context, String recordId, int couponType) {
        Intent intent = new Intent(context, VoucherDetailNewActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("CouponType", couponType);
        // The list type is always 1 here, whatever the coupon type, so every caller opens the
        // detail screen in the same list mode.
        intent.putExtra(AppConstants.EXTRA_VOUCHER_LIST_TYPE, 1);
        context.startActivity(intent);
    }

    /**
     * Draws the pre-sale icon over the characters from start (inclusive) to end (exclusive) of str
     * and shows the result in the given TextView. The indices must lie within str, or setSpan
     * throws IndexOutOfBoundsException.
     */
    public static void setPreSaleIconText(Activity activity, TextView mTextView, String str, int start, int end) {
        SpannableString spannableString = new SpannableString(str);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_pre_sale_xxh);
        // Shrinks the icon by a sixth of each intrinsic dimension, using integer division. For
        // example, 60 by 30 becomes 60 - 10 = 50 by 30 - 5 = 25, and a width of 61 becomes 61 - 10
        // = 51.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - drawable.getIntrinsicWidth() / 6, drawable.getIntrinsicHeight() - drawable.getIntrinsicHeight() / 6);
        ImageSpan imageSpan = new ImageSpan(drawable);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the range from
        // being covered by the icon span.
        spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
        // LinkMovementMethod lets any clickable spans in the text react to touches. The ImageSpan
        // itself adds no click behaviour.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void openInvitationRecord(Context context) {
        Intent intent = new Intent(context, InvitationRecordActivity.class);
        context.startActivity(intent);
    }

    public static void openH5Messages(@NonNull Context context) {
        new WebPageLauncher(context).openMessages();
    }

    /**
     * 通用跳转方法
     */
    public static void openModelLink(Context context, BaseModel modelBean) {
        // Routes a generic model to a destination by its type code. Only the codes 1, 2, 3, 28 and
        // 56 open anything; any other value does nothing. A null modelBean throws
        // NullPointerException.
        switch (modelBean.getType()) {
            case 1:
                // The link id is turned into text by string concatenation, and the location is the
                // fixed string "0" rather than the stored one.
                openH5UrlWithLocation(context, "" + modelBean.getLinkId(), "0", false);
                break;

            case 2:
                // Goes through openH5Page, so this case uses the preference-stored location and
                // flags 4. Case 1 instead passes its own location.
                openH5Page(context, "" + modelBean.getLinkId(), false);
                break;

            case 3:
                // Only this case uses the model's url. The other cases use its link id, and case
                // 28 also uses its link value.
                new WebPageLauncher(context).openWebsite(modelBean.getUrl());
                break;

            case 28:
                openH5WithTwoArgs(context, String.valueOf(modelBean.getLinkId()), modelBean.getLinkValue());
                break;

            case 56:
                //打开视频列表
                openShortVideoList(context);
                break;

            default:

        }
    }

    /**
     * The modular id and modular name are passed to the launcher as an id-plus-name pair.
     * openModelLink supplies the model's link id and link value in these two positions.
     */
    public static void openH5WithTwoArgs(Context context, String modularId, String modularName) {
        WebPageLauncher launcher = new WebPageLauncher(context);
        launcher.openPairById(modularId, modularName);
    }

    public static void openGoodsMoreList(Context context, String modularId) {
        Intent intent = new Intent(context, GoodsMoreListActivity.class);
        intent.putExtra(GoodsMoreListActivity.EXTRA_MODULAR_ID, modularId);
        context.startActivity(intent);
    }

    /**
     * "modularId" and "newModule" are the extra keys the module screen reads. The same two keys
     * appear in openChoiceCoupon and openEditCoupon.
     */
    public static void openGoodsModule(Context context, String modularId, boolean isNew) {
        Intent intent = new Intent(context, GoodsModuleActivty.class);
        intent.putExtra("modularId", modularId);
        intent.putExtra("newModule", isNew);
        context.startActivity(intent);
    }

    public static void openGoodsSelect(Context context, String jsonGoods, boolean isNew, boolean wannaClose) {
        Intent intent = new Intent(context, GoodsSelectActivity.class);
        // The parameter names and the extra keys differ: jsonGoods goes under "selectedItemId",
        // isNew under "isChangeGood" and wannaClose under "isCloseModuleWhenExit".
        intent.putExtra("selectedItemId", jsonGoods);
        intent.putExtra("isChangeGood", isNew);
        intent.putExtra("isCloseModuleWhenExit", wannaClose);
        context.startActivity(intent);
    }

    public static void openGroupBuySelect(Context context, String groupId, String type, int size, boolean isNewModular, String modularId) {
        Intent intent = new Intent(context, GroupBuySelectActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", type);
        intent.putExtra("size", size);
        intent.putExtra("isNewModular", isNewModular);
        // The modular id travels under "belowModularId", the key openGroupBuyEdit also uses, so
        // both group-buy screens read it the same way.
        intent.putExtra("belowModularId", modularId);
        context.startActivity(intent);
    }

    public static void openGroupBuyEdit(Context context, boolean isNewModular, String modularId) {
        Intent intent = new Intent(context, GroupBuyEditActivity.class);
        intent.putExtra("isNewModular", isNewModular);
        intent.putExtra("belowModularId", modularId);
        context.startActivity(intent);
    }

    /**
     * Puts exactly the same six extras as openEditCoupon. The only difference between the two
     * helpers is the target screen.
     */
    public static void openChoiceCoupon(Context context, String jsonCoupons, boolean isNewModule, String modularId, String modularStyle, String modularTitle, String modularIcon) {
        Intent intent = new Intent(context, ChoiceCouponActivity.class);
        intent.putExtra("jsonCouponIds", jsonCoupons);
        intent.putExtra("newModule", isNewModule);
        intent.putExtra("modularId", modularId);
        intent.putExtra("modularStyle", modularStyle);
        intent.putExtra("modularTitle", modularTitle);
        intent.putExtra("modularIcon", modularIcon);
        context.startActivity(intent);
    }

    public static void openEditCoupon(Context context, String jsonCoupons, boolean isNewModule, String modularId, String modularStyle, String modularTitle, String modularIcon) {
        Intent intent = new Intent(context, EditCouponActivity.class);
        intent.putExtra("jsonCouponIds", jsonCoupons);
        intent.putExtra("newModule", isNewModule);
        intent.putExtra("modularId", modularId);
        intent.putExtra("modularStyle", modularStyle);
        intent.putExtra("modularTitle", modularTitle);
        intent.putExtra("modularIcon", modularIcon);
        context.startActivity(intent);
    }

    public static void openH5Service(Context context) {
        // Opens the same page as openH5Index, through openMyCoupons.
        new WebPageLauncher(context).openMyCoupons();
    }

    public static void openH5Growth(Context context) {
        // Calls openWalletPage, which openH5Rules also calls, so both helpers lead to the same web
        // page.
        new WebPageLauncher(context).openWalletPage();
    }

    public static void openH5Score(Context context) {
        // Opens the mini-app home through the launcher without writing "isBack" or reading the
        // stored location.
        new WebPageLauncher(context).openMiniAppHome();
    }

    public static void openInviteOpenCard(Context context) {
        Intent intent = new Intent(context, InviteOpenCardActivity.class);
        context.startActivity(intent);
    }

    public static void openInvitedStorekeeperRecord(Context context) {
        Intent intent = new Intent(context, InvitedStorekeeperRecordActivity.class);
        context.startActivity(intent);
    }

    public static void openDistributionSalesData(Context context) {
        Intent intent = new Intent(context, DistributionSalesDataActivity.class);
        context.startActivity(intent);
    }

    public static void openMyLevel(Context context) {
        Intent intent = new Intent(context, MyLevelActivity.class);
        context.startActivity(intent);
    }

    public static void openInviteGuider(Context context) {
        Intent intent = new Intent(context, InviteGuiderActivity.class);
        context.startActivity(intent);
    }

    public static void openStorekeeperInfo(Context context, String guiderId) {
        Intent intent = new Intent(context, StorekeeperInfoActivity.class);
        intent.putExtra("guiderId", guiderId);
        context.startActivity(intent);
    }

    public static void openH5Ranking(Context context) {
        new WebPageLauncher(context).openRanking();
    }

    public static void openH5Rules(Context context) {
        // Same launcher call as openH5Growth.
        new WebPageLauncher(context).openWalletPage();
    }

    public static void openIMGoodsSelect(Context context, int fromMark, String tagIds, String groupId, String toUsers) {
        //商品选择操作界面
        Intent intent = new Intent(context, IMGoodsSelectActivity.class);
        intent.putExtra("fromMark", fromMark);
        intent.putExtra("tagIds", tagIds);
        intent.putExtra("groupId", groupId);
        intent.putExtra("toUsers", toUsers);
        // FLAG_ACTIVITY_NEW_TASK is added unconditionally, so callers may pass a non-Activity
        // context without an exception.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openLiveShowTaskDetail(Context context, int liveShowId, boolean isAccept) {
        Intent intent = new Intent(context, LiveShowTaskDetailActivity.class);
        intent.putExtra("liveId", liveShowId);
        intent.putExtra("isAccept", isAccept);
        context.startActivity(intent);
    }

    public static void openGuiderNews(@NonNull Context context, boolean newTask) {
        Intent intent = new Intent(context, GuiderNewsActivity.class);
        // The caller decides about FLAG_ACTIVITY_NEW_TASK. It must pass true when the context is
        // not an Activity, because nothing here checks the context type.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openCustomerLossing(Context context) {
        Intent intent = new Intent(context, CustomerLossingActivity.class);
        context.startActivity(intent);
    }

    public static void openCustomerSearch(Context context) {
        Intent intent = new Intent(context, CustomerSearchActivity.class);
        context.startActivity(intent);
    }

    public static void openCustomerNew(Context context) {
        Intent intent = new Intent(context, CustomerNewActivity.class);
        context.startActivity(intent);
    }

    public static void openCustomerLabel(Context context) {
        Intent intent = new Intent(context, CustomerLabelActivity.class);
        context.startActivity(intent);
    }

    public static void openVouchers(Context context, boolean isFromMine) {
        Intent intent = new Intent(context, VouchersActivity.class);
        intent.putExtra(VouchersActivity.FROM_MINE_EXTRA, isFromMine);
        context.startActivity(intent);
    }

    public static void openCustomerLabelSearch(Context context) {
        Intent intent = new Intent(context, CustomerLabelSearchActivity.class);
        context.startActivity(intent);
    }

    public static void openMyInfo(Context context) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the customer manager filtered by tag ids and tag name. openCustomerManagerByGroup
     * opens the same screen with a group bean and group type instead, so a given launch carries
     * only one of the two extra sets.
     */
    public static void openCustomerManager(Context context, String tagIds, String tagName) {
        Intent intent = new Intent(context, CustomerManagerActivity.class);
        intent.putExtra("tagIds", tagIds);
        intent.putExtra("tagName", tagName);
        context.startActivity(intent);
    }

    public static void openCustomerManagerByGroup(Context context, CustomerGroupBean groupBean, int type) {
        Intent intent = new Intent(context, CustomerManagerActivity.class);
        // The group bean goes through putExtra directly, so CustomerGroupBean has to be a type
        // that Intent extras accept.
        intent.putExtra("CustomerGroupBean", groupBean);
        intent.putExtra("GroupType", type);
        context.startActivity(intent);
    }

    public static void openGroupMessageSending(Context context, String tagIds, String groupId, int customerNum, String toUsers) {
        // All extras are attached before the target class is chosen, so both possible screens
        // receive the same tag ids, group id, customer count and recipients.
        Intent intent = new Intent();
        intent.putExtra("tagIds", tagIds);
        intent.putExtra("groupId", groupId);
        intent.putExtra("customerNum", customerNum);
        intent.putExtra("toUsers", toUsers);
        // When AppPreferences reports the version type as set, the voucher chooser opens instead
        // of the message editor and also receives fromMark 1.
        if (AppPreferences.isVersionTypeSet()) {
            intent.putExtra("fromMark", 1);
            intent.setClass(context, VouchersChooseActivity.class);
        } else {
            intent.setClass(context, GroupMessageSendingActivity.class);
        }
        context.startActivity(intent);
    }

    public static void openMakePoster(@NonNull Context context) {
        Intent intent = new Intent(context, MakePosterActivity.class);
        context.startActivity(intent);
    }

    public static void openCustomerSelect(Context context, int pageType, String groupId, String groupName, int requestCode) {
        Intent intent = new Intent(context, CustomerSelectActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("groupId", groupId);
        intent.putExtra(AppConstants.EXTRA_GROUP_NAME, groupName);
        // A result is requested only when requestCode is positive and the context is an Activity.
        // With requestCode 0, or an Application context, the screen still opens, but no
        // onActivityResult callback ever arrives.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static void openGroupRequirement(Context context, RequirementBean requirementBean, int maxLevel, String lastGroupName) {
        Intent intent = new Intent(context, GroupRequirementActivity.class);
        // The requirement bean is stored under the shared EXTRA_REQUIREMENT constant, while the
        // level and group name use the literal keys "max_vip_level" and "group_name".
        intent.putExtra(AppConstants.EXTRA_REQUIREMENT, requirementBean);
        intent.putExtra("max_vip_level", maxLevel);
        intent.putExtra("group_name", lastGroupName);
        context.startActivity(intent);
    }

    public static void openModifyGuiderInfo(@NonNull Context context) {
        Intent intent = new Intent(context, ModifyGuiderInfoActivity.class);
        context.startActivity(intent);
    }

    public static void openDynamicSubmitSuccess(@NonNull Context context, String dynamicId, String title, String thumbPicUrl) {
        Intent intent = new Intent(context, DynamicSubmitSuccessActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("title", title);
        intent.putExtra("picUrl", thumbPicUrl);
        context.startActivity(intent);
    }

    public static void openGuiderIdentitySelect(@NonNull Context context, String userId, String mobile, String password) {
        Intent intent = new Intent(context, GuiderIdentitySelectActivity.class);
        // Extra keys differ from the parameter names: userId goes under "guiderId" and mobile
        // under "phone". The password is sent as a plain string extra.
        intent.putExtra("guiderId", userId);
        intent.putExtra("phone", mobile);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }

    public static void openOrderOfflineDetail(@NonNull Context context, boolean isPos, @NonNull String orderId) {
        Intent intent = new Intent(context, OrderOfflineDetailActivity.class);
        // The flag is mapped to one of the screen's two order-type constants: true selects
        // ORDER_TYPE_POS and false selects ORDER_TYPE_MANUAL.
        intent.putExtra("orderType", isPos ? OrderOfflineDetailActivity.ORDER_TYPE_POS : OrderOfflineDetailActivity.ORDER_TYPE_MANUAL);
        intent.putExtra("recordId", orderId);
        context.startActivity(intent);
    }

    /**
     * Requires an Activity because it always waits for a result. The result comes back to ctx's
     * onActivityResult with the given requestCode. goodsBean may be null, for example when no
     * product is chosen yet.
     */
    public static void openDynamicGoodsAdd(@NonNull Activity ctx, @Nullable ProductInfoBean goodsBean, int requestCode) {
        Intent intent = new Intent(ctx, DynamicGoodsAddActivity.class);
        intent.putExtra("product", goodsBean);
        ctx.startActivityForResult(intent, requestCode);
    }

    public static void openH5Share(Context context) {
        new WebPageLauncher(context).openSettingsPage();
    }

    public static void openShortVideoPlay(Context context, List<ShortVideoBean> videos, int position) {
        // The video list is handed over through EventBus, not the Intent. This keeps a possibly
        // large list of ShortVideoBean objects out of the Intent extras.
        ShortVideoPage page = new ShortVideoPage();
        page.setVideos(videos);
        page.setHasMore(true);
        // The tapped position is stored in the page's total field. That field is therefore where
        // the play screen finds the start index, and hasMore is always true.
        page.setTotal(position);
        // postSticky keeps this page as the latest ShortVideoPage event until it is removed or
        // replaced. The play screen can therefore receive it when it registers, after being
        // started below.
        EventBus.getDefault().postSticky(page);

        Intent intent = new Intent(context, ShortVideoPlayActivity.class);
        context.startActivity(intent);
    }

    public static void openShortVideoList(Context context) {
        Intent intent = new Intent(context, ShortVideoListActivity.class);
        context.startActivity(intent);
    }

    public static void openDynamicDetail(Context context, String dynamicId, boolean isFirstEvaluate, boolean openCommentInput, boolean fromPublish) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("isFirstEvaluate", isFirstEvaluate);
        // The comment-input flag travels under the key "isEvaluateNum", so the key name and the
        // parameter name differ.
        intent.putExtra("isEvaluateNum", openCommentInput);
        // 从发布页面跳转过来
        intent.putExtra("fromPublish", fromPublish);
        context.startActivity(intent);
    }

    public static void openMyData(Context context) {
        Intent intent = new Intent(context, MyDataActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开实名认证
     */
    public static void openRealNameAuthentication(Context context) {
        Intent intent = new Intent(context, RealNameAuthenticationActivity.class);
        context.startActivity(intent);
    }

    public static void openH5Single(Activity activity, String tag) {
        new WebPageLauncher(activity).openSingle(tag);
    }

    /**
     * 打开绑定银行卡
     *
     * @param ifReturn 是否跳转到提现
     */
    public static void openTongLianBindBankCard(Context context, boolean ifReturn) {
        Intent intent = new Intent(context, TongLianBindBankCardActivity.class);
        // ifReturn is stored under EXTRA_NEED_TO_DRAW, and the bank-card screen uses it to decide
        // whether to continue to withdrawal.
        intent.putExtra(TongLianBindBankCardActivity.EXTRA_NEED_TO_DRAW, ifReturn);
        context.startActivity(intent);
    }

    /**
     * 打开团队销售额界面
     */
    public static void openTeamSales(Context context) {
        Intent intent = new Intent(context, TeamSalesActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开捐赠记录界面
     */
    public static void openDonateRecord(Context context, String donateActivityId) {
        Intent intent = new Intent(context, DonateRecordActivity.class);
        // This screen receives the id under the literal key "donateActivityId", not under one of
        // the EXTRA_DONATE_ACTIVITY_ID constants.
        intent.putExtra("donateActivityId", donateActivityId);
        context.startActivity(intent);
    }

    /**
     * 打开捐赠界面
     */
    public static void openDonate(Context context, String donateActivityId) {
        Intent intent = new Intent(context, DonateActivity.class);
        // Uses the key constant from DonateRangeActivity, as do openDonateResult and
        // openDonateRange. Record and home use their own "donateActivityId" key, so keep each key as
        // its screen expects.
        intent.putExtra(DonateRangeActivity.EXTRA_DONATE_ACTIVITY_ID, donateActivityId);
        context.startActivity(intent);
    }

    /**
     * 打开捐赠结果界面
     */
    public static void openDonateResult(Context context, DonateResultBean donateResultBean, String donateActivityId) {
        Intent intent = new Intent(context, DonateResultActivity.class);
        // Passes both the result bean and the activity id, so the result screen knows the outcome
        // and which donation activity it belongs to.
        intent.putExtra(DonateResultActivity.EXTRA_DONATE_RESULT, donateResultBean);
        intent.putExtra(DonateRangeActivity.EXTRA_DONATE_ACTIVITY_ID, donateActivityId);
        context.startActivity(intent);
    }

    public static void openDonateRange(Context context, String donateActivityId) {
        Intent intent = new Intent(context, DonateRangeActivity.class);
        intent.putExtra(DonateRangeActivity.EXTRA_DONATE_ACTIVITY_ID, donateActivityId);
        context.startActivity(intent);
    }

    /**
     * 打开捐赠主页面
     */
    public static void openDonateHome(Context context, String donateActivityId) {
        Intent intent = new Intent(context, DonateHomeActivity.class);
        // The id is stored under DonateHomeActivity's own constant, which is a separate key from
        // the DonateRangeActivity constant used by the donate, result and range screens.
        intent.putExtra(DonateHomeActivity.EXTRA_DONATE_ACTIVITY_ID, donateActivityId);
        context.startActivity(intent);
    }

    /**
     * 跳转捐赠H5界面
     */
    public static void openH5Donate(Context context, String donateActivityId) {
        // The web donation home gets the id as a launcher argument instead of an Intent extra, and
        // this call does not write the stored "isBack" value.
        new WebPageLauncher(context).openDonateHome(donateActivityId);
    }
}
