/*
 * Binds one offline consumption record per row: a shortened store name, the amount spent with two
 * decimals, the coupon text, an optional ticket number and the time string.
 */
package app.valrelin.view.order;

import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderOffLineBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

/**
 * 线下推广消费
 */
public class ShopRecordAdapter extends BaseQuickAdapter {

    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public ShopRecordAdapter() {
        super(R.layout.item_customer_expenditure_record_shop);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be an OrderOffLineBean; anything else fails the cast.
        bindShopRecord(baseViewHolder, (OrderOffLineBean) o);
    }

    protected void bindShopRecord(BaseViewHolder baseViewHolder, OrderOffLineBean orderOffLineBean) {

        TextView shopName = (TextView) baseViewHolder.getView(R.id.tv_shop_name);
        TextView shopSales = (TextView) baseViewHolder.getView(R.id.tv_sales);
        TextView shopCoupon = (TextView) baseViewHolder.getView(R.id.tv_coupon);
        TextView storeNum = (TextView) baseViewHolder.getView(R.id.ticket_num);
        TextView shopTime = (TextView) baseViewHolder.getView(R.id.order_date_time);

        //店铺名称,不能为空
        String store = orderOffLineBean.getStoreName();
        // An empty store name leaves the name view untouched. A name longer than ten characters
        // keeps its first ten and gains "...", so a 12-character name shows 10 characters plus the
        // dots.
        if (StringUtils.isEmpty(store)) {
        } else {
            if (store.length() > 10) {
                store = store.substring(0, 10) + "...";
            }
            shopName.setText(store);
        }

        //消费金额
        shopSales.setText("¥" + priceFormat.format(NumberUtils.toDouble(orderOffLineBean.getConsumpMoney())));
        //消费优惠券
        shopCoupon.setText(orderOffLineBean.getUseCouponInfo());

        //小票
        if (StringUtils.isEmpty(orderOffLineBean.getSmallTicket())) {
            // An empty ticket clears the view explicitly, because the row may be recycled from one
            // that showed a ticket number.
            storeNum.setText("");
        } else {
            storeNum.setText("小票号：" + orderOffLineBean.getSmallTicket());
        }
        //时间
        shopTime.setText(orderOffLineBean.getTime());
    }
}
