/*
 * Shows the commission detail for an order, or for its return or refund record, using ids passed
 * in the launch Intent. initViews sets up the toolbar, starts an asynchronous detail request, and
 * then creates the goods list adapter. The request callback stores the parsed OrderBean in the
 * order field and calls bindOrderInfo, which fills the commission header, customer row, store row
 * and goods list. The flags set in loadOrderDetail (online, return, refund) are read later by
 * bindOrderInfo, by onClick to pick a navigation target, and by the inner adapter on every row.
 * onClick does nothing until order has been set.
 */
package app.valrelin.view.commission;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.model.javabean.order.OrderGoodsBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;
import app.valrelin.view.customer.CustomerInfoNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import java.text.DecimalFormat;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 佣金详情页
 */
public class CommissionDetailActivity extends DgBaseActivity {
    /**
     * These are the Intent extra keys read by readIntentExtras. EXTRA_ONLINE_OR_OFFLINE holds a
     * boolean that defaults to false, which means offline, when the extra is missing.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_RETURN_GOOD_ID = "return_good_id";
    public static final String EXTRA_REFUND_ID = "refund_id";
    public static final String EXTRA_ONLINE_OR_OFFLINE = "online_or_offline";
    @Bind(R.id.llyt_commission2)
    LinearLayout secondCommissionLayout;
    @Bind(R.id.tv_comission2)
    TextView tvComission2;
    @Bind(R.id.tv_income_status1)
    TextView tvIncomeStatus2;
    @Bind(R.id.commission_rl)
    RelativeLayout commissionRl;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_comission)
    TextView tvComission;
    @Bind(R.id.tv_income_status)
    TextView tvIncomeStatus;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_customer_name)
    TextView tvCustomerName;
    @Bind(R.id.rcv_product_info)
    RecyclerView rcvPoductInfo;
    @Bind(R.id.store_name)
    TextView storeName;
    @Bind(R.id.rl_order_type)
    RelativeLayout rlOrderType;
    @Bind(R.id.tv_goto_detail)
    TextView tvGotoDetail;
    private String orderId;
    /**
     * isOnlineOrder selects both the detail endpoint and the navigation branch in onClick.
     * hasCustomer is set only in bindOrderInfo and controls whether the customer row opens a
     * screen.
     */
    private boolean isOnlineOrder, hasCustomer;
    /**
     * isReturnOrder is true only when returnGoodId parses above zero, so "0" gives false.
     * isRefundOrder is true for any non-empty refundId.
     */
    private boolean isReturnOrder,isRefundOrder;
    private String returnGoodId;
    private String refundId;
    private CommissionGoodsAdapter goodsAdapter;
    /**
     * This stays null until a detail request succeeds. On error it is never set.
     */
    private OrderBean order;
    /**
     * Shared with the inner adapter, this always writes two decimals: 12.5 becomes "12.50" and
     * 3.456 becomes "3.46".
     */
    private DecimalFormat decimalFormat=new DecimalFormat("0.00");

    @Override
    protected int getLayoutResId() {

        return R.layout.activity_commission_detail;
    }

    @Override
    public void setSupportActionBar() {
        getToolbarHelper().initToolbar(toolbar, true);
    }

    @Override
    protected void initViews() {
        setSupportActionBar();
        setupToolbar();
        // The request is sent before setupGoodsList creates goodsAdapter. bindOrderInfo uses that
        // adapter, so this order relies on the callback arriving after initViews returns.
        loadOrderDetail();
        setupGoodsList();
    }

    public void setupToolbar() {
        toolbarTitle.setText("佣金详情");
        // The navigation (back) icon closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void readIntentExtras() {
        Intent extras = getIntent();
        orderId = extras.getStringExtra(EXTRA_ORDER_ID);
        isOnlineOrder = extras.getBooleanExtra(EXTRA_ONLINE_OR_OFFLINE, false);
        returnGoodId = extras.getStringExtra(EXTRA_RETURN_GOOD_ID);
        refundId = extras.getStringExtra(EXTRA_REFUND_ID);
    }

    /**
     * Reads the extras first so the query can be built from them. The result arrives
     * asynchronously, so order stays null until then. Clicks handled before that point are
     * ignored.
     */
    public void loadOrderDetail() {
        // Extras must be read first, because every id and flag below is derived from them.
        readIntentExtras();
        isReturnOrder = !StringUtils.isEmpty(returnGoodId) && NumberUtils.parseInt(returnGoodId) > 0;
        isRefundOrder=!StringUtils.isEmpty(refundId);
        // A non-empty refundId switches to query type 0 and uses refundId as the record. Otherwise
        // the query is type 1 with orderId. Example: refundId "88" gives (0, "88"). A return-only
        // record (returnGoodId set, refundId empty) still queries by orderId.
        int queryType = TextUtils.isEmpty(refundId) ? 1 : 0;
        String recordId;
        if (queryType == 1) {//订单或订单编号
            recordId = orderId;
        } else {
            recordId = refundId;
        }
        // The online and offline endpoints differ, but both results are parsed into OrderBean and
        // bound the same way.
        if (isOnlineOrder) {
            ShopSupportApi.getInstance().getGuiderCommissionDetail(queryType,recordId,new ApiCallback(this) {

                @Override
                public void onResult(JsonResponse response) {
                    order = JsonUtils.getInstance().fromJson(response.getResult(), OrderBean.class);
                    bindOrderInfo();
                }

                // Errors are dropped, so order stays null, the views keep their layout defaults,
                // and onClick returns early.
                @Override
                public void onError(int status) {

                }
            });
        }else {
            ShopSupportApi.getInstance().getGuiderOutlineCommissionDetail(queryType,recordId,new ApiCallback(this) {

                @Override
                public void onResult(JsonResponse response) {
                    order = JsonUtils.getInstance().fromJson(response.getResult(), OrderBean.class);
                    bindOrderInfo();
                }

                // Same as the online branch: a failed request leaves order null.
                @Override
                public void onError(int status) {

                }
            });
        }

    }

    private void setupGoodsList() {
        goodsAdapter = new CommissionGoodsAdapter();
        rcvPoductInfo.setAdapter(goodsAdapter);
        rcvPoductInfo.setLayoutManager(new LinearLayoutManager(this));
    }

    private void bindOrderInfo() {
        NumberUtils.parseDouble(order.getCouponValue());
        //佣金展示
        if (!isReturnOrder&&!isRefundOrder) {//非售后单
            tvOrderStatus.setTextColor(Color.parseColor("#f25d56"));
            tvOrderStatus.setText(order.getIncomeStatus());
             if(isPositiveAmount(order.getInviteCommission())){
                 tvComission.setText("邀请店主奖励：¥" + decimalFormat.format(NumberUtils.parseDouble(order.getInviteCommission())));
            }else if(isPositiveAmount(order.getManageCommission())){
                 tvComission.setText("管理佣金：¥" + decimalFormat.format(NumberUtils.parseDouble(order.getManageCommission())));
             }else if(0.0!=order.getServerCommission()&&0.0!=order.getSpreadCommission()){
                 secondCommissionLayout.setVisibility(View.VISIBLE);
                 tvComission.setText("销售佣金：¥" + decimalFormat.format(order.getServerCommission()));
                 tvComission2.setText("推广佣金：¥" + decimalFormat.format(order.getSpreadCommission()));
             }else if(0.0!=order.getServerCommission()){
                 tvComission.setText("销售佣金：¥" + decimalFormat.format(order.getServerCommission()));
             } else if(0.0!=order.getSpreadCommission()){
                 tvComission.setText("推广佣金：¥" + decimalFormat.format(order.getSpreadCommission()));
            }else{
                 commissionRl.setVisibility(View.GONE);
                 line1.setVisibility(View.GONE);
            }
        } else {//售后单
            // The return check runs first, so a record that has both a return id and a refund id
            // gets the return labels.
            if(isReturnOrder){
                tvOrderStatus.setText("退货单");
                tvGotoDetail.setText("查看退货单详情");
            }else{
                tvOrderStatus.setText("退款单");
                tvGotoDetail.setText("查看退款单详情");
            }
            // Both status labels are shown only for after-sale records. In the non-after-sale
            // branch they keep their layout visibility.
            tvIncomeStatus2.setVisibility(View.VISIBLE);
            tvIncomeStatus.setVisibility(View.VISIBLE);
            // This is the same cascade as the non-after-sale branch, with "-¥" so that the amounts
            // read as deductions.
            if(isPositiveAmount(order.getInviteCommission())){
                tvComission.setText("邀请店主奖励：-¥" + decimalFormat.format(NumberUtils.parseDouble(order.getInviteCommission())));
            }else if(isPositiveAmount(order.getManageCommission())){
                tvComission.setText("管理佣金：-¥" + decimalFormat.format(NumberUtils.parseDouble(order.getManageCommission())));
            }else if(0.0!=order.getServerCommission()&&0.0!=order.getSpreadCommission()){
                secondCommissionLayout.setVisibility(View.VISIBLE);
                tvComission.setText("销售佣金：-¥" + decimalFormat.format(order.getServerCommission()));
                tvComission2.setText("推广佣金：-¥" + decimalFormat.format(order.getSpreadCommission()));
            }else if(0.0!=order.getServerCommission()){
                tvComission.setText("销售佣金：-¥" + decimalFormat.format(order.getServerCommission()));
            } else if(0.0!=order.getSpreadCommission()){
                tvComission.setText("推广佣金：-¥" + decimalFormat.format(order.getSpreadCommission()));
            }else {
                commissionRl.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
        }
        order.getCustomerName();
        // Whether the customer is known depends only on a non-empty customerId, not on the name.
        // The same flag controls the arrow icon here and the navigation in onClick.
        hasCustomer = !StringUtils.isEmpty(order.getCustomerId());
        if (hasCustomer) {
            StringUtils.setText(tvCustomerName, order.getCustomerName());
            findViewById(R.id.iv_goto_customer).setVisibility(View.VISIBLE);
        } else {
            tvCustomerName.setText("游客");
            findViewById(R.id.iv_goto_customer).setVisibility(View.GONE);
        }
        // A null item list leaves the adapter's current data unchanged.
        if (order.getItemList() != null) {
            goodsAdapter.setNewData(Arrays.asList(order.getItemList()));
        }
        //门店单子则显示门店
        if (!StringUtils.isEmpty(order.getStoreName()) && !isOnlineOrder) {
            rlOrderType.setVisibility(View.VISIBLE);
            storeName.setText(order.getStoreName());
        }

    }

    /**
     * This returns true for any non-empty string whose parsed value is not exactly 0.0. Example:
     * "3" gives true and "0.00" gives false.
     */
    private boolean isPositiveAmount(String amountStr){
        return !StringUtils.isEmpty(amountStr)&&0.0!=NumberUtils.parseDouble(amountStr);
    }

    /**
     * Asks the server for the distance between the current guider and this customer. On success it
     * opens a private chat whose target id is RongConstants.CUSTOMER_PREFIX plus the order's
     * customerId. A network failure is ignored, so no chat opens.
     */
    private void openCustomerChat(int customerId) {
        ShopSupportApi.getInstance().getDistanceByLocation(AppConfig.UserSession.getGuiderId(), customerId, new VolleyResponseHandler(this) {

            @Override
            public void onFailure(VolleyError error) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // "Result" holds JSON as text, so it is parsed a second time to read its
                    // fields. A missing key or bad text lands in the JSONException catch, and then
                    // no chat opens.
                    JSONObject result = new JSONObject(response.getString("Result").toString());
                    Double distance = result.optDouble("distance");
                    String mobile = result.optString("mobile");
                    CustomerBean bean = new CustomerBean();
                    bean.setCustomerId(order.getCustomerId());
                    bean.setPortrait(order.getLogo());
                    // Formatting with "0.00" and parsing back rounds the distance to two decimals.
                    // For example, 1.236 becomes 1.24.
                    bean.setDistance(NumberUtils.parseDouble(decimalFormat.format(distance)));
                    bean.setNickName(order.getCustomerName());
                    bean.setRemark(order.getCustomerName());
                    bean.setMobile(mobile);
                    RongCloudManager.getInstance().startPrivateChat(CommissionDetailActivity.this, RongConstants.CUSTOMER_PREFIX + order.getCustomerId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_goto_customer, R.id.rl_goto_order_detail, R.id.tv_wangwang})
    public void onClick(View view) {
        Intent intent;
        // Clicks that arrive before the detail loads, or after it fails, are ignored here, so none
        // of the branches below sees a null order.
        if (order == null) {
            return;
        }
        switch (view.getId()) {

            case R.id.tv_wangwang:
                // parseInt converts the string customerId to the int the distance request takes.
                openCustomerChat(NumberUtils.parseInt(order.getCustomerId()));
                break;
            case R.id.rl_goto_order_detail:

                // Offline orders with commission type 1 open the store order detail by record id.
                // Other offline orders open the detail by tid.
                if (!isOnlineOrder) {//线下单
                    if (order.getCommissionType() == 1) {
                        AppNavigator.openOrderOfflineDetail(this, false, order.getRecordId());
                    } else {
                        AppNavigator.openOrderDetail(this, order.getTid());
                    }
                } else {
                    // Online records: a money id alone or together with a goods id opens the
                    // refund detail, and a goods id alone opens the refund-goods detail. With
                    // neither, the order detail opens by tid.
                    if (order.getMoneyId() != null && order.getGoodsId() == null) {
                        AppNavigator.openRefundDetailByOrder(this,order);
                    } else if (order.getGoodsId() != null && order.getMoneyId() == null) {
                        AppNavigator.openRefundGoodsDetailByOrder(this,order);
                    } else if (order.getGoodsId() != null && order.getMoneyId() != null){
                        AppNavigator.openRefundDetailByOrder(this,order);
                    }else {
                        AppNavigator.openOrderDetail(this, order.getTid());
                    }
                }
                break;
            case R.id.rl_goto_customer://跳转客户管理
                // Guests (empty customerId) get no navigation. Otherwise customerId goes into the
                // extra as an Integer, so it must be numeric text.
                if(hasCustomer){
                    intent = new Intent(this, CustomerInfoNewActivity.class);
                    intent.putExtra("nickName", order.getCustomerName());
                    intent.putExtra("customerId", Integer.valueOf(order.getCustomerId()));
                    launchActivity(intent, false);
                }
                break;

        }
    }


    /**
     * Fills one row per OrderGoodsBean from the detail response. It reads the outer activity's
     * decimalFormat and its return and refund flags, so rows match the header's record type.
     */
    class CommissionGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

        public CommissionGoodsAdapter() {
            super(R.layout.item_commission_goods);
        }
        @Override
        protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
            bindGoodsItem(helper, item);
        }
        protected void bindGoodsItem(BaseViewHolder helper, OrderGoodsBean item) {
            ImageView iv_goods_pic = (ImageView) helper.getView(R.id.iv_goods_pic);
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            TextView tv_goods_size = (TextView) helper.getView(R.id.tv_goods_size);
            TextView tv_goods_price = (TextView) helper.getView(R.id.tv_goods_price);
            TextView tv_goods_number = (TextView) helper.getView(R.id.tv_goods_number);
            TextView tv_goods_commission = (TextView) helper.getView(R.id.tv_goods_service_commission);
            TextView tv_goods_spread_commission = (TextView) helper.getView(R.id.tv_goods_spread_commission);
            View border = helper.getView(R.id.goods_border_view);
            LinearLayout salesCommissionLayout = (LinearLayout) helper.getView(R.id.llyt_goods_service);
            LinearLayout spreadCommissionLayout = (LinearLayout) helper.getView(R.id.llyt_goods_spread);

            // Only the last row hides its bottom border. Example: with 3 items, position 2 hides
            // it and positions 0 and 1 show it. INVISIBLE keeps the row height stable.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                border.setVisibility(View.INVISIBLE);
            } else {
                border.setVisibility(View.VISIBLE);
            }

            ImageLoader2.getInstance().display(item.getPicPath(), iv_goods_pic);
            tv_title.setText(item.getTitle());

            // INVISIBLE, not GONE, keeps the row layout the same whether or not a SKU exists.
            if (!StringUtils.isEmpty(item.getProductSKU())) {
                tv_goods_size.setVisibility(View.VISIBLE);
                tv_goods_size.setText(item.getProductSKU());
            } else {
                tv_goods_size.setVisibility(View.INVISIBLE);
            }
            decimalFormat.format(item.getCommission());
            // Return and refund rows show the returned quantity, checked in that order. Normal
            // rows show the ordered quantity, for example "x2".
            if(isReturnOrder){
                StringUtils.setText(tv_goods_number, "(退货 x" + item.getReturnNum() + ")");
            }else if(isRefundOrder){
                StringUtils.setText(tv_goods_number, "(退款 x" + item.getReturnNum() + ")");
            }else{
                StringUtils.setText(tv_goods_number, "x" + item.getNum());
            }
            // A block is hidden only when its amount is exactly 0.0. Its text is still set below,
            // so the hidden view holds "¥0.00".
            if(0.0==item.getServerCommission()){
                salesCommissionLayout.setVisibility(View.GONE);
            }else{
                salesCommissionLayout.setVisibility(View.VISIBLE);
            }
            if(0.0==item.getSpreadCommission()){
                spreadCommissionLayout.setVisibility(View.GONE);
            }else{
                spreadCommissionLayout.setVisibility(View.VISIBLE);
            }
            tv_goods_commission.setText("¥" + decimalFormat.format(item.getServerCommission()));
            tv_goods_spread_commission.setText("¥" + decimalFormat.format(item.getSpreadCommission()));
            tv_goods_price.setText("¥" + decimalFormat.format(item.getProductPrice()));
        }
    }
}
