/*
 * Lists the vouchers a guider can give and sends a chosen one, either to one customer or to many
 * recipients at once. CouponPresenter loads pages of coupons into a VoucherAdapter under a
 * pull-to-refresh layout, and further pages are fetched through the adapter's load-more. Tapping a
 * row opens its detail screen. Tapping its send button checks the start date and, for group sends,
 * the remaining stock, then asks for confirmation. After confirmation the voucher is packed into a
 * CustomizeVoucherMsg, serialized with Gson and passed to sendGroupCoupon with a target type and
 * target ids taken from the Intent extras.
 */
package app.valrelin.view.send;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.coupon.CashCouponBean;
import app.valrelin.model.javabean.coupon.CashCouponListBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.coupon.CouponContract;
import app.valrelin.view.coupon.CouponPresenter;
import app.valrelin.view.coupon.VoucherAdapter;
import app.valrelin.view.coupon.VoucherDetailNewActivity;
import app.valrelin.view.customView.CallConfirmDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.date.DateFormatter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.json.gson.GsonFactory;
import com.sylarix.module.net.LogUtils;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;

public class VouchersChooseActivity extends DgBaseMvpActivity implements CouponContract.CouponView {
    public static final String                        TAG          = "VouvhersChooseActivity";
    @Bind(R.id.toolbar_title)
    TextView                                          toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar                                           toolbar;
    @Bind(R.id.rcv_choose_voucher)
    RecyclerView                                      rcvVoucherList;
    @Bind(R.id.srl_choose_voucher)
    SmartRefreshLayout                                srlVoucherList;
    private VoucherAdapter                            voucherAdapter;

    private int                                       customerId;
    private int                                       customerNum;
    ClickFilter clickFilter = new ClickFilter(); // 防快速点击
                                                 // 过滤器
    private CallConfirmDialog                         customDialog;
    /**
     * Equals GroupMessageSendingActivity.fromMark when the screen is opened for a group send,
     * which turns on the stock check and the group target choice. It defaults to 0 when the extra
     * is absent.
     */
    private int                                       fromMark;
    private String                                    toUsers;
    /**
     * Group targets are tried in the order tagIds, groupId, then toUsers, and the first non-empty
     * one is used in sendGroupVoucher.
     */
    private String                                    tagIds;
    private String                                    groupId;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newVoucherPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_voucherslist;
    }

    /**
     * readIntentExtras starts the first load before initRecyclerView creates voucherAdapter. The
     * result is handled in renderVouchers or onLoadError, which both use the adapter, so it has to
     * arrive after this method returns.
     */
    @Override
    protected void initView() {
        setupToolbar();
        initToolbar();
        readIntentExtras();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Load-more on the refresh layout is off. Paging is driven instead by the adapter's own
        // load-more listener, registered below, which calls loadVouchers(false).
        srlVoucherList.setEnableLoadMore(false);
        srlVoucherList.setEnableAutoLoadMore(true);
        rcvVoucherList.setLayoutManager(new LinearLayoutManager(this));
        voucherAdapter = new VoucherAdapter();
        voucherAdapter.setHeaderAndEmpty(true);
        View header = getLayoutInflater().inflate(R.layout.mind_choosecouchers,null);
        voucherAdapter.addHeaderView(header);
        rcvVoucherList.setAdapter(voucherAdapter);

        voucherAdapter.setSendMode(VoucherAdapter.SEND_MODE_ZENSONG);
        voucherAdapter.setOnSendClickListener(voucherClickListener);

        srlVoucherList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadVouchers(true);
            }
        });
        voucherAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadVouchers(false);
            }
        }, rcvVoucherList);
        voucherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean at the clicked position and forwards its coupon fields and the
                // customer id to VoucherDetailNewActivity.
                CashCouponBean cashCouponBean = (CashCouponBean) voucherAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("CouponType", cashCouponBean.getCouponType());
                intent.putExtra("recordId", cashCouponBean.getRecordId());
                intent.putExtra("couponCode", cashCouponBean.getCouponCode());
                intent.putExtra("useCouponTerminal", cashCouponBean.getUseCouponTerminal());
                intent.putExtra("customerId", customerId);
                intent.putExtra(AppConstants.EXTRA_VOUCHER_LIST_TYPE, 1);
                intent.setClass(context, VoucherDetailNewActivity.class);
                launchActivity(intent, false);
            }
        });
    }

    private void readIntentExtras() {
        // Missing int extras default to 0 and missing strings to null. The first load starts here,
        // once the extras are in place.
        customerId = getIntent().getIntExtra("customerId", 0);
        fromMark = getIntent().getIntExtra("fromMark", 0);
        tagIds = getIntent().getStringExtra("tagIds");
        groupId = getIntent().getStringExtra("groupId");
        customerNum = getIntent().getIntExtra("customerNum", 0);
        toUsers = getIntent().getStringExtra("toUsers");
        loadVouchers(true);
    }

    public void initToolbar() {
        toolbarTitle.setText("发放券");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * 设置toolbar
     */
    @Override
    public void setupToolbar() {
        getToolbarHelper().setupToolbar(toolbar, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (AppConfig.guider == null) {
            AppConfig.hasValidGuider();
        }
    }

    @NonNull
    public CouponPresenter newVoucherPresenter() {
        return new CouponPresenter(this);
    }

    /**
     * Every load asks the presenter for the coupon list with the fixed arguments 0 and ""; the
     * flag received later by onCouponListLoaded decides whether the rows are replaced or appended.
     */
    private void loadVouchers(boolean isRefresh) {
            ((CouponPresenter) getBoundPresenter()).loadCouponList(isRefresh, 0, "");
    }

    /**
     * Handles the send button of each row. The clicked view's tag must hold its CashCouponBean,
     * which is logged, and taps arriving too soon after the previous one are dropped by
     * clickFilter.
     */
    View.OnClickListener voucherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final CashCouponBean cashCouponBean = (CashCouponBean) v.getTag();
            LogUtils.error(cashCouponBean.toString());
            if (!clickFilter.isFastClick()) {
                onVoucherClick(cashCouponBean);
            }
        }
    };
    /**
     * Checks run in order, and the first one that fails stops the send. A send start time that
     * DateFormatter with pattern yyyy-MM-dd judges to be after now shows the not-yet toast. For a
     * group send, customerNum 50 against getRemainNum 30 shows the shortage toast, while 30
     * against 30 goes ahead. Otherwise, and for every single-customer send, the confirm dialog
     * opens.
     */
    public void onVoucherClick(final CashCouponBean cashCouponBean) {
        if (new DateFormatter("yyyy-MM-dd")
                .isAfterNow(cashCouponBean
                        .getSendStartTime())
        ) {
            ToastUtils.showText(
                    getApplicationContext(),
                    "未到发放时间");
        } else if (
                fromMark == GroupMessageSendingActivity.fromMark
                        //群发优惠券
                        && customerNum > cashCouponBean.getRemainNum()) {
            ToastUtils
                    .show(this,
                            "该券数量不足，请重新发送！");
        } else {
            showConfirmDialog(cashCouponBean);
        }
    }

    private void showConfirmDialog(final CashCouponBean cashCouponBean) {
        customDialog = new CallConfirmDialog(VouchersChooseActivity.this);
        // Only coupon type 3 gets the first label; every other type, including unknown ones, is
        // shown with the second.
        String couponType = cashCouponBean.getCouponType() == 3 ? "优惠券" : "代金券";
        customDialog.setMessage("确认赠送" + cashCouponBean.getCouponValue() + "元" + couponType + "？");
        Button confirmBtn = (Button) customDialog.getContentView().findViewById(R.id.confirmBtn);
        confirmBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
        customDialog.setCancelText("取消");
        customDialog.setConfirmText("赠送");
        customDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                // The dialog is dismissed first, then the same fromMark test as in onVoucherClick
                // picks group or single-customer sending.
                if (fromMark == GroupMessageSendingActivity.fromMark) {
                    sendGroupVoucher(cashCouponBean);
                } else {
                    sendToCustomer(customerId + "", cashCouponBean);
                }
            }
        });
        customDialog.show();
    }

    private void sendGroupVoucher(CashCouponBean cashCouponBean) {
        int couponType = cashCouponBean.getCouponType();
        // Unlike the dialog, type 1 is the only other named type here; any type other than 3 or 1
        // gets an empty name.
        String couponName = (couponType == 3) ? "优惠券" : ((1 == couponType) ? "代金券" : "");
        CustomizeVoucherMsg voucherInfo = new CustomizeVoucherMsg();
        voucherInfo.setCouponName(couponName);
        voucherInfo.setCouponType(Integer.toString(couponType));
        voucherInfo.setCouponId(cashCouponBean.getRecordId());
        voucherInfo.setCouponValue(cashCouponBean.getCouponValue());
        voucherInfo.setUseRangeTips(cashCouponBean.getUseRangeTips());
        String voucherInfoJson = new GsonFactory().create().toJson(voucherInfo);
        String targets;
        String type;
        // For example, an empty tagIds with groupId "g1" sends to g1 with type "1". When tagIds is
        // set, groupId and toUsers are ignored and the type is "0". When both are empty, toUsers
        // is sent with type "2", even if it is null.
        if(StringUtils.isNotEmpty(tagIds)){
            targets = tagIds;
            type = "0";
        }else if(StringUtils.isNotEmpty(groupId)){
            targets = groupId;
            type = "1";
        }else {
            targets = toUsers;
            type = "2";
        }
        ((CouponPresenter) getBoundPresenter()).sendGroupCoupon(voucherInfoJson, type, targets, NumberUtils.toInt(cashCouponBean.getRecordId()));
    }

    /**
     * Builds the same message as a group send, but takes the name from the bean and always uses
     * type "2" with the single customer id, which is "0" when the extra was missing.
     * Integer.valueOf throws NumberFormatException if the record id is not a decimal integer.
     */
    public void sendToCustomer(String customerId, CashCouponBean cashCouponBean) {
        CustomizeVoucherMsg voucherInfo = new CustomizeVoucherMsg();
        voucherInfo.setCouponValue(cashCouponBean.getCouponValue());
        voucherInfo.setCouponId(cashCouponBean.getRecordId());
        voucherInfo.setCouponType(Integer.toString(cashCouponBean.getCouponType()));
        voucherInfo.setCouponName(cashCouponBean.getCouponName());
        voucherInfo.setUseRangeTips(cashCouponBean.getUseRangeTips());
        String voucherInfoJson = new GsonFactory().create().toJson(voucherInfo);

        ((CouponPresenter) getBoundPresenter())
                .sendGroupCoupon(voucherInfoJson, "2",
                        customerId, Integer.valueOf(cashCouponBean.getRecordId()).intValue());
    }

    @Override
    public void onCouponListLoaded(boolean isRefresh, CashCouponListBean couponListBean) {
        renderVouchers(isRefresh, couponListBean);
    }

    @Override
    public void onGuiderCouponListLoaded(boolean isRefresh, CashCouponListBean couponEntity) {

    }

    @Override
    public void onLoadError() {
        // Stops the refresh spinner on failure as well, so the layout does not stay in its
        // refreshing state, then shows the empty view.
        srlVoucherList.finishRefresh();
        showEmptyView();
    }

    @Override
    public void onSendSuccess() {

    }

    /**
     * A refresh replaces the rows and a later page is appended. updateLoadMoreState then gets the
     * server total and the presenter's page size, and the empty view is set only when the adapter
     * holds no rows after the update.
     */
    private void renderVouchers(final boolean isRefresh, final CashCouponListBean couponEntity) {
        srlVoucherList.finishRefresh();
        if (isRefresh) {
            voucherAdapter.setNewData(couponEntity.getCouponList());
        } else {
            voucherAdapter.addData(couponEntity.getCouponList());
        }
        updateLoadMoreState(isRefresh, voucherAdapter, NumberUtils.toInt(couponEntity.getTotal()),
                ((CouponPresenter) getBoundPresenter()).getPageSize());

        if (CollectionUtils.isEmpty(voucherAdapter.getData())) {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // Inflates a fresh empty view with the vouchers image and text on each call and switches
        // the adapter to use it.
        voucherAdapter.isUseEmpty(true);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_custom_default,null);
        ImageView img = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        TextView tv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        img.setImageResource(R.drawable.empty_image_vouchers);
        tv.setText("暂无相关券~");
        voucherAdapter.setEmptyView(emptyView);
    }

}
