/*
 * Fills one order row per OrderBean: customer name, a badge when an svip label is present, the
 * apply time shortened to clock time or day, a one-item or multi-item goods preview, status,
 * trade-type icon, total or refund amount, and a commission line. convert hands each item to
 * bindOrderItem, which does all the work in a single pass over the row's views. Besides the shared
 * price formatter, the only state is the listType given to the constructor. Its values 8 and 9
 * change which quantity and amount are shown and whether commission can appear.
 */
package app.valrelin.view.order;

import android.view.View;
import android.view.ViewGroup;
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
import com.sylarix.androidframe.common.text.SpannableUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Formats every amount with two fixed decimals, e.g. 12.5 becomes "12.50" and 3 becomes
     * "3.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    // 订单列表类型
    private int listType;

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // All binding lives in the protected bindOrderItem, so a subclass changes row content by
        // overriding that one method.
        bindOrderItem(helper, item);
    }

    public OrderListAdapter(int listType) {
        // Every row inflates the same layout; the single-goods and multi-goods blocks inside it
        // are switched per item.
        super(R.layout.item_customers_order);
        this.listType = listType;
    }

    protected void bindOrderItem(BaseViewHolder helper, OrderBean item) {
        ((TextView) helper.getView(R.id.customers_order_name_tv)).setText(item
                .getCustomerName());

        ImageView iv = helper.getView(R.id.customer_order_black_vip);
        // Visibility is set in both branches because a reused row may still carry the previous
        // item's state.
        if (!StringUtils.isEmpty(item.getSvipLabel())) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        // 日期以及时间差计算
        TextView dateTimeTv = helper.getView(R.id.customers_order_date_tv);
        String dataStr = StringUtils.toSafeString(item.getApplyTime());
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Expects the pattern "yyyy-MM-dd HH:mm:ss"; any parse failure lands in the catch,
            // which only prints the trace and leaves the date text as it was.
            long startDate = formatter.parse(dataStr).getTime();
            Calendar cal = Calendar.getInstance();
            // 今天零点
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
            // Clearing hour, minute and second moves cal to the start of today in the default time
            // zone.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            // Items applied after today's start show only the part after the space (the clock
            // time, e.g. "14:30:00"); older ones show the part before it (the day).
            if (startDate > cal.getTimeInMillis()) {
                dateTimeTv.setText(dataStr.split(" ")[1]);
            } else {
                dateTimeTv.setText(dataStr.split(" ")[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 商品组和商品SKU以及商品价钱包装处理
        RelativeLayout singleGoodsRl = helper.getView(R.id.customers_order_single_goods_rl);
        LinearLayout moreGoodsLl = helper.getView(R.id.customers_order_more_goods_ll);
        OrderGoodsBean[] goodsGroup = item.getItemList();
        // A null or empty item list hides both goods blocks in the final else branch.
        if (goodsGroup != null && goodsGroup.length > 0) {
            // Exactly one item shows the full block with title, SKU, price and picture.
            if (goodsGroup.length == 1) { //一个商品
                singleGoodsRl.setVisibility(View.VISIBLE);
                moreGoodsLl.setVisibility(View.GONE);
                // 商品名字、SKU和价钱
                TextView titleTv = helper.getView(R.id.customers_order_title_tv);
                titleTv.setText(goodsGroup[0].getTitle());
                // SKU
                TextView skuTv = helper.getView(R.id.customers_order_sku_tv);
                skuTv.setText(goodsGroup[0].getProductSKU());
                // 积分
                TextView integrationTv = helper.getView(R.id.customers_order_integration_tv);
                // 商品价钱或者商品数量
                TextView priceTv = helper.getView(R.id.customers_order_price_tv);

                // The points line's layout params are changed in place, so both branches must set
                // height and margin to undo the other branch on a reused row.
                RelativeLayout.LayoutParams integralTvLp = (RelativeLayout.LayoutParams) integrationTv.getLayoutParams();
                // Ten dp converted to pixels for the current screen density, used as the bottom
                // margin for points orders.
                int topMargin = DisplayUtils.dpToPx(mContext, 10.0F);
                if (item.isIntegralOrder()) {
                    // 积分订单
                    skuTv.setVisibility(View.GONE);
                    priceTv.setVisibility(View.GONE);
                    integrationTv.setVisibility(View.VISIBLE);
                    // For points orders the SKU and price are hidden and the points line takes its
                    // natural height with the 10 dp margin below it.
                    integralTvLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    integralTvLp.bottomMargin = topMargin;
                } else {
                    skuTv.setVisibility(View.VISIBLE);
                    priceTv.setVisibility(View.VISIBLE);
                    integrationTv.setVisibility(View.INVISIBLE);
                    // Otherwise the points line is INVISIBLE with zero height and margin, so it
                    // takes no space under the SKU and price.
                    integralTvLp.height = 0;
                    integralTvLp.bottomMargin = 0;
                    String priceStr = priceFormat.format(goodsGroup[0].getProductPrice());
                    // Example: price 12.5 and quantity 3 give "￥12.50" on one line and "× 3" on
                    // the next; list type 8 uses the return quantity instead of the ordered one.
                    if (listType == 8) {
                        priceTv.setText(String.format("￥%s\n× %d", priceStr, goodsGroup[0].getReturnNum()));
                    } else {
                        priceTv.setText(String.format("￥%s\n× %d", priceStr, goodsGroup[0].getNum()));
                    }
                }
                // 商品图片
                ImageView pic = helper.getView(R.id.customers_order_single_iv);
                ImageLoader2.getInstance().displayImage(goodsGroup[0].getPicPath(), R.drawable.list_loading_goods, pic);
            } else if (goodsGroup.length >= 2) {
                moreGoodsLl.setVisibility(View.VISIBLE);
                singleGoodsRl.setVisibility(View.GONE);

                ImageView firstPic = helper.getView(R.id.customers_order_first_pic_iv);
                ImageView secondPic = helper.getView(R.id.customers_order_second_pic_iv);
                ImageLoader2.getInstance().displayImage(goodsGroup[0].getPicPath(), R.drawable.list_loading_goods, firstPic);
                ImageLoader2.getInstance().displayImage(goodsGroup[1].getPicPath(), R.drawable.list_loading_goods, secondPic);
            }

            View circle3View = helper.getView(R.id.customers_order_ellipsize_ll);
            // The ellipsis dots mark items beyond the second: hidden for one or two items, shown
            // from three up. INVISIBLE keeps their space, so the row width does not change.
            if (goodsGroup.length <= 2) {
                // 隐藏其它圆点
                circle3View.setVisibility(View.INVISIBLE);
            } else {
                circle3View.setVisibility(View.VISIBLE);
            }
        } else {
            singleGoodsRl.setVisibility(View.GONE);
            moreGoodsLl.setVisibility(View.GONE);
        }

        // 订单状态
        ((TextView) helper.getView(R.id.customers_order_statue_tv)).setText(item.getStatus());

        // 贸易类型（海外直邮、跨境保税）
        ImageView tradeTypeIv = helper.getView(R.id.customers_order_trade_type_iv);
        // Trade types 3 and 4 share one badge, 2 has its own, and every other value hides the
        // view.
        if (item.getItemTradeType() == 3 || item.getItemTradeType() == 4) {
            tradeTypeIv.setVisibility(View.VISIBLE);
            tradeTypeIv.setImageResource(R.drawable.ic_haiwaizhiyou);
        } else if (item.getItemTradeType() == 2) {
            tradeTypeIv.setVisibility(View.VISIBLE);
            tradeTypeIv.setImageResource(R.drawable.ic_kuajingbaoshui);
        } else {
            tradeTypeIv.setVisibility(View.GONE);
        }
        // 订单金额
        TextView allPriceTv = helper.getView(R.id.customers_order_all_price_tv);
        // Example for the default case: 4 items paying 99.9 give "共 4 件商品，订单金额：￥99.90".
        if (listType == 8) {
            allPriceTv.setText(String.format("退款金额：￥%s", priceFormat.format(item.getBackMoney())));
        } else if (listType == 9) {
            allPriceTv.setText(String.format("退款金额：￥%s", priceFormat.format(item.getRefundMoney())));
        } else {
            allPriceTv.setText(String.format("共 %d 件商品，订单金额：￥%s",
                    item.getTotalItemNum(),
                    priceFormat.format(item.getPayment())));
        }

        View commissionLl = helper.getView(R.id.item_customers_order_commission_ll);
        // 处理佣金部分
        if (item.getServerCommission() > 0 || item.getSpreadCommission() > 0) {
            // Commission shows only when either commission is positive, listType is neither 8 nor
            // 9, and the status is not "待付款"; the status check below overrides the listType
            // result.
            if (listType == 8 || listType == 9) {
                commissionLl.setVisibility(View.GONE);
            } else {
                commissionLl.setVisibility(View.VISIBLE);
            }
            if ("待付款".equals(item.getStatus())){
                commissionLl.setVisibility(View.GONE);
            }
        } else {
            commissionLl.setVisibility(View.GONE);
        }
        // The text is filled even when the line is hidden; e.g. 1.5 + 2 gives "佣金：￥3.50".
        double commissionPrice = item.getServerCommission() + item.getSpreadCommission();
        TextView commissionTv = helper.getView(R.id.item_customers_order_commission_tv);
        String commissionStr = String.format("佣金：￥%s", priceFormat.format(commissionPrice));
        commissionTv.setText(SpannableUtils.colorText(commissionStr, "#ff5252", 3));
    }
}
