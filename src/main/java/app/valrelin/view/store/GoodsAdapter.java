/*
 * Binds each GoodsBean into an item_managerstore row through BaseQuickAdapter's convert callback.
 * That covers the title with an optional pre-sale mark, sales, price, the commission lines and a
 * picture loaded at size 300. Rows are recycled, so every visibility is set on each bind rather
 * than assumed. Taps on the share area are reported through the adapter's child-click listener,
 * not handled here.
 */
package app.valrelin.view.store;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.nav.AppNavigator;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.utils.ResourceUtils;

/**
 * Rows of searched goods: picture, title, price, sales and commissions, and a share button.
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsAdapter() {
        super(R.layout.item_managerstore);
    }

    public void release() {
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        TextView tvTitle = helper.getView(R.id.tv_goodsname_darensm);
        // Pre-sale titles get the two-character prefix "预售", and the range 0 to 2 handed to
        // setPreSaleIconText covers exactly that prefix. The cast means the adapter's context must
        // be an Activity.
        if (item.getIsPreSale() == 1) {
            AppNavigator.setPreSaleIconText((Activity) mContext, tvTitle, "预售" + item.getTitle(), 0, 2);
        } else {
            tvTitle.setText(item.getTitle());
        }
        helper.setText(R.id.tv_sales_darensm, "销量：" + item.getSaleNum());
        helper.setText(R.id.tv_price_darensm, "价格：¥" + item.getPriceText());
        // The cross-border mark and the recommend label are always hidden in this list.
        helper.setGone(R.id.ivCrossBorderProduct, false);
        helper.setGone(R.id.tv_recommend_darensm, false);
        TextView tvServerCommission = helper.getView(R.id.server_commission_tv);
        TextView tvSpreadCommission = helper.getView(R.id.spread_commission_tv);
        // Both commission lines are reset first because a recycled row may still show the previous
        // goods' state.
        tvSpreadCommission.setVisibility(View.GONE);
        tvServerCommission.setVisibility(View.VISIBLE);
        // Three cases. Both zero shows "暂无佣金" in the main colour. A non-zero server commission
        // shows "销售佣金：¥x". Only a spread commission, for example server 0 and spread 5, hides the
        // server line and leaves just "推广佣金：¥5".
        if (item.getServerCommission() == 0 && item.getSpreadCommission() == 0) {
            tvServerCommission.setText("暂无佣金");
            tvServerCommission.setTextColor(ResourceUtils.getColor(R.color.main_color));
        } else if (item.getServerCommission() != 0) {
            tvServerCommission.setText(new SpanUtils().append("销售佣金：").setForegroundColor(ResourceUtils.getColor(R.color.color_373737)).append("¥" + item.getServerCommission()).setForegroundColor(ResourceUtils.getColor(R.color.main_color)).create());
        } else {
            tvServerCommission.setVisibility(View.GONE);
        }
        // The spread line is independent of the server line, so goods with both commissions show
        // two lines.
        if (item.getSpreadCommission() != 0) {
            tvSpreadCommission.setVisibility(View.VISIBLE);
            tvSpreadCommission.setText(new SpanUtils().append("推广佣金：").setForegroundColor(ResourceUtils.getColor(R.color.color_373737)).append("¥" + item.getSpreadCommission()).setForegroundColor(ResourceUtils.getColor(R.color.main_color)).create());
        }
        String imageUrl = ImageUrlHelper.getSizedUrl(mContext, item.getPicUrl(), 300);
        // ic_defaule_no_pic is the placeholder shown while the sized picture loads.
        ImageLoader2.getInstance().displayImage(imageUrl, R.drawable.ic_defaule_no_pic, (ImageView) helper.getView(R.id.img_goods_darensm));
        // Registers the share area for child clicks, which reach the adapter's item-child click
        // listener with this row's position.
        helper.addOnClickListener(R.id.rl_share_darensm);
    }
}
