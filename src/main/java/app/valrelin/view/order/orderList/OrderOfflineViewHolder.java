/*
 * Binds one offline store order to a grouped list row, with the same holder serving header, child
 * and footer positions through GroupItemBinder. The header shows the customer, or "游客" (guest)
 * when there is no customer id, plus the VIP badge and the date. The child shows the first goods
 * item, and the footer shows the amount and commission. Each binder casts its item to
 * OrderOffLineBean, so the group adapter must pass that type.
 */
package app.valrelin.view.order.orderList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderGoodsBean;
import app.valrelin.model.javabean.order.OrderOffLineBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.grouped.GroupItemBinder;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.DecimalFormat;

public class OrderOfflineViewHolder extends BaseViewHolder implements GroupItemBinder {

    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    @Override
    public void bindFooter(Object item) {
        bindPriceInfo((OrderOffLineBean) item);
    }

    @Override
    public void bindChild(Object item) {
        bindGoodsInfo((OrderOffLineBean) item);
    }

    @Override
    public void bindHeader(Object item) {
        bindStoreInfo((OrderOffLineBean) item);
    }

    public OrderOfflineViewHolder(View view) {
        super(view);
    }

    public void bindStoreInfo(OrderOffLineBean model) {
        TextView storeTv = getView(R.id.store_tv);
        // The customer id, not the name, decides whether the name or the guest label is shown.
        if (!StringUtils.isEmpty(model.getCustomerId())) {
            StringUtils.setText(storeTv, model.getCustomerName());
        } else {
            storeTv.setText("游客");
        }
        setGone(R.id.black_vip_iv, !StringUtils.isEmpty(model.getSvipLabel()));

        TextView dateTv = (TextView) getView(R.id.date_tv);
        String time = model.getTime();
        if (!StringUtils.isEmpty(time)) {
            // show only the date part of a "date time" value
            String[] array = time.split(" ");
            // A value with exactly one space, such as date then time, shows only the part before
            // the space; any other shape is shown whole.
            if (array != null && array.length == 2) {
                dateTv.setText(array[0]);
            } else {
                dateTv.setText(time);
            }
        } else {
            // Cleared explicitly so that a reused row does not keep the previous date.
            dateTv.setText("");
        }
    }

    public void bindGoodsInfo(OrderOffLineBean model) {
        // Only the first entry of the item list is shown, so the list must hold at least one goods
        // item.
        OrderGoodsBean goodsBean = model.getItemList()[0];
        ImageView goodsImg = getView(R.id.goods_pic_iv);
        ImageLoader2.getInstance().displayImage(goodsBean.getPicPath(), R.drawable.list_loading_goods2, goodsImg);
        setText(R.id.goods_title_tv, goodsBean.getTitle());
        setText(R.id.goods_sku_tv, goodsBean.getProductSKU());
        setText(R.id.goods_price_tv, String.format("¥%s", priceFormat.format(goodsBean.getProductPrice())));
        // The count uses %s, so getItemNum is shown as is: for example, 2 gives "x2".
        setText(R.id.goods_num_tv, String.format("x%s", goodsBean.getItemNum()));
    }

    public void bindPriceInfo(OrderOffLineBean model) {
        TextView totalPriceTv = (TextView) getView(R.id.total_price_tv);
        TextView posPriceTv = (TextView) getView(R.id.pos_price_tv);
        ImageView arrowIv = (ImageView) getView(R.id.arrow_iv);
        // With no goods, the footer shows the consumption amount in bold main_color, together with
        // the arrow. With goods, it shows the plain order amount and makes the total INVISIBLE so
        // its space is kept. consumpMoney is appended unformatted, unlike the commission.
        if (ArrayUtils.isEmpty(model.getItemList())) {
            totalPriceTv.setVisibility(View.VISIBLE);
            arrowIv.setVisibility(View.VISIBLE);
            posPriceTv.setVisibility(View.GONE);
            totalPriceTv.setText(new SpanUtils()
                    .append("消费金额：")
                    .append("¥" + model.getConsumpMoney())
                    .setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                    .setBold()
                    .create());
        } else {
            totalPriceTv.setVisibility(View.INVISIBLE);
            arrowIv.setVisibility(View.GONE);
            posPriceTv.setVisibility(View.VISIBLE);
            posPriceTv.setText(String.format("订单金额：¥%s", model.getConsumpMoney()));
        }

        // The commission line and divider show only when the sum is above zero, so 0 + 0 hides
        // them; the text is set either way.
        double commission = model.getServerCommission() + model.getSpreadCommission();
        setGone(R.id.commission_divider_v, commission > 0);
        setGone(R.id.commission_tv, commission > 0);
        TextView commissionTv = (TextView) getView(R.id.commission_tv);
        commissionTv.setText(new SpanUtils()
                .append("佣金：")
                .append("¥" + priceFormat.format(commission))
                .setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                .create());
    }
}
