/*
 * Fills each row of the praise RecyclerView with the avatar of one user who liked the item. The
 * base adapter inflates item_dynamic_detail_praise for each row and calls convert, which passes
 * the bean to convertPraise.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.guiderTalking.DynamicDetailPraiseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

/**
 * "已赞" RV的适配器
 */
public class DynamicDetailPraiseAdapter extends BaseQuickAdapter<DynamicDetailPraiseBean,BaseViewHolder>{

    public DynamicDetailPraiseAdapter() {
        super(R.layout.item_dynamic_detail_praise);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailPraiseBean item) {

        convertPraise(helper,item);

    }

    /**
     * "赞" 显示点赞用户头像
     */
    protected void convertPraise(BaseViewHolder helper, DynamicDetailPraiseBean praiseBean){

        ImageView headerIv = helper.getView(R.id.item_praise_header_iv);

        // Only the avatar is bound. The default customer drawable is handed to the loader along
        // with the logo URL.
        ImageLoader2.getInstance().displayAvatar(praiseBean.getPraiseLogo(),R.drawable.img_default_customer,headerIv);


    }




}
