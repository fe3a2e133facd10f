/*
 * Shows a bottom bar with the amount due and a pay button, but only for unpaid orders that the
 * buyer placed in the app; for every other order the bar is hidden. The constructor inflates the
 * layout and binds the views. setData decides visibility and stores the order, and the button
 * click reads that stored order to open the payment screen. unbindViews releases the bound text
 * field.
 */
package app.valrelin.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.view.pay.PayActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.DecimalFormat;

/**
 * 订单详情页-操作栏
 */

public class OrderDetailActionView extends LinearLayout {

    @Bind(R.id.wait_pay_tv)
    TextView mWaitPayTv;

    private Context context;
    /**
     * Two-decimal pattern, so a payment of 12.5 is shown as "¥12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    private OrderBean order;

    public OrderDetailActionView(Context context) {
        this(context, null);
    }

    public OrderDetailActionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        inflate(context, R.layout.view_order_detail_action, this);
        ButterKnife.bind(this);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    /**
     * 设置订单详情的操作栏数据
     */
    public void setData(OrderBean order){
        // All three conditions must hold: status 1, source "APP" and a self-purchase order;
        // failing any one hides the whole bar.
        if (order.getOrderStatus() == 1 && "APP".equals(order.getOrderFrom())&&order.isSelfPurchaseOrder()) {//待付款
            setVisibility(VISIBLE);

            // The order is stored only on the visible branch, and the pay button is reachable only
            // while the bar is visible, so the click handler always finds the order that was set
            // here.
            this.order = order;

            mWaitPayTv.setText(new SpanUtils()
                    .append("待付款：")
                    .append("¥" + priceFormat.format(order.getPayment()))
                    .setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                    .create());
        } else {
            // Hiding leaves any earlier stored order in place.
            setVisibility(GONE);
        }
    }

    @OnClick(R.id.go_pay_btn)
    public void onViewClicked() {
        Intent i = new Intent();
        i.setClass(context, PayActivity.class);
        // The payment screen receives the order number, amount and item count under these three
        // keys.
        i.putExtra("key_order_no", order.getTaobaoTradeId());
        i.putExtra("key_price", order.getPayment());
        i.putExtra("key_goods_num", order.getTotalItemNum());
        context.startActivity(i);
    }
}
