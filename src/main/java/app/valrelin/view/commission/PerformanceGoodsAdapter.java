/*
 * Binds one order goods row: title, price, thumbnail, optional SKU, optional commission,
 * struck-through original price and a quantity label. The three constructor values stay fixed for
 * the adapter's life and decide what every row shows: mode 1 hides the commission, and isReturn or
 * isRefund switches the quantity label to the returned count.
 */
package app.valrelin.view.commission;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderGoodsBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PerformanceGoodsAdapter extends BaseQuickAdapter {

    /**
     * Thumbnail edge in pixels, converted once from 80dp when the class loads and used to request
     * a sized image URL.
     */
    private static final int picSize = SizeUtils.dp2px(80);
    /**
     * Two fixed decimals for every amount, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    private boolean isReturn;
    private boolean isRefund;
    private int mode;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The list must hold only OrderGoodsBean items; any other type fails this cast.
        OrderGoodsBean bean = (OrderGoodsBean) item;
        bindGoods(holder, bean);
    }

    public PerformanceGoodsAdapter(int mode, boolean isReturn, boolean isRefund) {
        super(R.layout.item_performance_goods, new ArrayList());
        this.mode = mode;
        this.isReturn = isReturn;
        this.isRefund = isRefund;
    }

    protected void bindGoods(BaseViewHolder helper, OrderGoodsBean bean) {
        helper.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_goods_price, "¥" + priceFormat.format(bean.getProductPrice()));

        String url = ImageUrlHelper.getSizedUrl(mContext, bean.getPicPath(), picSize);
        ImageLoader2.getInstance().displayImage(url, R.drawable.list_loading_goods, (ImageView) helper.getView(R.id.iv_goods_pic));

        TextView goodsSizeTv = helper.getView(R.id.tv_goods_size);
        // Visibility is set in both branches, so a recycled row never keeps the previous item's
        // SKU.
        if (!StringUtils.isEmpty(bean.getProductSKU())) {
            goodsSizeTv.setVisibility(View.VISIBLE);
            goodsSizeTv.setText(bean.getProductSKU());
        } else {
            goodsSizeTv.setVisibility(View.GONE);
        }
        TextView commissionTv = helper.getView(R.id.tv_goods_fencheng);
        String commisson = priceFormat.format(bean.getCommission());
        if (mode == 1) {
            commissionTv.setVisibility(View.GONE);
        } else {
            commissionTv.setVisibility(View.VISIBLE);
            StringUtils.setText(commissionTv, "佣金：¥" + commisson);
        }

        TextView origSalesTv = helper.getView(R.id.tv_original_sales);
        // An original price of exactly 0 means none. The view is then cleared, so a
        // recycled row does not show an earlier item's value.
        if (bean.getOriginalPrice() != 0.0) {
            origSalesTv.setText("¥" + priceFormat.format(bean.getOriginalPrice()));
            origSalesTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            origSalesTv.setText("");
        }

        TextView goodsNumTv = helper.getView(R.id.tv_goods_number);
        // isReturn wins when both flags are true; both return-style labels use getReturnNum, while
        // the plain label uses getNum, e.g. num 3 shows "x3".
        if (isReturn) {
            StringUtils.setText(goodsNumTv, "(退货 x" + bean.getReturnNum() + ")");
        } else if (isRefund) {
            StringUtils.setText(goodsNumTv, "(退款 x" + bean.getReturnNum() + ")");
        } else {
            StringUtils.setText(goodsNumTv, "x" + bean.getNum());
        }
    }
}
