/*
 * Binds card style beans into rows. The selected row gets a rounded grey background. Every row
 * except the last loads its thumbnail as the tip text's background, and the last row shows a fixed
 * "more styles" tip instead. selectedPosition is shared state: setSelectedPosition stores it and
 * redraws all rows, while findSelectedPicUrl sets it from the first bean flagged as selected but
 * does not redraw.
 */
package app.valrelin.view.guider.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.guider.CardStyleBean;
import app.valrelin.nav.ViewStyler;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class CardStyleAdapter extends BaseQuickAdapter<CardStyleBean, BaseViewHolder> {
    private Context context;
    /**
     * -1 means no row is highlighted, because adapter positions start at 0.
     */
    private int selectedPosition = -1;

    public CardStyleAdapter(Context context, List<CardStyleBean> data) {
        super(R.layout.item_card_style, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardStyleBean item) {
        bindCard(helper, item);
    }

    protected void bindCard(BaseViewHolder helper, CardStyleBean item) {
        View bgLl = helper.getView(R.id.bg_ll);
        if(selectedPosition == helper.getAdapterPosition()){
            ViewStyler.getInstance().applyRadiusTint(bgLl, SizeUtils.dp2px(5.0F), R.color.color_F4F4F4);
        }else{
            bgLl.setBackground(null);
        }
        final TextView tipTv = helper.getView(R.id.tip_tv);
        // the last item shows the "more styles" tip instead of a thumbnail
        if(helper.getAdapterPosition() == mData.size() - 1){
            tipTv.setTag(R.id.tip_tv, null);
            tipTv.setText(R.string.card_style_more_tip);
            tipTv.setBackgroundResource(R.drawable.bg_corner_5_solid_f0f0f0);
        }else{
            tipTv.setText("");
            // A fresh token for each bind lets the Glide callback tell whether this row was
            // rebound after the load started. Clearing the tag on the last row likewise drops a
            // thumbnail that arrives late.
            final Object loadToken = new Object();
            tipTv.setTag(R.id.tip_tv, loadToken);
            Glide.with(context).load(item.getThumbnailPicUrl()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    if (tipTv.getTag(R.id.tip_tv) == loadToken) {
                        tipTv.setBackground(glideDrawable);
                    }
                }
            });
        }
    }

    /**
     * Returns the original picture URL of the first selected bean. It returns an empty string when
     * the list is empty or no bean is selected, and in that case selectedPosition keeps its old
     * value.
     */
    public String findSelectedPicUrl(){
        if(CollectionUtils.isEmpty(mData)){
            return "";
        }
        String picUrl = "";
        for(int i=0,len=mData.size();i<len;i++){
            if(mData.get(i).isSelected()){
                picUrl =mData.get(i).getOriginalPicUrl();
                selectedPosition = i;
                break;
            }
        }

        return picUrl;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
