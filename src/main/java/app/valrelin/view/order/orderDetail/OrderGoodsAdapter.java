/*
 * Binds one goods row of an order: picture, title, SKU, price or points, a struck-through original
 * price, quantity, a presale label and a discount tag. Three adapter-wide settings change every
 * row: a background color, a points value that switches rows to points display, and the presale
 * flag. Which quantity field is read depends on the activity that hosts the list.
 */
package app.valrelin.view.order.orderDetail;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderGoodsBean;
import app.valrelin.view.order.RefundGoodsOrderDetailsActivity;
import app.valrelin.view.order.orderOffline.OrderOfflineDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter {

    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private boolean showPresale;
    /**
     * When above zero, every row shows this value as points instead of a price and hides the
     * original price and quantity; zero or below keeps the money display.
     */
    private int integralPoints;
    /**
     * A color resource id resolved through ResourceUtils; 0 leaves the layout's own background.
     */
    private int backgroundColor;

    public OrderGoodsAdapter(@Nullable List data) {
        super(R.layout.item_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindGoods(baseViewHolder, (OrderGoodsBean) o);
    }

    /**
     * These setters only store values. Rows already on screen change only when they are bound
     * again.
     */
    public void setShowPresale(boolean showPresale) {
        this.showPresale = showPresale;
    }

    public void setIntegralPoints(int integralPoints) {
        this.integralPoints = integralPoints;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    protected void bindGoods(BaseViewHolder baseViewHolder, OrderGoodsBean orderGoodsBean) {
        if (backgroundColor != 0) {
            baseViewHolder.setBackgroundColor(R.id.base_cl, ResourceUtils.getColor(backgroundColor));
        }

        ImageView pictureView = (ImageView) baseViewHolder.getView(R.id.goods_pic_iv);
        // The picture URL goes through ImageUrlHelper with size 300 before loading, and
        // list_loading_goods is shown while it loads.
        String filename = ImageUrlHelper.getSizedUrl(mContext, orderGoodsBean.getPicPath(), 300);
        ImageLoader2.getInstance().displayImage(filename, R.drawable.list_loading_goods, pictureView);
        baseViewHolder.setText(R.id.goods_title_tv, orderGoodsBean.getTitle());
        baseViewHolder.setText(R.id.goods_sku_tv, orderGoodsBean.getProductSKU());
        TextView priceView = (TextView) baseViewHolder.getView(R.id.price_tv);
        if (integralPoints > 0) {
            priceView.setText(integralPoints + "积分");
        } else {
            priceView.setText("¥" + priceFormat.format(orderGoodsBean.getProductPrice()));
        }

        TextView originalPriceView = (TextView) baseViewHolder.getView(R.id.original_price_tv);
        // The original price appears only for money rows where it exceeds the product price. For
        // example, original 99 and price 79 show "¥79.00" with "¥99.00" struck through; an equal
        // or lower original is hidden.
        if (integralPoints > 0 || orderGoodsBean.getOriginalPrice() <= orderGoodsBean.getProductPrice()) {
            originalPriceView.setVisibility(View.GONE);
        } else {
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.setText("¥" + priceFormat.format(orderGoodsBean.getOriginalPrice()));
        }

        TextView goodsNumView = (TextView) baseViewHolder.getView(R.id.goods_num_tv);
        if (integralPoints > 0) {
            goodsNumView.setVisibility(View.GONE);
        } else {
            goodsNumView.setVisibility(View.VISIBLE);
            // The quantity source follows the host: the refund detail page shows returnNum, the
            // offline detail page itemNum, and any other host num, for example "x2".
            if (mContext instanceof RefundGoodsOrderDetailsActivity) {
                goodsNumView.setText("x" + orderGoodsBean.getReturnNum());
            } else if (mContext instanceof OrderOfflineDetailActivity) {
                goodsNumView.setText("x" + orderGoodsBean.getItemNum());
            } else {
                goodsNumView.setText("x" + orderGoodsBean.getNum());
            }
        }

        // The presale label's visibility is driven by showPresale through the holder's setGone,
        // the same for every row.
        baseViewHolder.setGone(R.id.presale_label_tv, showPresale);
        TextView discountTagView = (TextView) baseViewHolder.getView(R.id.discount_label_tv);
        // The discount tag shows only when the bean has non-empty tag text.
        if (StringUtils.isEmpty(orderGoodsBean.getDiscountTag())) {
            discountTagView.setVisibility(View.GONE);
        } else {
            discountTagView.setVisibility(View.VISIBLE);
            discountTagView.setText(orderGoodsBean.getDiscountTag());
        }
    }

}
