/*
 * Shows one order's performance or commission details for the guider, with links to the customer
 * and to the matching order, refund or return screen. initView reads the order and the mode from
 * the intent and sets up the goods list. It then asks the OrderPresenter for fresh details through
 * loadOrder, loadRefund or loadSettlement, chosen by the mode and the online flag. Each success
 * callback replaces the order and calls updateView, which redraws the header, the customer row and
 * the goods list. The hasGoods, hasMoney and hasCustomer flags decide the labels and where taps
 * lead.
 */
package app.valrelin.view.commission;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.customer.CustomerInfoNewActivity;
import app.valrelin.view.decoration.DividerDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.text.DecimalFormat;
import java.util.Arrays;

public class ArchieveCommissionDetailActivity extends DgBaseMvpActivity implements OrderContract.OrderView {

    /**
     * These fields are package-private because ArchieveCommissionDetailActivity$$ViewBinder
     * assigns them directly.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_performance)
    TextView mTvPerformance;
    @Bind(R.id.tv_comission)
    TextView mTvComission;
    @Bind(R.id.tv_income_status)
    TextView mTvIncomeStatus;
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.tv_customer_name)
    TextView mTvCustomerName;
    @Bind(R.id.iv_goto_customer)
    ImageView mIvGotoCustomer;
    @Bind(R.id.rv_goods)
    RecyclerView mRvGoods;
    @Bind(R.id.tv_belong_guider)
    TextView mTvBelongGuider;
    @Bind(R.id.line_belong_guider)
    View mLineBelongGuider;
    @Bind(R.id.rlyt_belong_guider)
    RelativeLayout mRlytBelongGuider;

    /**
     * Starts as the order from the intent and is replaced by each loaded result; it is null if the
     * intent carried no orderBean.
     */
    private OrderBean order;
    private boolean hasGoods;//是否有退货
    private boolean hasMoney;//是否有退款

    private boolean hasCustomer;
    private PerformanceGoodsAdapter adapter;
    private int orderDetailType;//1业绩详情，否则佣金详情
    private boolean offlinePerformance;//是否是线下业绩

    private boolean online;//是否是线上单
    /**
     * Always two decimals, e.g. 5 gives "5.00" and 12.5 gives "12.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // loadOrderDetail casts getBoundPresenter() to OrderPresenter, which relies on this method
        // returning one.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_archieve_commission_detail;
    }

    @Override
    protected void initView() {
        // initIntentData must run before initRecyclerView because the adapter is built from
        // orderDetailType and the intent order. Both must run before loadOrderDetail, which needs
        // order and online.
        initToolbar();
        initIntentData();
        initRecyclerView();
        loadOrderDetail();
    }

    @NonNull
    public OrderPresenter newPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setToolbar(mToolbar, true);
    }

    public void initIntentData() {
        Intent intent = getIntent();
        order = (OrderBean) intent.getSerializableExtra("orderBean");
        // A missing orderDetailType counts as performance detail (1). OffLinePerformance is read
        // only in that mode and online only in commission mode, so the flag of the other mode
        // stays false.
        orderDetailType = intent.getIntExtra("orderDetailType", 1);
        if (orderDetailType == 1) {
            offlinePerformance = intent.getBooleanExtra("OffLinePerformance", false);
            mTvPerformance.setVisibility(View.VISIBLE);
            mTvComission.setVisibility(View.GONE);
            setupToolbar(mToolbar, "业绩详情");
        } else {
            setupToolbar(mToolbar, "佣金详情");
            online = intent.getBooleanExtra("online", false);
            mTvComission.setVisibility(View.VISIBLE);
            mTvPerformance.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        mRvGoods.addItemDecoration(new DividerDecoration(10, ContextCompat.getColor(mContext, R.color.background_color)));
        // hasGoods and hasMoney are taken from the intent order here, before loadOrderDetail runs.
        if (order != null) {
            hasGoods = !StringUtils.isEmpty(order.getGoodsId()) && NumberUtils.parseNumber(order.getGoodsId()) > 0;
            hasMoney = !StringUtils.isEmpty(order.getMoneyId());
        }
        adapter = new PerformanceGoodsAdapter(orderDetailType, hasGoods, hasMoney);
        mRvGoods.setAdapter(adapter);
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_view_liveshow_default, null);
        ((TextView) empty.findViewById(R.id.empty_view_tv)).setText("暂无商品数据");
        ((ImageView) empty.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        adapter.setEmptyView(empty);
        // The empty view stays off until updateView turns it on, so it does not appear while the
        // first request is still running.
        adapter.isUseEmpty(false);
    }

    public void loadOrderDetail() {
        AppConfig.guider.getGuiderId();
        // With no moneyId the order is looked up by tid with type 1; otherwise it is looked up by
        // moneyId with type 0, e.g. moneyId "R7" gives type 0 and tid "R7". Without an order the
        // request goes out with type 0 and an empty tid.
        int type = 0;
        String tid = "";
        if (order != null) {
            hasGoods = !StringUtils.isEmpty(order.getGoodsId()) && NumberUtils.parseNumber(order.getGoodsId()) > 0;
            if (order != null) {
                hasGoods = !StringUtils.isEmpty(order.getGoodsId()) && NumberUtils.parseNumber(order.getGoodsId()) > 0;
                hasMoney = !StringUtils.isEmpty(order.getMoneyId());
                if (order.getMoneyId() == null) {
                    type = 1;
                }
                if (type == 1) {
                    tid = order.getTid();
                } else {
                    tid = order.getMoneyId();
                }
            }
        }
        // Performance mode loads the order. Commission mode loads a refund when online and a
        // settlement when not.
        if (orderDetailType == 1) {
            ((OrderPresenter) getBoundPresenter()).loadOrder(type, tid);
        } else {
            if (online) {
                ((OrderPresenter) getBoundPresenter()).loadRefund(type, tid);
            } else {
                ((OrderPresenter) getBoundPresenter()).loadSettlement(type, tid);
            }
        }
    }


    private void updateView() {
        // hasGoods takes precedence, so an order with both flags is labelled a return of goods
        // ("退货单") and one with only money a refund ("退款单"). Both flags were set from the intent
        // order, not from the order just loaded.
        if (hasGoods || hasMoney) {
            mTvOrderStatus.setVisibility(View.VISIBLE);
            if (hasGoods) {
                mTvOrderStatus.setText("退货单");
            } else {
                mTvOrderStatus.setText("退款单");
            }
        } else {
            mTvOrderStatus.setVisibility(View.GONE);
        }
        String archMent = moneyFormat.format(order.getArchiveMent());
        String moneyStr = "";
        // The minus sign is moved in front of the currency sign: -12.5 formats as "-12.50",
        // substring(1) drops the "-", and the result is "业绩：-¥12.50".
        if (order.getArchiveMent() >= 0) {
            moneyStr = "业绩：" + "¥" + archMent;

        } else {
            moneyStr = "业绩：-¥" + archMent.substring(1);
        }
        SpannableString spannableString = new SpannableString(moneyStr);
        // Only the first three characters, the "业绩：" label, get this colour; the amount keeps the
        // TextView's own colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvPerformance.setText(spannableString);
        // Only performance mode shows which guider the order belongs to. Commission mode hides
        // that row and shows the signed commission instead.
        if (orderDetailType == 1) {
            mLineBelongGuider.setVisibility(View.VISIBLE);
            mRlytBelongGuider.setVisibility(View.VISIBLE);
            StringUtils.setText(mTvBelongGuider, order.getGuiderName());
        } else {
            mLineBelongGuider.setVisibility(View.GONE);
            mRlytBelongGuider.setVisibility(View.GONE);
            // The commission is signed as the performance is, e.g. -3.5 gives "佣金：-¥3.50".
            String commission = moneyFormat.format(Math.abs(order.getCommission()));
            mTvComission.setText((order.getCommission() < 0 ? "佣金：-¥" : "佣金：¥") + commission);
        }

        // An order without a customerId shows "游客" and no arrow, and hasCustomer stays false, so
        // taps on the customer row do nothing.
        hasCustomer = !StringUtils.isEmpty(order.getCustomerId());
        if (hasCustomer) {
            StringUtils.setText(mTvCustomerName, order.getCustomerName());
            mIvGotoCustomer.setVisibility(View.VISIBLE);
        } else {
            mTvCustomerName.setText("游客");
            mIvGotoCustomer.setVisibility(View.GONE);
        }
        adapter.isUseEmpty(true);
        // itemList is an array, which Arrays.asList wraps as the adapter's list.
        adapter.setNewData(Arrays.asList((order.getItemList())));
        if (orderDetailType == 1) {
            // Hidden again because performance mode never shows the commission or the income
            // status.
            mTvComission.setVisibility(View.GONE);
            mTvIncomeStatus.setVisibility(View.GONE);
        }

    }

    @Override
    public void showOrder(OrderBean order) {
        this.order = order;
        updateView();

    }

    @Override
    public void showOrderError(String msg) {
        // Error callbacks only toast the message, and the screen keeps whatever it showed before.
        showToast(msg);
    }

    @Override
    public void showRefund(OrderBean order) {
        this.order = order;
        updateView();
    }

    @Override
    public void showRefundError(String msg) {
        showToast(msg);
    }

    @Override
    public void showSettlement(OrderBean order) {
        this.order = order;
        updateView();
    }

    @Override
    public void showSettlementError(String msg) {
        showToast(msg);
    }


    @OnClick({R.id.rl_goto_customer, R.id.rl_goto_order_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_goto_customer:
                // hasCustomer is false until updateView runs, so a tap before the details load is
                // ignored. customerId must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException.
                if (hasCustomer) {
                    Intent intent = new Intent(this, CustomerInfoNewActivity.class);
                    intent.putExtra("nickName", order.getCustomerName());
                    intent.putExtra("customerId", Integer.valueOf(order.getCustomerId()));
                    launchActivity(intent, false);
                }
                break;
            case R.id.rl_goto_order_detail:
                // Offline commission (not online, commission mode): commissionType 1 opens the
                // offline order by recordId, and any other type opens the regular order by tid.
                if (!online && orderDetailType != 1) {
                    if (order.getCommissionType() == 1) {
                        AppNavigator.openOrderOfflineDetail(this, false, order.getRecordId());
                    } else {
                        AppNavigator.openOrderDetail(this, order.getTid());
                    }
                } else {
                    if (orderDetailType == 1 && offlinePerformance) {
                        AppNavigator.openOrderOfflineDetail(this, false, order.getRecordId());
                    } else {
                        // This routing checks moneyId and goodsId only for null, unlike hasGoods,
                        // which also needs a positive goodsId. An order with both ids opens the
                        // refund detail, and one with neither opens the order by tid.
                        if (order.getMoneyId() != null && order.getGoodsId() == null) {
                            //退款单
                            AppNavigator.openRefundDetailByOrder(this, order);
                        } else if (order.getGoodsId() != null && order.getMoneyId() == null) {
                            //退货单
                            AppNavigator.openRefundGoodsDetailByOrder(this, order);
                        } else if (order.getGoodsId() != null && order.getMoneyId() != null) {
                            //退货退款单
                            AppNavigator.openRefundDetailByOrder(this, order);
                        } else {
                            AppNavigator.openOrderDetail(this, order.getTid());
                        }
                    }

                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound view fields through the view binder.
        ButterKnife.unbind(this);
    }
}
