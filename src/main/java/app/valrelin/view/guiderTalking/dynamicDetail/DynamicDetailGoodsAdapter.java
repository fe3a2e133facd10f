/*
 * Fills each row of a goods RecyclerView from a GoodsBean, using the
 * list_item_shopguide_dynamic_pro layout. The base adapter calls convert once per bound row, and
 * convert passes the row to convertGoods, which sets the name, the price and the picture.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.store.GoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * "商品" RV的适配器
 */
public class DynamicDetailGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public DynamicDetailGoodsAdapter() {
        super(R.layout.list_item_shopguide_dynamic_pro);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {

        convertGoods(helper, item);
    }

    /**
     * "商品"
     */
    protected void convertGoods(BaseViewHolder helper, GoodsBean goodsBean) {

        TextView goodsNameTv = helper.getView(R.id.tvProName);
        TextView goodsPriceTv = helper.getView(R.id.tvPrice);
        ImageView goodsPicIv = helper.getView(R.id.ivProPic);

        StringUtils.setText(goodsNameTv, goodsBean.getTitle());
        // The price is shown as whatever getPrice returns with a yuan sign in front, so a price of
        // 99.9 displays as ¥99.9.
        StringUtils.setText(goodsPriceTv, "¥" + goodsBean.getPrice());

        // The loading drawable is passed to the image loader together with the picture URL for
        // this row.
        ImageLoader2.getInstance().displayImage(goodsBean.getPicUrl(), R.drawable.list_loading_goods2, goodsPicIv);
    }
}
