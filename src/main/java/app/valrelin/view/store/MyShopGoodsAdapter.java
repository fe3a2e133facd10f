/*
 * Binds MyShopBean.ShopGoodsBean rows into item_managerstore through BaseQuickAdapter, using a
 * view holder that looks up its views once. bindItem sets the title, with a pre-sale prefix when
 * needed, and a cross-border tag icon chosen by trade type. It then shows either the member price
 * label, or the sales and price lines with the commission lines. The share area and the recommend
 * label are registered as child click targets, so the adapter's item-child click listener handles
 * them.
 */
package app.valrelin.view.store;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.model.javabean.store.MyShopBean;
import app.valrelin.nav.AppNavigator;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

public class MyShopGoodsAdapter extends BaseQuickAdapter<MyShopBean.ShopGoodsBean, MyShopGoodsAdapter.ShopGoodsViewHolder> {

    private int sortType;

    /**
     * BaseQuickAdapter calls this for each row it binds. All work is done in bindItem.
     */
    @Override
    protected void convert(ShopGoodsViewHolder helper, MyShopBean.ShopGoodsBean item) {
        bindItem(helper, item);
    }

    public MyShopGoodsAdapter() {
        super(R.layout.item_managerstore);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void refresh() {
    }

    protected void bindItem(ShopGoodsViewHolder helper, MyShopBean.ShopGoodsBean goodsBean) {
        String picUrl = goodsBean.getPicUrl();
        // A value of 1 marks pre-sale. mContext is cast to Activity, so this adapter must be
        // attached with an Activity context.
        if (goodsBean.getIsPreSale() == 1) {
            AppNavigator.setPreSaleIconText((Activity) mContext, helper.tvTitle, "预售" + goodsBean.getTitle(), 0, 2);
        } else {
            helper.tvTitle.setText(goodsBean.getTitle());
        }
        String bondedIconUrl = GoodsTagHelper.getInstance().getBondedIconUrl();
        String directMailIconUrl = GoodsTagHelper.getInstance().getDirectMailIconUrl();
        // Trade type 1 uses the bonded icon and 2 uses the direct-mail icon, each shown only when
        // its URL is not empty. Every branch sets the visibility, so recycled rows never keep an
        // old tag.
        switch (goodsBean.getItemTradeType()) {
            case 1:
                if (!StringUtils.isEmpty(bondedIconUrl)) {
                    helper.ivCrossBorder.setVisibility(View.VISIBLE);
                    GoodsTagHelper.getInstance().applyBondedSize(helper.ivCrossBorder.getLayoutParams());
                    ImageLoader2.getInstance().displayImage(bondedIconUrl, -1, helper.ivCrossBorder);
                } else {
                    helper.ivCrossBorder.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (!StringUtils.isEmpty(directMailIconUrl)) {
                    helper.ivCrossBorder.setVisibility(View.VISIBLE);
                    GoodsTagHelper.getInstance().applyDirectMailSize(helper.ivCrossBorder.getLayoutParams());
                    ImageLoader2.getInstance().displayImage(directMailIconUrl, -1, helper.ivCrossBorder);
                } else {
                    helper.ivCrossBorder.setVisibility(View.GONE);
                }
                break;
            default:
                helper.ivCrossBorder.setVisibility(View.GONE);
                break;
        }
        // A member price label takes the place of sales, price and both commissions, and is shown
        // in the server commission view.
        if (!StringUtils.isEmpty(goodsBean.getMemberPriceLabel())) {
            helper.tvSales.setVisibility(View.GONE);
            helper.tvPrice.setVisibility(View.GONE);
            helper.tvSpreadCommission.setVisibility(View.GONE);
            helper.tvServerCommission.setVisibility(View.VISIBLE);
            helper.tvServerCommission.setText(goodsBean.getMemberPriceLabel());
            helper.tvServerCommission.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            helper.tvSales.setVisibility(View.VISIBLE);
            helper.tvPrice.setVisibility(View.VISIBLE);
            helper.tvSales.setText("销量：" + goodsBean.getSaleNum());
            helper.tvPrice.setText("价格：¥" + goodsBean.getPrice());
            helper.tvSpreadCommission.setVisibility(View.GONE);
            helper.tvServerCommission.setVisibility(View.GONE);
            // When both commissions are zero, the server commission view shows a no-commission
            // note instead. For example, server "0" with spread "1.5": this branch and the next
            // are both skipped, so only the promotion commission line shows.
            if (NumberUtils.toDouble(goodsBean.getServerCommission()) == 0 && NumberUtils.toDouble(goodsBean.getSpreadCommission()) == 0) {
                helper.tvServerCommission.setVisibility(View.VISIBLE);
                helper.tvServerCommission.setText("暂无佣金");
                helper.tvServerCommission.setTextColor(mContext.getResources().getColor(R.color.main_color));
            }
            // Replaces the no-commission note when a sales commission exists.
            if (NumberUtils.toDouble(goodsBean.getServerCommission()) != 0) {
                helper.tvServerCommission.setVisibility(View.VISIBLE);
                helper.tvServerCommission.setText(new SpanUtils().append("销售佣金：").setForegroundColor(ResourceUtils.getColor(R.color.color_373737)).append("¥" + goodsBean.getServerCommission()).setForegroundColor(ResourceUtils.getColor(R.color.main_color)).create());
            }
            if (NumberUtils.toDouble(goodsBean.getSpreadCommission()) != 0) {
                helper.tvSpreadCommission.setVisibility(View.VISIBLE);
                helper.tvSpreadCommission.setText(new SpanUtils().append("推广佣金：").setForegroundColor(ResourceUtils.getColor(R.color.color_373737)).append("¥" + goodsBean.getSpreadCommission()).setForegroundColor(ResourceUtils.getColor(R.color.main_color)).create());
            }
        }
        // Asks for a 300-sized variant of the picture URL, with a fallback image until it loads.
        String imageUrl = ImageUrlHelper.getSizedUrl(mContext, picUrl, 300);
        ImageLoader2.getInstance().displayImage(imageUrl, R.drawable.ic_defaule_no_pic, helper.imgGoods);
        helper.addOnClickListener(R.id.rl_share_darensm);
        // The label reads as "cancel recommend" when getIsRecommend() is 1, and as "recommend"
        // otherwise.
        helper.setText(R.id.tv_recommend_darensm, goodsBean.getIsRecommend() == 1 ? "取消推荐" : "推荐");
        helper.addOnClickListener(R.id.tv_recommend_darensm);
    }

    /**
     * The views are found once per holder so bindItem can reach them directly on each bind.
     */
    public class ShopGoodsViewHolder extends BaseViewHolder {

        private final ImageView imgGoods;
        private final TextView tvTitle;
        private final TextView tvPrice;
        private final TextView tvSales;
        private final TextView tvSpreadCommission;
        private final TextView tvServerCommission;
        private final ImageView ivCrossBorder;
        private final TextView tvShare;
        public ShopGoodsViewHolder(View view) {
            super(view);
            imgGoods = (ImageView) ViewFinder.find(view, R.id.img_goods_darensm);
            tvTitle = (TextView) ViewFinder.find(view, R.id.tv_goodsname_darensm);
            tvPrice = (TextView) ViewFinder.find(view, R.id.tv_price_darensm);
            tvSales = (TextView) ViewFinder.find(view, R.id.tv_sales_darensm);
            tvSpreadCommission = (TextView) ViewFinder.find(view, R.id.spread_commission_tv);
            tvServerCommission = (TextView) ViewFinder.find(view, R.id.server_commission_tv);
            ivCrossBorder = (ImageView) ViewFinder.find(view, R.id.ivCrossBorderProduct);
            tvShare = (TextView) ViewFinder.find(view, R.id.tv_share_darensm);
        }
    }
}
