/*
 * Shows the guide's personal-center tab and sends taps on its rows to the matching screens. On
 * resume, and whenever an EmptyModel event is posted, it asks MinePresenter for the profile and
 * the payment-authentication info. The presenter answers through showMineInfo and
 * showAuthenticInfo, which fill the views and cache the beans in homeMineInfo and guiderAuthentic.
 * clickItemBiz reads those cached beans, so taps that depend on them do nothing until the matching
 * load has succeeded. EventBus registration in initView is paired with unregistration in
 * onDestroy.
 */
package app.valrelin.view.homepage.minetab;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.EmptyModel;
import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;
import app.valrelin.model.javabean.homepage.HomeMineInfoBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.udesk.UdeskHelper;
import app.valrelin.view.commission.BindBankCardActivity;
import app.valrelin.view.commission.MyBindBankActivity;
import app.valrelin.view.commission.WithdrawNewActivity;
import app.valrelin.view.customView.ServiceWxDialog;
import app.valrelin.view.homepage.AboutQuestionsActivity;
import app.valrelin.view.homepage.mylevel.MyLevelActivity;
import app.valrelin.view.order.orderList.OrdersListActivity;
import app.valrelin.view.settting.OpinionActivity;
import app.valrelin.view.settting.SystemSettingActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.click.ClickThrottle;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.udesk.db.UdeskDBManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mine Fragment 《个人中心》
 */

public class MineFragment extends DgBaseMvpFragment<MinePresenter> implements MineContract.View2 {
    /**
     * The value getIsBindBank must equal for isBankBound to report a bound card; any other value,
     * including null, counts as not bound.
     */
    private static final String YES_FLAG = "1";

    @LayoutRes
    private final static int layoutId = R.layout.fragment_mine;
    @Bind(R.id.mine_portrait_iv)
    ImageView mIvGuiderPortrait;//导购头像
    @Bind(R.id.mine_guider_name_tv)
    TextView mTvGuiderNick;//导购昵称
    @Bind(R.id.mine_level_tv)
    TextView mTvLevel;//导购等级
    @Bind(R.id.mine_store_name_tv)
    TextView mTvStoreName;//所属门店
    @Bind(R.id.mine_item_voucher_count_tv)
    TextView mTvVoucherCount;//优惠券个数
    @Bind(R.id.mine_im_service_rl)
    RelativeLayout mRlService;//联系专属顾问
    @Bind(R.id.mine_palceholde_view)
    View mPlaceHolderView;//如果未设置导购
    @Bind(R.id.mine_switch_business_cv)
    CardView mMineSwitchBusinessCv;
    @Bind(R.id.mine_current_business_tv)
    TextView mMineCurrentBusinessTv;
    @Bind(R.id.mine_info_percent_seekbar)
    SeekBar mineInfoPercentSeekbar;//名片完善度
    @Bind(R.id.mine_update_card_percent_tv)
    TextView mineUpdateCardPercentTv;//完善资料百分比
    @Bind(R.id.mine_contact_service_view)
    View mineContactServiceView;//联系客服
    @Bind(R.id.mine_contact_service_tv)
    TextView mineContactServiceTv;
    @Bind(R.id.mine_service_is_read_iv)
    ImageView mineServiceIsReadIv;
    @Bind(R.id.mine_contact_service_ll)
    LinearLayout mineContactServiceLl;
    @Bind(R.id.toolvar_view)
    View toolbarView;

    /**
     * One instance guards every row in clickItemBiz, so whatever interval it enforces (built with
     * 1000L) is shared across rows, not tracked per row.
     */
    private ClickThrottle clickThrottle = new ClickThrottle(1000L);//点击防抖器
    private ContactGuideDialog contactGuideDialog;
    /**
     * Last profile delivered by showMineInfo; it is null until the first successful load, which
     * the consultant row, the WeChat row and isBankBound all depend on.
     */
    private HomeMineInfoBean homeMineInfo;
    private ServiceWxDialog serviceWxDialog;
    /**
     * Stays null if the authentication request never succeeds, because the presenter drops its
     * errors; the receipt-account row then ignores taps.
     */
    private GuiderAllInPayAuthenticBean guiderAuthentic;//导购认证信息

    @NonNull
    @Override
    public MinePresenter createPresenter() {
        return createMinePresenter();
    }

    @Override
    protected void initView() {
        // Must be matched by the unregister in onDestroy; EventBus throws if the same subscriber
        // is registered twice.
        EventBus.getDefault().register(this);
        initViewVisibility();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().bindToolbar(toolbarView, false);
    }

    /**
     * Starts both requests independently; neither waits for the other, so showMineInfo and
     * showAuthenticInfo may arrive in either order.
     */
    private void refreshMineInfo() {
        getPresenter().loadMineInfo();
        getPresenter().loadAuthenticInfo();
    }

    @NonNull
    public MinePresenter createMinePresenter() {
        return new MinePresenter(getContext());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs both loads on every resume, including on return from any screen started in
        // clickItemBiz.
        refreshMineInfo();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops onEventUpdateMyInfo from starting loads for a
        // fragment that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads the preference flags only when initView runs, so a later change to the multi-business
     * or service setting shows only after the next initView.
     */
    private void initViewVisibility() {
        mMineSwitchBusinessCv.setVisibility(AppPreferences.isMultiBusiness() ? View.VISIBLE : View.GONE);
        mineContactServiceLl.setVisibility(AppPreferences.isServiceOpen() ? View.VISIBLE : View.GONE);
        mineContactServiceView.setVisibility(AppPreferences.isServiceOpen() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMineInfo(HomeMineInfoBean mineInfo) {
        homeMineInfo = mineInfo;
        // The portrait URL is requested at 58sp converted to pixels, so the requested size follows
        // the device's density and font scale.
        String url = ImageUrlHelper.getImageUrl(getContext(), mineInfo.getGuiderLogoUrl(), SizeUtils.sp2px(58.0F));
        ImageLoader2.getInstance().display(url, mIvGuiderPortrait, R.drawable.img_default_guider_border, 1.0F, R.color.white);
        mTvGuiderNick.setText(mineInfo.getGuiderNick());
        mTvLevel.setText(mineInfo.getVipLevel());
        mTvStoreName.setText(mineInfo.getStoreName());
        // mRlService and mPlaceHolderView use the same test with the outcomes swapped, so exactly
        // one of them is visible: with both the WeChat number and the mobile empty the placeholder
        // shows, and if either is set the consultant row shows.
        mRlService.setVisibility(StringUtils.isEmpty(mineInfo.getInvitWechatNumber()) && StringUtils.isEmpty(mineInfo.getInvitGuiderMobile()) ? View.GONE : View.VISIBLE);
        mPlaceHolderView.setVisibility(StringUtils.isEmpty(mineInfo.getInvitWechatNumber()) && StringUtils.isEmpty(mineInfo.getInvitGuiderMobile()) ? View.VISIBLE : View.GONE);
        // At 100 or more the thumb is removed so the bar reads as complete; for example "85" keeps
        // the ring thumb and sets progress 85, and the bar is then disabled so the user cannot
        // drag it.
        mineInfoPercentSeekbar.setThumb(NumberUtils.toInt(mineInfo.getCompletedPercent()) >= 100 ? null : getResources().getDrawable(R.drawable.ic_ring));
        mineInfoPercentSeekbar.setProgress(NumberUtils.toInt(mineInfo.getCompletedPercent()));
        mineInfoPercentSeekbar.setEnabled(false);
        // The label and the percentage get separate colors; an empty percent shows "0%", otherwise
        // the raw string gets "%" appended, so "85" becomes "85%".
        mineUpdateCardPercentTv.setText(new SpanUtils()
                .append("名片资料完善度")
                .setForegroundColor(getResources().getColor(R.color.normal_text_color))
                .append(StringUtils.isEmpty(mineInfo.getCompletedPercent()) ? "0%" : mineInfo.getCompletedPercent() + "%")
                .setForegroundColor(getResources().getColor(R.color.main_color))
                .create());
        // The unread count is read from the local chat database when the profile arrives, so the
        // unread dot changes only when the profile is reloaded.
        int unReadMessageCount = UdeskDBManager.getInstance().getUnReadMessageCount();
        // Cash and discount coupons are summed before display: 60 + 50 = 110 shows "99+", 3 + 0
        // shows "3", and a total of 0 hides the badge.
        int voucherCount = NumberUtils.toInt(mineInfo.getCashCouponNum()) + NumberUtils.toInt(mineInfo.getDisCountCoupon());
        mTvVoucherCount.setText(voucherCount > 99 ? "99+" : Integer.toString(voucherCount));
        mTvVoucherCount.setVisibility(voucherCount == 0 ? View.GONE : View.VISIBLE);
        // The unread dot needs both the service switch and at least one unread message, which
        // matches initViewVisibility hiding the whole service row when the switch is off.
        mineServiceIsReadIv.setVisibility(AppPreferences.isServiceOpen() && unReadMessageCount > 0 ? View.VISIBLE : View.GONE);
        // The business name comes from the stored guider config, not from the profile response.
        mMineCurrentBusinessTv.setText("当前商家：" + AppConfig.getGuider().getBusinessName());
    }

    @Override
    public void showAuthenticInfo(GuiderAllInPayAuthenticBean authenticBean) {
        // Only caches the bean; nothing on screen changes until the receipt-account row is tapped.
        this.guiderAuthentic = authenticBean;
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMyInfo(EmptyModel event) {
        refreshMineInfo();
    }

    /* 全部ItemView的事件回调 */
    @OnClick({R.id.mine_user_info_rl, R.id.mine_voucher_rl, R.id.mine_im_service_rl,
            R.id.mine_system_setting_tv, R.id.mine_suggestion_feedback_tv, R.id.mine_common_question_tv,
            R.id.mine_receipt_account_rl, R.id.mine_customer_order_rl, R.id.mine_contact_service_tv,
            R.id.mine_level_rl, R.id.mine_update_card_tv, R.id.mine_switch_business_cv, R.id.mine_service_wx_tv})
    public void clickItemBiz(@NonNull View v) {
        // The throttle check comes before the switch, so a rejected tap does nothing for any row.
        if (clickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.mine_update_card_tv:
                //完善名片
                AppNavigator.openMyData(getActivity());
                break;
            case R.id.mine_voucher_rl:
                //我的优惠券
                AppNavigator.openVouchers(mContext, true);
                break;
            case R.id.mine_im_service_rl:
                //联系专属顾问
                if (homeMineInfo == null) return;
                // The dialog is created once and reused; showGuiderInfo runs before every show so
                // the dialog reflects the latest homeMineInfo.
                if (contactGuideDialog == null) contactGuideDialog = new ContactGuideDialog(getActivity());
                contactGuideDialog.showGuiderInfo(homeMineInfo);
                contactGuideDialog.show();
                break;
            case R.id.mine_service_wx_tv:
                //微信二维码
                if (homeMineInfo == null) return;
                // Created once and reused; showDialog receives the current homeMineInfo each time.
                if (serviceWxDialog == null) serviceWxDialog = new ServiceWxDialog();
                serviceWxDialog.showDialog(getFragmentManager(), homeMineInfo);
                break;
            case R.id.mine_contact_service_tv:
                //联系客服
                UdeskHelper.getInstance().openChat();
                break;
            case R.id.mine_level_rl:
                //我的等级
                startActivity(new Intent(mContext, MyLevelActivity.class));
                break;
            case R.id.mine_customer_order_rl:
                //我的订单
                startActivity(new Intent(mContext, OrdersListActivity.class));
                break;
            case R.id.mine_receipt_account_rl:
                //收款账户
                if (guiderAuthentic == null) return;
                // With the pay service open, the route is chosen in three steps. If real-name and
                // phone are both set but no card is bound, the bind-card flow opens. If all three
                // are set, WithdrawNewActivity opens. If real-name or phone is missing, real-name
                // authentication opens first.
                if (guiderAuthentic.isOpenAllInPay()) {
                    if (guiderAuthentic.isRealNameAuthentic() && guiderAuthentic.isBindPhone()) {
                        if (!guiderAuthentic.isBindAllInPayBank()) {
                            AppNavigator.openTongLianBindBankCard(getActivity(), true);
                        } else {
                            Intent intent = new Intent(getActivity(), WithdrawNewActivity.class);
                            // The withdrawal screen receives the extra "method" with the value 2.
                            intent.putExtra("method", 2);
                            startActivity(intent);
                        }
                    } else {
                        AppNavigator.openRealNameAuthentication(getActivity());
                    }
                } else {
                    // With the pay service off, the choice rests on the profile's bank flag, so
                    // this path needs homeMineInfo rather than guiderAuthentic; without a loaded
                    // profile it opens the bind-card screen.
                    if (isBankBound()) {
                        startActivity(new Intent(getActivity(), MyBindBankActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), BindBankCardActivity.class));
                    }
                }
                break;
            case R.id.mine_user_info_rl:
                //我的资料
                AppNavigator.openMyInfo(getActivity());
                break;
            case R.id.mine_common_question_tv:
                // 常见问题
                startActivity(new Intent(mContext, AboutQuestionsActivity.class));
                break;
            case R.id.mine_suggestion_feedback_tv:
                // 意见反馈
                startActivity(new Intent(mContext, OpinionActivity.class));
                break;
            case R.id.mine_system_setting_tv:
                // 系统设置
                startActivity(new Intent(mContext, SystemSettingActivity.class));
                break;
            case R.id.mine_switch_business_cv:
                //切换商家
                AppNavigator.openGuiderIdentitySelect(mContext, AppConfig.getGuider().getGuiderId() + "", "", "");
                break;
        }
    }

    /**
     * For example, getIsBindBank "1" gives true, while "0" or null gives false, because equals is
     * called on the constant.
     */
    private boolean isBankBound() {
        // ObjectUtils.isNotEmpty guards against a null homeMineInfo before its flag is read.
        return ObjectUtils.isNotEmpty(homeMineInfo) && YES_FLAG.equals(homeMineInfo.getIsBindBank());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; from here the bound view fields are null until the view
        // is bound again.
        ButterKnife.unbind(this);
    }
}
