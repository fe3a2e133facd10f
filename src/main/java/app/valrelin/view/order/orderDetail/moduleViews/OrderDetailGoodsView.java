/*
 * Fills the order-detail section that lists the goods and the charges: title and item count, the
 * goods list, product total, full-reduction discount, coupon, shipping, tax, order amount, a
 * payment note, order type and trading platform. The constructor inflates the layout and binds the
 * fields. setData then writes every part from one OrderBean and shows or hides each optional row
 * pair according to the order's flags and amounts. Each branch sets visibility both ways, so a
 * reused view does not keep rows from an earlier order. unbindViews nulls the bound fields, so
 * setData cannot run after it.
 */
package app.valrelin.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.model.javabean.order.OrderGoodsBean;
import app.valrelin.presenter.refund.CouponTextHelper;
import app.valrelin.presenter.order.WalletPaymentChecker;
import app.valrelin.view.order.orderDetail.OrderGoodsAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 订单详情页 - 商品信息、费用信息、订单类型、交易平台
 */

public class OrderDetailGoodsView extends LinearLayout {

    @Bind(R.id.goods_title_tv)
    TextView mGoodsTitleTv;
    @Bind(R.id.total_num_tv)
    TextView mTotalNumTv;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.total_price_des_tv)
    TextView mTotalPriceDesTv;
    @Bind(R.id.total_price_tv)
    TextView mTotalPriceTv;
    @Bind(R.id.full_cut_des_tv)
    TextView mFullCutDesTv;
    @Bind(R.id.full_cut_tv)
    TextView mFullCutTv;
    @Bind(R.id.voucher_des_tv)
    TextView mVoucherDesTv;
    @Bind(R.id.voucher_tv)
    TextView mVoucherTv;
    @Bind(R.id.logistics_cost_tv)
    TextView mLogisticsCostTv;
    @Bind(R.id.taxes_des_tv)
    TextView mTaxesDesTv;
    @Bind(R.id.taxes_tv)
    TextView mTaxesTv;
    @Bind(R.id.order_payment_tv)
    TextView mOrderPaymentTv;
    @Bind(R.id.wallet_payment_tv)
    TextView mWalletPaymentTv;
    @Bind(R.id.order_type_tv)
    TextView mOrderTypeTv;
    @Bind(R.id.order_from_tv)
    TextView mOrderFromTv;

    private Context context;
    private OrderGoodsAdapter goodsAdapter;
    /**
     * Two-decimal pattern: 8 becomes "8.00", and 3.456 becomes "3.46".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public OrderDetailGoodsView(Context context) {
        this(context, null);
    }

    public OrderDetailGoodsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        inflate(context, R.layout.view_order_detail_goods, this);
        ButterKnife.bind(this);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    /**
     * 设置订单详情的商品信息、费用信息、订单类型、交易平台
     */
    public void setData(OrderBean order) {
        //标题与数量
        if (order.isIntegralOrder()) {
            // Points orders get their own title and no item count; the else branch shows the count
            // again, because the view may be filled with a different order later.
            mGoodsTitleTv.setText("积分商品");
            mTotalNumTv.setVisibility(GONE);
        } else {
            mGoodsTitleTv.setText("商品信息");
            mTotalNumTv.setVisibility(VISIBLE);
            // For example, 3 items give "共3件商品".
            mTotalNumTv.setText("共" + order.getTotalItemNum() + "件商品");
        }

        //商品信息
        mGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        // The array is copied into a new list, so the adapter does not hold the bean's own array.
        OrderGoodsBean[] orderGoodsBeans = order.getItemList();
        ArrayList<OrderGoodsBean> list = new ArrayList<>();
        // When the item array is empty, the list stays empty and the RecyclerView shows no rows.
        if (!CollectionUtils.isEmpty(orderGoodsBeans)){
            for (int i = 0; i < orderGoodsBeans.length; i++) {
                list.add(orderGoodsBeans[i]);
            }
        }
        // Each call creates a new adapter and layout manager, so calling setData again replaces
        // the list instead of adding to it.
        goodsAdapter = new OrderGoodsAdapter(list);
        // The presale flag and the points value are set before the adapter is attached, so the
        // first layout pass already uses them.
        goodsAdapter.setShowPresale(order.isPreSaleOrder());
        goodsAdapter.setIntegralPoints(order.getIntegralOrderNum());
        mGoodsRv.setAdapter(goodsAdapter);

        //商品总价
        if (order.isIntegralOrder()) {
            mTotalPriceDesTv.setVisibility(GONE);
            mTotalPriceTv.setVisibility(GONE);
        } else {
            mTotalPriceDesTv.setVisibility(VISIBLE);
            mTotalPriceTv.setVisibility(VISIBLE);
            mTotalPriceTv.setText("¥" + priceFormat.format(order.getProductAmount()));
        }
        //满减
        if (order.getFullReduceMoney().doubleValue() == 0.0) {
            mFullCutDesTv.setVisibility(GONE);
            mFullCutTv.setVisibility(GONE);
        } else {
            mFullCutDesTv.setVisibility(VISIBLE);
            mFullCutTv.setVisibility(VISIBLE);
            mFullCutTv.setText("¥" + priceFormat.format(order.getFullReduceMoney()));
        }
        //代金券
        double couponValue = NumberUtils.toDouble(order.getCouponValue());
        // Both the used flag and a positive value are needed; a used coupon worth 0 stays hidden,
        // and a value of 10 shows as "-¥10.00" under its coupon-type label.
        if (order.hasUseCoupon() && couponValue>0) {
            mVoucherDesTv.setVisibility(VISIBLE);
            mVoucherTv.setVisibility(VISIBLE);
            mVoucherDesTv.setText(CouponTextHelper.getCouponTypeName(order.getCouponType()));
            mVoucherTv.setText("-¥" + priceFormat.format(couponValue));
        } else {
            mVoucherDesTv.setVisibility(GONE);
            mVoucherTv.setVisibility(GONE);
        }
        //运费
        double transportAmount = order.getTransportAmount();
        // Shipping of zero or less shows the free-shipping text instead of an amount.
        mLogisticsCostTv.setText(transportAmount > 0 ? "¥" + priceFormat.format(transportAmount) : "免运费");
        //总关税/税费
        if (order.getTotalTariffAmount() > 0) {
            mTaxesDesTv.setVisibility(VISIBLE);
            mTaxesTv.setVisibility(VISIBLE);

            // A tariff above the exemption amount is payable and shown in red. At or below it, for
            // example a tariff of 30 with an exemption of 50, or 50 with 50, the amount is struck
            // through in a light color and followed in red by "(≤50.00元，免征）", marking it as
            // waived.
            if (order.getTotalTariffAmount() > order.getExemptionAmount()) {
                mTaxesTv.setText(new SpanUtils()
                        .append("¥" + priceFormat.format(order.getTotalTariffAmount()))
                        .setForegroundColor(ResourceUtils.getColor(R.color.color_F25D56))
                        .create());
            } else {
                mTaxesTv.setText(new SpanUtils()
                        .append("¥" + priceFormat.format(order.getTotalTariffAmount()))
                        .setForegroundColor(ResourceUtils.getColor(R.color.light_text_color))
                        .setSpans(new StrikethroughSpan())
                        .append(" (≤" + priceFormat.format(order.getExemptionAmount()) + "元，免征）")
                        .setForegroundColor(ResourceUtils.getColor(R.color.color_F25D56))
                        .create());
            }
        } else {
            mTaxesDesTv.setVisibility(GONE);
            mTaxesTv.setVisibility(GONE);
        }

        //订单金额
        mOrderPaymentTv.setText(new SpanUtils()
                .append("订单金额：")
                .append("¥" + priceFormat.format(order.getPayment()))
                .setForegroundColor(ResourceUtils.getColor(R.color.color_F25D56))
                .setBold()
                .create());

        //钱包余额支付
        if (WalletPaymentChecker.hasWalletPayment(order) || order.isCashOnDelivery()) {
            mWalletPaymentTv.setVisibility(VISIBLE);
            mWalletPaymentTv.setText("（" + (order.isCashOnDelivery() ? "支付方式：" + order.getPayMethodTips() : "含余额支付：¥" + priceFormat.format(order.getAccountAmount())) + "）");
        } else {
            mWalletPaymentTv.setVisibility(GONE);
        }

        //订单类型
        mOrderTypeTv.setText("订单类型：" + StringUtils.toDisplayText(order.getOrderPlatformStr()));
        //交易平台
        mOrderFromTv.setText("交易平台：" + StringUtils.toDisplayText(order.getOrderFrom()));
    }
}
