/*
 * Shows one coupon's details. It reads coupon type, record id, terminal, customer id and list
 * source from the launching intent, colors the screen by that type, and asks CouponPresenter for
 * the detail, with or without coordinates depending on the list source. When the presenter calls
 * showCouponDetail, it fills the views. Two click streams, throttled to one per second, open the
 * applicable-store and applicable-goods screens using ids that the response may overwrite.
 * voucherListType equal to 1 selects the location-free path for the request, the store-list id and
 * the store-count text.
 */
package app.valrelin.view.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.coupon.CouponDetailBean;
import app.valrelin.model.javabean.coupon.StoreBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.presenter.coupon.CouponContract;
import app.valrelin.presenter.coupon.CouponPresenter;
import app.valrelin.sdk.location.LocationHelper;
import app.valrelin.sdk.location.LocationListener;
import app.valrelin.view.store.GoodsListActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import moncity.amapcenter.LocationInfo;
import rx.functions.Action1;

/**
 * Implements CouponView so the presenter can push either the loaded detail or an error message
 * back. Fields marked with Bind are filled by the paired ViewBinder.
 */
public class VoucherDetailNewActivity extends DgBaseMvpActivity implements CouponContract.CouponView {

    /**
     * 当前小票详情来源
     */
    private int voucherListType = 0;

    /**
     * 经度
     */
    private double longitude = 0;
    /**
     * 纬度
     */
    private double latitude = 0;

    @Bind(R.id.head_image_iv)
    ImageView mHeadImageIv;
    @Bind(R.id.coupon_value)
    TextView mCouponValueTv;
    @Bind(R.id.useCouponTerminalTips)
    TextView mUseCouponTerminalTipsTv;

    @Bind(R.id.limit_time)
    TextView mLimitTimeTv;
    @Bind(R.id.coupon_from)
    TextView mCouponFromTv;
    @Bind(R.id.limit_range)
    TextView mLimitRangeTv;
    @Bind(R.id.distance_tv)
    TextView mDistanceTv;
    @Bind(R.id.ramark_tv)
    TextView mRemarkTv;
    @Bind(R.id.ramark_label)
    TextView mRemarkLabelTv;
    @Bind(R.id.receive_info_rl)
    RelativeLayout mReceiveInfoRl;
    @Bind(R.id.receive_info)
    TextView mReceiveInfoTv;
    @Bind(R.id.limit_range_right_arrow_iv)
    ImageView mLimitRangeRightArrowIv;

    /**
     * Its text color is set first by applyThemeColors and set again from the response's type in
     * showCouponDetail for types 1, 3, 4 and 8; type 5 leaves the earlier color.
     */
    @Bind(R.id.can_use_deposit_tips_tv)
    TextView mCanUserDepositTipsTv;// 储值可用提示
    /**
     * 使用规则
     */
    @Bind(R.id.voucher_explain)
    TextView mVoucherExplain;
    @Bind(R.id.coupon_limit_tips_tv)
    TextView mCouponLimitTipsTv;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Stays null until showCouponDetail sets it from the response. The store click sends it as
     * couponId unless voucherListType is 1, so a click before the detail arrives sends null.
     */
    private String couponId;

    /**
     * 卡券ID,作为请求详情接口的参数
     */
    private String recordId;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 使用终端
     */
    private int useCouponTerminal;
    /**
     * 优惠券类型
     */
    private int couponType;
    /**
     * 福利券：已领取人数
     */
    private String alreadyIncrementCoupon;
    /**
     * 福利券：领取人数上限
     */
    private String totalIncrementCoupon;
    /**
     * 福利券，每次增值数
     */
    private String shareAddValue;
    /**
     * 卡券详情结果集实体
     */
    private CouponDetailBean couponDetail;

    /**
     * 创建绑定的 presenter
     */
    @Override
    public @NonNull
    MvpPresenter createPresenter() {
        // The cast in requestVoucherDetail relies on this returning a CouponPresenter.
        return buildPresenter();
    }

    @Override
    protected void initView() {
        // Order matters: loadIntentExtras must set couponType before setupViews colors the screen.
        // The request in loadLocationAndRequest needs recordId, customerId and voucherListType
        // from the intent.
        initToolbar();
        loadIntentExtras();
        loadLocationAndRequest();
    }

    /**
     * 创建一个 Presenter
     */
    @NonNull
    public CouponPresenter buildPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar, false);
    }

    public void loadIntentExtras() {
        // Defaults when an extra is missing are couponType 1, useCouponTerminal 2 and
        // voucherListType 0, while recordId and customerId stay null. With a null intent the
        // fields keep their initial zero or null values, and setupViews still runs.
        Intent intent = getIntent();
        if (intent != null) {
            // 卡券的类型
            couponType = intent.getIntExtra("CouponType", 1);
            // 卡券ID
            recordId = intent.getStringExtra("recordId");
            // 使用终端
            useCouponTerminal = intent.getIntExtra("useCouponTerminal", 2);
            // 客户id
            customerId = intent.getStringExtra("customerId");
            // 小票详情跳转来源
            voucherListType = intent.getIntExtra(AppConstants.EXTRA_VOUCHER_LIST_TYPE, 0);
        }
        setupViews();
    }

    private void setupViews() {
        toolbarTitle.setText("券详情");
        // The back arrow only finishes the activity, with no result set.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // applyThemeColors switches on couponType, which loadIntentExtras has just assigned.
        applyThemeColors();
        bindClickListeners();
    }

    private void bindClickListeners() {
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // opens one screen. With list source 1 the intent's recordId goes out as couponId;
        // otherwise the response's couponId is sent.
        RxView.clicks(findViewById(R.id.limit_store_rl)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                if (voucherListType == 1) {
                    intent.putExtra("couponId", recordId);
                } else {
                    intent.putExtra("couponId", couponId);
                }
                intent.putExtra("customerId", customerId);
                intent.setClass(VoucherDetailNewActivity.this, ApplyStoreActivity.class);
                launchActivity(intent, false);
            }
        });

        RxView.clicks(findViewById(R.id.limit_range_rl)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Does nothing until the detail has loaded. It also does nothing when the
                // applicable item type is "0" or "1", the same two values for which
                // showCouponDetail hides the arrow.
                if (couponDetail != null && !"0".equals(couponDetail.getCouponApplicableItemType()) && !"1".equals(couponDetail.getCouponApplicableItemType())) {
                    Intent intent = new Intent();
                    // This switch uses couponType from the intent, not the response. secondTitle
                    // is set for types 1, 3 and 8 only, where 3 and 8 append the coupon name to
                    // the subtitle; other types open the goods list without it.
                    switch (couponType) {
                        case 1:
                            intent.putExtra("secondTitle", couponDetail.getSubTitle());
                            break;
                        case 3:
                        case 8:
                            intent.putExtra("secondTitle", couponDetail.getSubTitle() + couponDetail.getCouponName());
                            break;
                    }
                    intent.putExtra("recordId", recordId);
                    intent.putExtra("useCouponTerminal", useCouponTerminal);
                    intent.putExtra("isApplicableItem", couponDetail.getCouponApplicableItemType());
                    // The list is cast to Serializable to fit the extra, so its runtime type must
                    // implement Serializable.
                    intent.putExtra("applicableCategoryList", (Serializable) couponDetail.getApplicableCategoryList());
                    intent.putExtra("ticketDetail", "ticketDetail");
                    intent.setClass(VoucherDetailNewActivity.this, GoodsListActivity.class);
                    launchActivity(intent, false);
                }

            }
        });
    }

    /**
     * 请求卡券详情
     */
    public void requestVoucherDetail() {
        // List source 1 requests by guider id and recordId only. Any other source also sends
        // customerId, the guider id as a string, and the current longitude and latitude.
        if (voucherListType == 1) {
            ((CouponPresenter) getBoundPresenter()).loadCouponDetail(AppConfig.UserSession.getGuiderId(), recordId);
        } else {
            ((CouponPresenter) getBoundPresenter()).loadCouponDetailWithLocation(customerId, AppConfig.UserSession.getGuiderId() + "", recordId, longitude, latitude);
        }
    }

    /**
     * 获取位置并请求数据
     */
    private void loadLocationAndRequest() {
        // Seeds the coordinates from App's totalAmount and pendingAmount before asking for a fix,
        // so the request below always has numeric values. latitude takes totalAmount and longitude
        // takes pendingAmount.
        latitude = App.getInstance().totalAmount;
        longitude = App.getInstance().pendingAmount;
        // On success the listener overwrites both coordinates; on failure it leaves them
        // unchanged.
        LocationHelper.requestLocation(this, new LocationListener() {
            @Override
            public void onLocationReceived(LocationInfo locationInfo) {
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
            }

            @Override
            public void onLocationFailed() {
            }
        });
        // Runs right after registering the listener, so the request carries the seeded values
        // unless the callback is delivered inside requestLocation. A later fix can still change
        // the zero check in showCouponDetail.
        requestVoucherDetail();
    }

    /**
     * Colors follow couponType from the intent. Types 1 and 5 use main_color on the toolbar and
     * deposit tip. Types 3 and 8 share one fixed color, and 4 uses another; both also paint
     * voucher_detail_root_ll, and 4 additionally hides the coupon value. Any other type keeps the
     * layout's own colors.
     */
    public void applyThemeColors() {
        switch (couponType) {
            case 1:
                toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3:
                toolbar.setBackgroundColor(Color.parseColor("#ffac39"));
                findViewById(R.id.voucher_detail_root_ll).setBackgroundColor(Color.parseColor("#ffac39"));
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ffac39"));
                break;
            case 4:
                toolbar.setBackgroundColor(Color.parseColor("#ff8a57"));
                mCouponValueTv.setVisibility(View.GONE);
                findViewById(R.id.voucher_detail_root_ll).setBackgroundColor(Color.parseColor("#ff8a57"));
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ff8a57"));
                break;
            case 5:// 福利券
                toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 8:
                toolbar.setBackgroundColor(Color.parseColor("#ffac39"));
                findViewById(R.id.voucher_detail_root_ll).setBackgroundColor(Color.parseColor("#ffac39"));
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ffac39"));
                break;
        }
    }

    @Override
    public void showError(String errorMessage) {
        // The views keep whatever they showed before the failed request.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCouponDetail(CouponDetailBean couponDetail) {
        // The goods-list click checks this field and does nothing while it is null. The response
        // then overwrites useCouponTerminal, couponId and recordId, so later clicks use the
        // server's values instead of the intent's. recordId becomes the string form of getRecordId
        // through concatenation.
        this.couponDetail = couponDetail;
        // 使用券的提示
        String useCouponTerminalTips = couponDetail.getUseCouponTerminalTips();
        // 使用终端
        useCouponTerminal = couponDetail.getUseCouponTerminal();
        // 优惠券id
        couponId = couponDetail.getCouponId();
        // 卡券ID
        recordId = couponDetail.getRecordId() + "";
        // 卡券面值
        String couponValue = couponDetail.getCouponValue();
        // 优惠券有效开始时间
        String startTime = couponDetail.getStartTime();
        // 优惠券有效结束时间
        String endTime = couponDetail.getEndTime();
        // 优惠券来源
        String couponFrom = couponDetail.getCouponFrom();
        // 所有门店总量
        int totalStoreNum = couponDetail.getTotalStoreNum();
        // 门店
        StoreBean[] storeList = couponDetail.getStoreList();
        // 券的说明，备注
        String couponMemo = couponDetail.getCouponMemo();
        //已领取人数
        alreadyIncrementCoupon = couponDetail.getAlreadyIncrementCoupon();
        //领取人数上限
        totalIncrementCoupon = couponDetail.getTotalIncrementCoupon();
        // 当前优惠券累计增值金额
        int totalIncrementValue = couponDetail.getTotalIncrementValue();
        //每次增值数
        shareAddValue = couponDetail.getShareAddValue();

        String backPic = couponDetail.getBackPic();        // 券背景图
        String subTitle = couponDetail.getSubTitle();
        String title = couponDetail.getTitle();
        String total = couponDetail.getTotal();        // 可用门店数
        String effectiveTimeTips = couponDetail.getEffectiveTimeTips();        // 有效期提示
        String couponLimitTips = couponDetail.getCouponLimitTips();
        couponDetail.getApplicableItemList();
        couponDetail.getApplicableCategoryList();
        // Like most steps below, this only writes when the value is non-empty, so an empty field
        // keeps the layout's default text.
        if (!StringUtils.isEmpty(useCouponTerminalTips)) {
            mUseCouponTerminalTipsTv.setText(useCouponTerminalTips);
        }

        // 使用终端不为1时显示限定门店
        if (useCouponTerminal != 1) {
            // Within this class limit_store_rl is only ever made visible, never hidden. For
            // terminal 1 its state comes from the layout.
            findViewById(R.id.limit_store_rl).setVisibility(View.VISIBLE);
        }

        // When either bound is missing, the effective-time tip is shown instead, or "永久" if that
        // tip is empty too.
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            if (!StringUtils.isEmpty(effectiveTimeTips)) {
                mLimitTimeTv.setText(effectiveTimeTips);
            } else {
                mLimitTimeTv.setText("永久");
            }
        } else {
            // Each bound keeps only the text before its first space, so a time part is dropped.
            // For example, "a b" and "c d" produce "a~c".
            mLimitTimeTv.setText(startTime.split(" ")[0] + "~" + endTime.split(" ")[0]);
        }
        // 来源
        if (!StringUtils.isEmpty(couponFrom)) {
            mCouponFromTv.setText(couponFrom);
        }
        if (!StringUtils.isEmpty(title)) {
            mLimitRangeTv.setText(title);
        }
        // The deposit tip is visible only when getIsCanUseDeposit is exactly "0"; null, empty or
        // any other value hides it. Its text is still set below even while hidden.
        if (StringUtils.isEmpty(couponDetail.getIsCanUseDeposit()) || !couponDetail.getIsCanUseDeposit().equals("0")) {
            mCanUserDepositTipsTv.setVisibility(View.GONE);
        } else {
            mCanUserDepositTipsTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(couponDetail.getCanUseDepositTips())) {
            mCanUserDepositTipsTv.setText(couponDetail.getCanUseDepositTips());
        }
        if (voucherListType == 1) {
            mDistanceTv.setText(total + "家");
        } else if (latitude == 0 && longitude == 0) {
            mDistanceTv.setText(totalStoreNum + "家");
        } else {
            // 距离
            mDistanceTv.setText("最近门店距离您" + StringUtils.formatDistance("", NumberUtils.toDouble(storeList[0].getDistance())) + "以内");
        }
        // 备注
        if (!StringUtils.isEmpty(couponMemo)) {
            // The label and text are shown only when a memo exists; nothing in this class hides
            // them again.
            mRemarkTv.setText(couponMemo);
            mRemarkLabelTv.setVisibility(View.VISIBLE);
            mRemarkTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(couponLimitTips)) {
            // Unlike the memo, this tip is also hidden when empty, so a repeated call reflects the
            // latest response.
            mCouponLimitTipsTv.setText(couponLimitTips);
            mCouponLimitTipsTv.setVisibility(View.VISIBLE);
        } else {
            mCouponLimitTipsTv.setVisibility(View.GONE);
        }

        // The background is only requested when backPic is non-empty, resized through
        // ImageUrlHelper with 100 as the size argument.
        if (!StringUtils.isEmpty(backPic)) {
            ImageLoader2.getInstance().display(ImageUrlHelper.getSizedImageUrl(this, backPic, 100), R.drawable
                    .list_loading_goods2, R.color.white, mHeadImageIv);
        }
        // 适用商品类型为0或1时不可跳转，隐藏箭头
        if (!StringUtils.isEmpty(couponDetail.getCouponApplicableItemType())) {
            // The arrow shows for any non-empty item type other than "0" and "1". An empty type
            // leaves its visibility as laid out.
            if (!couponDetail.getCouponApplicableItemType().equals("0") && !couponDetail.getCouponApplicableItemType().equals("1")) {
                mLimitRangeRightArrowIv.setVisibility(View.VISIBLE);
            } else {
                mLimitRangeRightArrowIv.setVisibility(View.GONE);
            }
        }
        // Content follows the response's coupon type, while the earlier colors followed the
        // intent's couponType. Types not listed skip this whole block.
        switch (couponDetail.getCouponType()) {
            case 1:
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
                mCouponValueTv.setText(couponValue + "元");
                // appendLine ends each numbered rule with a line break, and the last rule uses
                // append so no trailing break is added.
                mVoucherExplain.setText(new SpanUtils().appendLine("1." + useCouponTerminalTips + "，" +
                        "购买商品时，本券可抵购券面显示的现金价值。").appendLine("2.本券不得兑换现金不设找零。").append("3.最终解释权归商家所有。")
                        .create());
                mCouponLimitTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            // Type 4 renames the range label and sets neither a header drawable nor a coupon
            // value.
            case 4:
                ((TextView) findViewById(R.id.limit_range_label)).setText("适用范围：");
                mVoucherExplain.setText(new SpanUtils().appendLine("1." + useCouponTerminalTips + "，" +
                        "购买商品时，本券可抵购券面显示的现金价值。").appendLine("2.本券不得兑换现金不设找零。")
                        .append("3.最终解释权归商家所有。").create());
                mCouponLimitTipsTv.setTextColor(Color.parseColor("#ff8a57"));
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ff8a57"));
                break;
            case 3:
            case 8:
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_you_icon);
                // subTitle is shown as the value only when title is non-empty.
                if (!StringUtils.isEmpty(title)) {
                    mCouponValueTv.setText(subTitle);
                }
                mVoucherExplain.setText(new SpanUtils().appendLine("1." + useCouponTerminalTips + "，" +
                        "购买商品时，本券可抵购券面显示的现金价值。").appendLine("2.本券不得兑换现金不设找零。")
                        .append("3.最终解释权归商家所有。").create());
                mCouponLimitTipsTv.setTextColor(Color.parseColor("#ffac39"));
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ffac39"));
                break;
            case 5:// 福利券
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
                mReceiveInfoRl.setVisibility(View.VISIBLE);

                // A zero accumulated increment shows "+?" instead of a number. For example, title
                // "X可用" with couponValue "5" gives "X减(5+?)" at increment 0 and "X减(5+3)" at
                // increment 3. replace is called on title, so this branch needs a non-null title.
                if (totalIncrementValue == 0) {
                    mCouponValueTv.setText(title.replace("可用", "") + "减(" + couponValue + "+?)");
                } else {
                    mCouponValueTv.setText(title.replace("可用", "") + "减(" + couponValue + "+" + totalIncrementValue + ")");
                }
                mVoucherExplain.setText(new SpanUtils().appendLine("1." + useCouponTerminalTips + "，" +
                        "购买商品时，本券可抵购券面显示的现金价值。").appendLine("2.福利券分享在用户获得福利券时即可参与，福利券分享给好友成功领取后，可获得一定金额的增值。").appendLine("3.每张福利券均有最多领取次数的限制，及最多增值金额的限制。")
                        .appendLine("4.本券不得兑换现金不设找零。")
                        .append("5.最终解释权归商家所有。")
                        .create());
                // The per-share increment is parsed to double and cast to int, which truncates, so
                // "2.9" shows as 2. Both counts are inserted as received, so a null count prints
                // as "null".
                String receiveText = "已有" + alreadyIncrementCoupon + "/" + totalIncrementCoupon + "人领取福利，每次增值" + (int) NumberUtils.toDouble(shareAddValue) + "元";
                // Html.fromHtml interprets any markup characters in the counts instead of showing
                // them literally.
                mReceiveInfoTv.setText(Html.fromHtml(receiveText));
                mCouponLimitTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
        // Location updates stop once a detail has been shown.
        LocationHelper.stopLocating();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_detail_new;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields after the base class is destroyed. stopLocating is
        // called again because a detail may never have arrived.
        ButterKnife.unbind(this);
        LocationHelper.stopLocating();
    }
}
