/*
 * Binds one short-video list row from a ShortVideoBean. The row shows the cover image, play count,
 * circular publisher avatar, title, publisher nickname and like count. convert only forwards to
 * bindItem, so a subclass can override bindItem to change the binding without touching convert.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.view.customView.HeightWrapImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

public class ShortVideoAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    public ShortVideoAdapter() {
        // Each row inflates item_short_video, so every id looked up in bindItem must exist in that
        // layout.
        super(R.layout.item_short_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        // The adapter calls this once per visible row, and again when the holder is reused for
        // another position.
        bindItem(helper, item);
    }
    
    /**
     * A count that is empty is shown as "0", so the text never keeps a value left over from a
     * recycled row; the title and nickname are set as they come.
     */
    protected void bindItem(BaseViewHolder helper, ShortVideoBean entity) {
        // The cover goes into a HeightWrapImageView, and Glide's dontAnimate keeps recycled rows
        // from fading between covers.
        HeightWrapImageView ivVideoIcon = helper.getView(R.id.iv_item_short_video);
        TextView playNum = helper.getView(R.id.tv_item_short_video_num);
        ImageView ivHead = helper.getView(R.id.item_iv_short_video_head);
        TextView tvNickName = helper.getView(R.id.item_tv_short_video_name);
        ImageView ivPraise = helper.getView(R.id.iv_item_short_video_praise);
        TextView tvTitle = helper.getView(R.id.tv_item_short_video_title);
        TextView tvPraiseNum = helper.getView(R.id.item_tv_short_video_praise_num);
        LinearLayout llItem = helper.getView(R.id.ll_item_short_video);
        //加载封面图片
        Glide.with(mContext).load(entity.getCoverPicUrl()).dontAnimate().into(ivVideoIcon);
        //播放次数
        StringUtils.setText(playNum, StringUtils.isEmpty(entity.getPlayNum()) ? "0" : entity.getPlayNum());

        //用户头像
        ImageLoader2.getInstance().loadCircleImage(entity.getPublisherAvatar(), ivHead);
        //标题
        StringUtils.setText(tvTitle, entity.getVideoTitle());
        //发布人
        StringUtils.setText(tvNickName, entity.getPublisherNick());
        //点赞量
        StringUtils.setText(tvPraiseNum, StringUtils.isEmpty(entity.getLikeNum()) ? "0" : entity.getLikeNum());
    }




}
