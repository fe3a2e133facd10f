/*
 * Binds one order row in the customer order list. It casts the item to OrderBean and fills in the
 * order number, a creation time shortened to either the clock time or the date, a goods preview,
 * the status text, a trade-type badge and a summary of item count and payment. The goods preview
 * uses one of two containers, chosen by item count. One item gets a full row with title, SKU and
 * either price or the points label; two or more get the first two pictures, plus an ellipsis when
 * there are more than two. Rows are recycled, so each branch sets visibility both ways instead of
 * relying on layout defaults.
 */
package app.valrelin.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.model.javabean.order.OrderGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 顾客消费
 */

public class OrderListAdapter2 extends BaseQuickAdapter {

    /**
     * Shared by every bind call; "0.00" always prints two decimals, so 12.5 becomes "12.50" and 3
     * becomes "3.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * Every row inflates item_customers_order, and bindOrder looks up all of its child views by
     * id, so the layout must contain each of them.
     */
    public OrderListAdapter2() {
        super(R.layout.item_customers_order);
    }

    /**
     * Every item must be an OrderBean; anything else fails the cast with a ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindOrder(baseViewHolder, (OrderBean) o);
    }

    protected void bindOrder(BaseViewHolder baseViewHolder, OrderBean orderBean) {

        // 单号
        TextView customersOrderNameTv = (TextView) baseViewHolder.getView(R.id.customers_order_name_tv);
        String title = "订单号：" + orderBean.getTaobaoTradeId();
        customersOrderNameTv.setText(title);

        // 下单时间：今天的订单显示时间，否则显示日期
        TextView customersOrderDateTv = (TextView) baseViewHolder.getView(R.id.customers_order_date_tv);
        // The formatted text is parsed back with the yyyy-MM-dd HH:mm:ss pattern and later split
        // on its single space, so it must have exactly that shape. Any parse failure or missing
        // part lands in the catch below and leaves the date view unchanged.
        String createTime = StringUtils.formatDateTime(orderBean.getCreateDate());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        try {
            long inputCreateTime = sdf.parse(createTime).getTime();
            // 今天零点
            Calendar nowCalendar = Calendar.getInstance();
            int day = nowCalendar.get(Calendar.DATE);
            nowCalendar.set(Calendar.DATE, day);
            nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
            nowCalendar.set(Calendar.MINUTE, 0);
            nowCalendar.set(Calendar.SECOND, 0);
            long timeInMillis = nowCalendar.getTimeInMillis();

            // A creation instant after the start of today counts as today and shows only the part
            // after the space (index 1, the time). Anything at or before that point shows the part
            // before the space (index 0, the date).
            if (inputCreateTime > timeInMillis) {
                customersOrderDateTv.setText(createTime.split(" ")[1]);
            } else {
                customersOrderDateTv.setText(createTime.split(" ")[0]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 单组件商品 或 多组件商品
        RelativeLayout customersOrderSingleGoodsRl = (RelativeLayout) baseViewHolder.getView(R.id.customers_order_single_goods_rl);
        LinearLayout customersOrderMoreGoodsLl = (LinearLayout) baseViewHolder.getView(R.id.customers_order_more_goods_ll);
        // 数据处理
        OrderGoodsBean[] goodsBeans = orderBean.getItemList();
        // A null or empty item list takes the else branch, which hides both goods containers and
        // leaves the ellipsis view as it was.
        if (goodsBeans != null && goodsBeans.length > 0) {
            // 有且只有一件商品
            if (goodsBeans.length == 1) {
                customersOrderSingleGoodsRl.setVisibility(View.VISIBLE);
                customersOrderMoreGoodsLl.setVisibility(View.GONE);
                // 商品名称
                TextView customersOrderTitleTv = (TextView) baseViewHolder.getView(R.id.customers_order_title_tv);
                customersOrderTitleTv.setText(goodsBeans[0].getTitle());
                // 商品 SKU
                TextView customersOrderSkuTv = (TextView) baseViewHolder.getView(R.id.customers_order_sku_tv);
                customersOrderSkuTv.setText(goodsBeans[0].getProductSKU());
                // （积分）订单
                TextView customersOrderIntegrationTv = (TextView) baseViewHolder.getView(R.id.customers_order_integration_tv);
                // 价格数量
                TextView customersOrderPriceTv = (TextView) baseViewHolder.getView(R.id.customers_order_price_tv);
                // These layout params are edited in place on the points label, so the height and
                // margin set below carry over to whichever order the recycled row shows next
                // unless reset.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) customersOrderIntegrationTv.getLayoutParams();
                int margin = DisplayUtils.dpToPx(mContext, 10.0F);
                // For points orders, SKU and price disappear and the points label takes its
                // natural height with a 10dp bottom margin. Otherwise the label is INVISIBLE with
                // zero height and margin, so it stays in the RelativeLayout but takes no vertical
                // space.
                if (orderBean.isIntegralOrder()) {
                    // 积分订单
                    customersOrderSkuTv.setVisibility(View.GONE);
                    customersOrderPriceTv.setVisibility(View.GONE);
                    customersOrderIntegrationTv.setVisibility(View.VISIBLE);
                    lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    lp.bottomMargin = margin;
                } else {
                    customersOrderSkuTv.setVisibility(View.VISIBLE);
                    customersOrderPriceTv.setVisibility(View.VISIBLE);
                    customersOrderIntegrationTv.setVisibility(View.INVISIBLE);
                    lp.height = 0;
                    lp.bottomMargin = 0;
                    // Price and quantity on two lines; for example, price 12.5 and num 3 give
                    // "¥12.50\n× 3".
                    String price = String.format("¥%s\n× %d", priceFormat.format(goodsBeans[0].getProductPrice()), goodsBeans[0].getNum());
                    customersOrderPriceTv.setText(price);
                }
                ImageView customersOrderSingleIv = (ImageView) baseViewHolder.getView(R.id.customers_order_single_iv);
                ImageLoader2.getInstance().displayImage(goodsBeans[0].getPicPath(), R.drawable.list_loading_goods, customersOrderSingleIv);
                // 两件及以上商品
            } else if (goodsBeans.length >= 2) {
                // Only the first two items get pictures; any further items are shown only through
                // the ellipsis below.
                customersOrderMoreGoodsLl.setVisibility(View.VISIBLE);
                customersOrderSingleGoodsRl.setVisibility(View.GONE);
                // 商品第一张图
                ImageView customersOrderFirstPicIv = (ImageView) baseViewHolder.getView(R.id.customers_order_first_pic_iv);
                // 商品第二张图
                ImageView customersOrderSecondPicIv = (ImageView) baseViewHolder.getView(R.id.customers_order_second_pic_iv);
                ImageLoader2.getInstance().displayImage(goodsBeans[0].getPicPath(), R.drawable.list_loading_goods, customersOrderFirstPicIv);
                ImageLoader2.getInstance().displayImage(goodsBeans[1].getPicPath(), R.drawable.list_loading_goods, customersOrderSecondPicIv);
            }
            // 省略号
            View customersOrderEllipsizeLl = baseViewHolder.getView(R.id.customers_order_ellipsize_ll);
            // One or two items hide the ellipsis with INVISIBLE, so it keeps its space; three or
            // more show it. For example, four items display pictures 0 and 1 plus the ellipsis.
            if (goodsBeans.length <= 2) {
                customersOrderEllipsizeLl.setVisibility(View.INVISIBLE);
            } else {
                customersOrderEllipsizeLl.setVisibility(View.VISIBLE);
            }
        } else {
            // 无商品
            customersOrderSingleGoodsRl.setVisibility(View.GONE);
            customersOrderMoreGoodsLl.setVisibility(View.GONE);
        }
        // 订单状态
        TextView customersOrderStatueTv = (TextView) baseViewHolder.getView(R.id.customers_order_statue_tv);
        // The status text is shown exactly as the bean returns it.
        customersOrderStatueTv.setText(orderBean.getStatus());
        // 海外直邮 or 跨境报税
        ImageView customersOrderTradeTypeIv = (ImageView) baseViewHolder.getView(R.id.customers_order_trade_type_iv);
        // Trade type 3 or 4 shows the ic_haiwaizhiyou badge, 2 shows ic_kuajingbaoshui, and any
        // other value hides the badge.
        if (orderBean.getItemTradeType() == 3 || orderBean.getItemTradeType() == 4) {
            customersOrderTradeTypeIv.setVisibility(View.VISIBLE);
            customersOrderTradeTypeIv.setImageResource(R.drawable.ic_haiwaizhiyou);
        } else if (orderBean.getItemTradeType() == 2) {
            customersOrderTradeTypeIv.setVisibility(View.VISIBLE);
            customersOrderTradeTypeIv.setImageResource(R.drawable.ic_kuajingbaoshui);
        } else {
            customersOrderTradeTypeIv.setVisibility(View.GONE);
        }
        // 共 x 件商品，订单金额：¥ x
        TextView customersOrderAllPriceTv = (TextView) baseViewHolder.getView(R.id.customers_order_all_price_tv);
        // For example, totalItemNum 5 and payment 199 give "共 5 件商品，订单金额：¥199.00". The count comes
        // from getTotalItemNum, not from the item array length, so it can differ from the number
        // of pictures shown.
        String totalPrice = String.format("共 %d 件商品，订单金额：¥%s", orderBean.getTotalItemNum(), priceFormat.format(orderBean.getPayment()));
        customersOrderAllPriceTv.setText(totalPrice);
    }
}
