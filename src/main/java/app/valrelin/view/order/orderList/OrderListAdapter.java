/*
 * Binds one order to each row of a RecyclerView list using the item_order layout. Each row shows
 * the customer, status, goods preview, trade-type badge, amount line, date and commission. The
 * order type passed at construction is fixed for the adapter and changes several rows. Types 8 and
 * 9 show a refund amount and the apply time and hide the commission. Type 8 also shows the return
 * quantity. All money values go through one two-decimal format.
 */
package app.valrelin.view.order.orderList;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.model.javabean.order.OrderGoodsBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.time.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Formats money to two decimals: for example, 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    private int orderType;

    public OrderListAdapter(@Nullable List<OrderBean> data, int orderType) {
        super(R.layout.item_order, data);
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        bindOrderItem(helper, item);
    }

    /**
     * Kept apart from convert so that subclasses can override the binding. Each branch sets
     * visibility on both paths because RecyclerView reuses rows, and a reused row would otherwise
     * keep the state of the order it showed before.
     */
    protected void bindOrderItem(BaseViewHolder helper, OrderBean bean) {
        helper.setText(R.id.name_tv, bean.getCustomerName());
        // setGone shows the view when its flag is true, so the black VIP badge appears only when
        // svipLabel is non-empty.
        helper.setGone(R.id.black_vip_iv, !StringUtils.isEmpty(bean.getSvipLabel()));
        helper.setText(R.id.status_tv, bean.getStatus());

        OrderGoodsBean[] itemList = bean.getItemList();
        // With a null or empty goods list, both the single-goods block and the multi-goods block
        // are hidden.
        if (itemList == null || itemList.length == 0) {
            helper.setGone(R.id.single_goods_cl, false);
            helper.setGone(R.id.more_goods_cl, false);
        } else {
            if (itemList.length == 1) {
                helper.setGone(R.id.single_goods_cl, true);
                helper.setGone(R.id.more_goods_cl, false);
                ImageView goodsIv = helper.getView(R.id.goods_pic_iv);
                ImageLoader2.getInstance().displayImage(itemList[0].getPicPath(), R.drawable.list_loading_goods, goodsIv);
                helper.setText(R.id.goods_title_tv, itemList[0].getTitle());
                TextView goodsPriceTv = helper.getView(R.id.goods_price_tv);
                TextView goodsSkuTv = helper.getView(R.id.sku_tv);
                // Integral orders hide the price and SKU and show the integration label instead.
                if (bean.isIntegralOrder()) {
                    goodsPriceTv.setVisibility(View.GONE);
                    goodsSkuTv.setVisibility(View.GONE);
                    helper.setGone(R.id.integration_tv, true);
                } else {
                    goodsPriceTv.setVisibility(View.VISIBLE);
                    goodsSkuTv.setVisibility(View.VISIBLE);
                    // Builds two lines, price then quantity. For example, price 12.5 and count 2
                    // give "¥12.50\n× 2". For order type 8 the count comes from getReturnNum
                    // instead of getNum.
                    goodsPriceTv.setText(String.format("¥%s\n× %d"
                            , priceFormat.format(itemList[0].getProductPrice())
                            , orderType == 8 ? itemList[0].getReturnNum() : itemList[0].getNum()));
                    StringUtils.setText(goodsSkuTv, itemList[0].getProductSKU());
                    helper.setGone(R.id.integration_tv, false);
                }

            } else {
                // With two or more goods, only the first two pictures are loaded. more_iv appears
                // when there are more than two; setVisible hides it as INVISIBLE, so its space is
                // kept.
                helper.setGone(R.id.single_goods_cl, false);
                helper.setGone(R.id.more_goods_cl, true);
                ImageView firstGoodsIv = helper.getView(R.id.first_goods_pic_iv);
                ImageView secondGoodsIv = helper.getView(R.id.second_goods_pic_iv);
                ImageLoader2.getInstance().displayImage(itemList[0].getPicPath(), R.drawable.list_loading_goods, firstGoodsIv);
                ImageLoader2.getInstance().displayImage(itemList[1].getPicPath(), R.drawable.list_loading_goods, secondGoodsIv);
                helper.setVisible(R.id.more_iv, itemList.length > 2);
            }
        }

        ImageView tradeTypeIv = helper.getView(R.id.trade_type_iv);
        // Trade types 3 and 4 share one badge, type 2 has its own badge, and any other value hides
        // the badge.
        if (bean.getItemTradeType() == 3 || bean.getItemTradeType() == 4) {
            tradeTypeIv.setVisibility(View.VISIBLE);
            tradeTypeIv.setImageResource(R.drawable.ic_haiwaizhiyou);
        } else if (bean.getItemTradeType() == 2) {
            tradeTypeIv.setVisibility(View.VISIBLE);
            tradeTypeIv.setImageResource(R.drawable.ic_kuajingbaoshui);
        } else {
            tradeTypeIv.setVisibility(View.GONE);
        }

        TextView totalPriceTv = helper.getView(R.id.total_price_tv);
        // Type 8 reads getBackMoney and type 9 reads getRefundMoney, both under the same refund
        // label. Other types show the item count and payment: for example, 3 items and 45 give "共
        // 3 件商品，订单金额：¥45.00".
        if (orderType == 8) {
            totalPriceTv.setText(String.format("退款金额：¥%s", priceFormat.format(bean.getBackMoney())));
        } else if (orderType == 9) {
            totalPriceTv.setText(String.format("退款金额：¥%s", priceFormat.format(bean.getRefundMoney())));
        } else {
            totalPriceTv.setText(String.format("共 %d 件商品，订单金额：¥%s", bean.getTotalItemNum(), priceFormat.format(bean.getPayment())));
        }

        TextView dateTv = helper.getView(R.id.date_tv);
        // Refund types take their date from the apply time and other types from the creation date.
        // A null or empty string hides the date.
        String time = orderType == 8 || orderType == 9 ? bean.getApplyTime() : bean.getCreateDate();
        if (StringUtils.isEmpty(time)) {
            dateTv.setVisibility(View.GONE);
        } else {
            dateTv.setVisibility(View.VISIBLE);
            dateTv.setText(DateUtils.formatDate(time));
        }

        boolean showCommission = true;
        // && binds tighter than ||, so the commission is hidden when both commissions are zero or
        // less, when the type is 8 or 9, or when the status is exactly "待付款" (awaiting payment).
        // For example, service 0 and spread 1.5 on a paid normal order shows "佣金：¥1.50".
        if (bean.getServerCommission() <= 0 && bean.getSpreadCommission() <= 0
                || orderType == 8
                || orderType == 9
                || "待付款".equals(bean.getStatus())) {
            showCommission = false;
        }
        View divider = helper.getView(R.id.commission_divider_v);
        TextView commissionTv = helper.getView(R.id.commission_tv);
        if (showCommission) {
            divider.setVisibility(View.VISIBLE);
            commissionTv.setVisibility(View.VISIBLE);
            double commission = bean.getServerCommission() + bean.getSpreadCommission();
            // Only the amount gets main_color, because setForegroundColor applies to the span
            // appended last.
            commissionTv.setText(new SpanUtils()
                    .append("佣金：")
                    .append("¥" + priceFormat.format(commission))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color))
                    .create());
        } else {
            divider.setVisibility(View.GONE);
            commissionTv.setVisibility(View.GONE);
        }
    }
}
