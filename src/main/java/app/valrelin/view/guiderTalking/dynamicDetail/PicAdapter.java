/*
 * Shows each picture URL of a dynamic as an item_dynamic_detail_pic row, loaded with Glide through
 * convertPic.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.content.Context;
import android.widget.ImageView;

import app.valrelin.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Description：动态详情图片列表adapter
 */
public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String picUrl) {
        convertPic(baseViewHolder, picUrl);
    }

    /**
     * This context is the one Glide.with uses for every load.
     */
    public PicAdapter(Context context) {
        super(R.layout.item_dynamic_detail_pic);
        this.context = context;
    }

    /**
     * 设置对应的图片
     *
     * @param baseViewHolder
     * @param url
     */
    protected void convertPic(BaseViewHolder baseViewHolder, String url) {
        ImageView contentItemIvItem = (ImageView) baseViewHolder.getView(R.id.iv_item_dynamic_pic);
        // Glide center-crops the image into the row's ImageView with a cross-fade, using
        // ic_img_default both while loading and when the load fails.
        Glide.with(context).load(url).
                placeholder(R.drawable.ic_img_default).
                error(R.drawable.ic_img_default).
                centerCrop().
                crossFade().
                into(contentItemIvItem);
    }
}
