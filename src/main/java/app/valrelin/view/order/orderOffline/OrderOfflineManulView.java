/*
 * Renders one offline order bean as a manual-order detail card showing the amount, an optional
 * coupon, the customer, the time, points, the ticket number and the store. setData stores the bean
 * that onViewClicked later reads to open the customer page through AppNavigator, so the customer
 * line does nothing until setData has run. The owner calls unbind when it is done with the view to
 * release the bound views.
 */
package app.valrelin.view.order.orderOffline;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderOffLineBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

public class OrderOfflineManulView extends LinearLayout {

    private Context context;
    @Bind(R.id.money_tv)
    TextView      mMoneyTv;
    @Bind(R.id.coupon_tv)
    TextView      mCouponTv;
    @Bind(R.id.customer_tv)
    TextView      mCustomerTv;
    @Bind(R.id.time_tv)
    TextView      mTimeTv;
    @Bind(R.id.integral_tv)
    TextView      mIntegralTv;
    @Bind(R.id.ticket_tv)
    TextView      mTicketTv;
    @Bind(R.id.store_tv)
    TextView      mStoreTv;
    @Bind(R.id.store_rl)
    RelativeLayout mStoreRl;

    /**
     * Always prints two decimals: 12.5 becomes 12.50 and 3 becomes 3.00.
     */
    DecimalFormat             moneyFormat = new DecimalFormat("0.00");
    private OrderOffLineBean order;

    public OrderOfflineManulView(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.view_order_offline_manul, this);
        // Binding must follow inflate, because the bound ids exist only in the inflated layout.
        ButterKnife.bind(this);
    }


    public void unbind() {
        ButterKnife.unbind(this);
    }

    public void setData(OrderOffLineBean order) {
        this.order = order;
        double money = NumberUtils.toDouble(order.getConsumpMoney());
        // The ¥ sign and the amount are separate spans, and setFontSize applies to the span
        // appended last, so only the amount is enlarged to 30dp.
        mMoneyTv.setText(new SpanUtils().append((CharSequence) "¥").append((CharSequence) moneyFormat.format(money)).setFontSize(30, true).create());

        if (StringUtils.isEmpty(order.getUseCouponInfo())) {
            mCouponTv.setVisibility(View.GONE);
        } else {
            mCouponTv.setVisibility(View.VISIBLE);
            mCouponTv.setText(order.getUseCouponInfo());
        }
        StringBuilder customerStr = new StringBuilder();
        customerStr.append("下单顾客：");
        // A customer is shown only when both name and id are present; otherwise the text shows the
        // guest label and the right arrow is removed, matching the check in onViewClicked.
        if (StringUtils.isEmpty(order.getCustomerName()) || StringUtils.isEmpty(order.getCustomerId())) {
            customerStr.append("游客");
            mCustomerTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            customerStr.append(order.getCustomerName());
            mCustomerTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
        }
        mCustomerTv.setText(customerStr.toString());
        mTimeTv.setText(String.format("消费时间：%s", order.getTime()));
        // Points show only when they parse to a positive integer: "5" shows the line, while "0" or
        // "-2" hides it.
        if (NumberUtils.toInt(order.getIntegralNum()) > 0) {
            mIntegralTv.setVisibility(View.VISIBLE);
            mIntegralTv.setText("获得积分：" + order.getIntegralNum() + "积分");
        } else {
            mIntegralTv.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(order.getSmallTicket())) {
            mTicketTv.setVisibility(View.GONE);
        } else {
            mTicketTv.setVisibility(View.VISIBLE);
            mTicketTv.setText(String.format("小票号：%s", order.getSmallTicket()));
        }
        if (StringUtils.isEmpty(order.getStoreName())) {
            mStoreRl.setVisibility(View.GONE);
        } else {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreTv.setText(order.getStoreName());
        }
    }

    @OnClick(R.id.customer_tv)
    public void onViewClicked() {
        // A guest order, or a click before setData, does nothing; otherwise the id string is
        // converted to an int for the navigator.
        if (order == null || StringUtils.isEmpty(order.getCustomerId()) || StringUtils.isEmpty(order.getCustomerName())) {
            return;
        }
        AppNavigator.openCustomerInfo(context, NumberUtils.toInt(order.getCustomerId()), order.getCustomerName());
    }
}
