/*
 * Shows one offline order as a single block covering logistics, status, customer, refund link,
 * goods list, price breakdown, payment and store. The constructor inflates the layout, binds the
 * views through the generated binder and attaches an empty goods adapter; setData then fills or
 * hides every section from an OrderOffLineBean and keeps that bean. Taps on the logistics block,
 * the customer line and the refund line reach onViewClicked, which reads the stored bean to open
 * the matching screen, so it does nothing until setData has run. unbind releases the bound view
 * fields.
 */
package app.valrelin.view.order.orderOffline;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderGoodsBean;
import app.valrelin.model.javabean.order.OrderOffLineBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.order.LogisticsDetailActivity;
import app.valrelin.view.order.orderDetail.OrderGoodsAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderOfflinePosView extends LinearLayout {
    /**
     * Always two decimals, e.g. 3 formats as "3.00" and 12.5 as "12.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    @Bind(R.id.logistics_type_tv)
    TextView mLogisticsTypeTv;
    @Bind(R.id.logistics_number_tv)
    TextView mLogisticsNumberTv;
    @Bind(R.id.logistics_cl)
    ConstraintLayout mLogisticsCl;
    @Bind(R.id.order_status_tv)
    TextView mOrderStatusTv;
    @Bind(R.id.order_time_tv)
    TextView mOrderTimeTv;
    @Bind(R.id.order_number_tv)
    TextView mOrderNumberTv;
    @Bind(R.id.order_customer_tv)
    TextView mOrderCustomerTv;
    @Bind(R.id.order_check_tv)
    TextView mOrderCheckTv;
    @Bind(R.id.goods_total_num_tv)
    TextView mGoodsTotalNumTv;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.goods_total_price_tv)
    TextView mGoodsTotalPriceTv;
    @Bind(R.id.goods_favorable_des_tv)
    TextView mGoodsFavorableDesTv;
    @Bind(R.id.goods_favorabl_tv)
    TextView mGoodsFavorablTv;
    @Bind(R.id.goods_carriage_des_tv)
    TextView mGoodsCarriageDesTv;
    @Bind(R.id.goods_carriage_tv)
    TextView mGoodsCarriageTv;
    @Bind(R.id.goods_taxation_des_tv)
    TextView mGoodsTaxationDesTv;
    @Bind(R.id.goods_taxation_tv)
    TextView mGoodsTaxationTv;
    @Bind(R.id.order_payment_tv)
    TextView mOrderPaymentTv;
    @Bind(R.id.store_tv)
    TextView mStoreTv;
    @Bind(R.id.store_rl)
    RelativeLayout mStoreRl;
    @Bind(R.id.order_wallet_payment_tv)
    TextView mOrderWalletPaymentTv;
    /**
     * Kept for starting activities from the click handler.
     */
    private Context context;
    private OrderGoodsAdapter goodsAdapter;
    /**
     * Null until setData is first called; onViewClicked checks this before reading it.
     */
    private OrderOffLineBean order;

    public OrderOfflinePosView(Context context) {
        super(context);
        this.context = context;

        // Inflation must come before binding, because ButterKnife looks the ids up among this
        // view's children.
        inflate(context, R.layout.view_order_offline_pos, this);

        ButterKnife.bind(this);

        mGoodsRv.setLayoutManager(new LinearLayoutManager(context));

        // Starts with no data; setData supplies the goods later.
        goodsAdapter = new OrderGoodsAdapter(null);
        mGoodsRv.setAdapter(goodsAdapter);
    }

    /**
     * After this call every bound field is null, so setData must not be called again on this
     * instance.
     */
    public void unbind() {
        ButterKnife.unbind(this);
    }

    public void setData(OrderOffLineBean order) {
        this.order = order;
        // An empty express number hides the whole logistics block, which also removes its click
        // target.
        if (StringUtils.isEmpty(order.getExpressNo())) {
            mLogisticsCl.setVisibility(GONE);
        } else {
            mLogisticsCl.setVisibility(VISIBLE);
            mLogisticsTypeTv.setText("物流方式：" + order.getExpressName());
            mLogisticsNumberTv.setText("物流单号：" + order.getExpressNo());
        }

        // Only the status value, not the label, gets the color_F25D56 colour through the span.
        mOrderStatusTv.setText(new SpanUtils()
                .append("订单状态：")
                .append(order.getStatus()).setForegroundColor(ResourceUtils.getColor(R.color.color_F25D56))
                .create());
        mOrderTimeTv.setText("下单时间：" + order.getTime());
        mOrderNumberTv.setText("订单编号：" + order.getTaobaoTradeId());
        StringBuilder customerStr = new StringBuilder();
        customerStr.append("下单顾客：");
        // A missing name or a missing id both count as a guest; the right arrow is removed so the
        // line does not look tappable, matching the same check in the click handler.
        if (StringUtils.isEmpty(order.getCustomerName()) || StringUtils.isEmpty(order.getCustomerId())) {
            customerStr.append("游客");
            mOrderCustomerTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            customerStr.append(order.getCustomerName());
            mOrderCustomerTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
        }
        mOrderCustomerTv.setText(customerStr.toString());

        // Hidden only when both the money id and the goods id are empty; a goods id takes
        // precedence, so with both set the line offers the return details.
        if (StringUtils.isEmpty(order.getMoneyId()) && StringUtils.isEmpty(order.getGoodsId())) {
            mOrderCheckTv.setVisibility(GONE);
        } else {
            mOrderCheckTv.setVisibility(VISIBLE);
            if (StringUtils.isEmpty(order.getGoodsId())) {
                mOrderCheckTv.setText("查看退款详情");
            } else {
                mOrderCheckTv.setText("查看退货详情");
            }
        }

        // Counts entries in the item array, so a null array shows 0; e.g. three items give
        // "共3种商品".
        mGoodsTotalNumTv.setText("共" + (order.getItemList() == null ? "0" : (order.getItemList().length + "")) + "种商品");
        if (!CollectionUtils.isEmpty(order.getItemList())) {
            // Builds a list from the array for the adapter's setNewData.
            ArrayList<OrderGoodsBean> goodsBeans = new ArrayList<>();
            for (OrderGoodsBean bean : order.getItemList()) {
                goodsBeans.add(bean);
            }
            goodsAdapter.setNewData(goodsBeans);
        }
        // The product amount is shown as received, without passing through priceFormat, unlike the
        // amounts below.
        mGoodsTotalPriceTv.setText("\u00a5" + order.getProductAmount());

        // Discount, carriage and tax each follow one rule: a parsed value above zero shows both
        // the label and the amount (e.g. "3" gives ¥3.00), while zero or less hides both.
        double discountMoney = NumberUtils.toDouble(order.getDiscountAmount());
        if (discountMoney > 0) {
            mGoodsFavorableDesTv.setVisibility(VISIBLE);
            mGoodsFavorablTv.setVisibility(VISIBLE);
            mGoodsFavorablTv.setText("\u00a5" + priceFormat.format(discountMoney));
        } else {
            mGoodsFavorableDesTv.setVisibility(GONE);
            mGoodsFavorablTv.setVisibility(GONE);
        }

        double carriageMoney = NumberUtils.toDouble(order.getTransportAmount());
        if (carriageMoney > 0) {
            mGoodsCarriageDesTv.setVisibility(VISIBLE);
            mGoodsCarriageTv.setVisibility(VISIBLE);
            mGoodsCarriageTv.setText("\u00a5" + priceFormat.format(carriageMoney));
        } else {
            mGoodsCarriageDesTv.setVisibility(GONE);
            mGoodsCarriageTv.setVisibility(GONE);
        }

        double taxationMoney = NumberUtils.toDouble(order.getTotalTariffAmount());
        if (taxationMoney > 0) {
            mGoodsTaxationDesTv.setVisibility(VISIBLE);
            mGoodsTaxationTv.setVisibility(VISIBLE);
            mGoodsTaxationTv.setText("\u00a5" + priceFormat.format(taxationMoney));
        } else {
            mGoodsTaxationDesTv.setVisibility(GONE);
            mGoodsTaxationTv.setVisibility(GONE);
        }

        // The order total is always shown, even at zero, with only the amount coloured.
        double totalMoney = NumberUtils.toDouble(order.getConsumpMoney());
        mOrderPaymentTv.setText(new SpanUtils().append("订单金额：")
                .append("\u00a5" + priceFormat.format(totalMoney))
                .setForegroundColor(ResourceUtils.getColor(R.color.color_F25D56))
                .create());

        // The balance part appears in brackets after the total, e.g. an account amount of "20.5"
        // gives （含余额支付：¥20.50）.
        double walletMoney = NumberUtils.toDouble(order.getAccountAmount());
        if (walletMoney > 0) {
            mOrderWalletPaymentTv.setVisibility(VISIBLE);
            mOrderWalletPaymentTv.setText("（含余额支付：\u00a5" + priceFormat.format(walletMoney) + "）");
        } else {
            mOrderWalletPaymentTv.setVisibility(GONE);
        }

        if (StringUtils.isEmpty(order.getStoreName())) {
            mStoreRl.setVisibility(GONE);
        } else {
            mStoreRl.setVisibility(VISIBLE);
            mStoreTv.setText(order.getStoreName());
        }
    }

    /**
     * Shared by three views; the binder routes each of their clicks here, and the view id picks
     * the action.
     */
    @OnClick({R.id.logistics_cl, R.id.order_customer_tv, R.id.order_check_tv})
    public void onViewClicked(View view) {
        // Clicks that arrive before setData has stored an order are ignored.
        if (order == null) return;

        switch (view.getId()) {
            case R.id.logistics_cl:
                Intent intent = new Intent(context, LogisticsDetailActivity.class);
                // The logistics screen is keyed by tid, not by the trade id shown as the order
                // number.
                intent.putExtra("key_order_id", order.getTid());
                context.startActivity(intent);
                break;
            case R.id.order_customer_tv:
                // Mirrors the guest check in setData, so a guest line, shown without an arrow,
                // does nothing when tapped.
                if (StringUtils.isEmpty(order.getCustomerId()) || StringUtils.isEmpty(order.getCustomerName())) {
                    return;
                }
                // The customer id is a string in the bean and is parsed to an int for the
                // navigator.
                AppNavigator.openCustomerInfo(context,
                        NumberUtils.toInt(order.getCustomerId()),
                        order.getCustomerName());
                break;
            case R.id.order_check_tv:
                // Same precedence as the label in setData: a goods id opens the return details,
                // otherwise the money id opens the refund details.
                if (StringUtils.isEmpty(order.getGoodsId())) {
                    AppNavigator.openRefundOrderDetail(context, order.getMoneyId());
                } else {
                    AppNavigator.openRefundGoodsOrderDetail(context, order.getGoodsId());
                }
                break;
        }
    }
}
