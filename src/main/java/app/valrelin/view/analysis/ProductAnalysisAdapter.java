/*
 * Binds each ProductAnalysisBean to an item_product_analysis row: a product image requested at
 * 72dp, a price line, the title, and the order and favourite counts. The adapter starts with an
 * empty list instead of null.
 */
package app.valrelin.view.analysis;

import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.analysis.ProductAnalysisBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductAnalysisAdapter extends BaseQuickAdapter<ProductAnalysisBean, BaseViewHolder> {

    private static final int avatarSize = SizeUtils.dp2px(72.0F);

    /**
     * Formats the promotion price with exactly two decimals, for example 12.5 as 12.50.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public ProductAnalysisAdapter() {
        super(R.layout.item_product_analysis, new ArrayList<ProductAnalysisBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductAnalysisBean item) {
        String picUrl = ImageUrlHelper.getSizedUrl(mContext, item.getPicUrl(), avatarSize);
        ImageLoader2.getInstance().displayImage(picUrl, R.drawable.list_loading_goods, (ImageView) helper.getView(R.id.img_pic_productanalysis));
        helper.setTextColor(R.id.tv_price_productanalysis, mContext.getResources().getColor(R.color.main_color));
        // A non-empty member price label is shown unchanged; otherwise the price reads ¥ followed
        // by the formatted promotion price, so 8 gives ¥ 8.00. String.format turns a null title
        // into the text null.
        helper.setText(R.id.tv_price_productanalysis, StringUtils.isEmpty(item.getMemberPriceLabel()) ? String.format("¥ %s", priceFormat.format(item.getPromotionPrice())) : item.getMemberPriceLabel())
                .setText(R.id.tv_title_productanalysis, String.format("%s", item.getTitle()))
                .setText(R.id.tv_salses_productanalysis, String.format("%d", item.getTotalOrderCount()))
                .setText(R.id.tv_collection_productanalysis, String.format("%d", item.getTotalFavorCount()));

    }

}
