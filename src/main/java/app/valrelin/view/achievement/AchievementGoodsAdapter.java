package app.valrelin.view.achievement;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.achievement.AchievementDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

public class AchievementGoodsAdapter extends BaseQuickAdapter<AchievementDetailBean.GoodsBean, BaseViewHolder> {


    public AchievementGoodsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, AchievementDetailBean.GoodsBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder, AchievementDetailBean.GoodsBean item) {
        // Each field is set when it is non-empty and cleared otherwise, so a recycled row does
        // not keep the previous item's value. ImageLoader2 clears the picture, and any load still
        // pending for it, when the path is empty.
        ImageLoader2.getInstance().displayImage(item.getPicPath(), (ImageView) holder.getView(R.id.pic_iv));
        if(StringUtils.isNotEmpty(item.getProductPrice())){
            holder.setText(R.id.price_tv,"¥"+item.getProductPrice());
        } else {
            holder.setText(R.id.price_tv,"");
        }
        if(StringUtils.isNotEmpty(item.getTitle())){
            holder.setText(R.id.title_tv,item.getTitle());
        } else {
            holder.setText(R.id.title_tv,"");
        }
        if(StringUtils.isNotEmpty(item.getProductSKU())){
            holder.setText(R.id.sku_tv,item.getProductSKU());
        } else {
            holder.setText(R.id.sku_tv,"");
        }
        // The check uses getNum(), but the text shows getItemNum(), so these two values are
        // separate.
        if(StringUtils.isNotEmpty(item.getNum())){
            holder.setText(R.id.num_tv,"X"+item.getItemNum());
        } else {
            holder.setText(R.id.num_tv,"");
        }
    }

}
