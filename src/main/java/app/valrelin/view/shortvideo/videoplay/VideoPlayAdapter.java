/*
 * Binds one ShortVideoBean to each row of the short-video play list. Like and share counts fall
 * back to "0" when empty, and the like icon is picked from the isLike flag. The item is passed to
 * the detail and goods overlay views, and the goods view's visibility changes are forwarded to the
 * detail view. A VideoLayout player is configured with the video URL and cover, restarts itself on
 * completion and reloads by stopping and starting. Its controller visibility fades the overlays in
 * and out. Clicks on the like and share icons are registered as child clicks for the host screen
 * to handle.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.shortvideo.MediaController;
import com.dalrovex.pldroidplayer.shortvideo.OnControllerVisibilityListener;
import com.dalrovex.pldroidplayer.shortvideo.OnReloadListener;
import com.dalrovex.pldroidplayer.shortvideo.OnVideoReadyListener;
import com.dalrovex.pldroidplayer.shortvideo.VideoLayout;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

public class VideoPlayAdapter  extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    public VideoPlayAdapter() {
        super(R.layout.item_short_video_play);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShortVideoBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder, final ShortVideoBean item){
        final VideoLayout videoLayout = (VideoLayout) holder.getView(R.id.vl_item_short_video);
        ImageView likeIconView = (ImageView) holder.getView(R.id.iv_item_short_video_like);
        TextView likeNumView = (TextView) holder.getView(R.id.tv_item_short_video_like_num);
        TextView shareNumView = (TextView) holder.getView(R.id.tv_item_short_video_share_num);

        // An empty like count shows "0"; the share count below uses the same rule with the
        // condition inverted.
        StringUtils.setText(likeNumView,StringUtils.isEmpty(item.getLikeNum())?"0":item.getLikeNum());
        StringUtils.setText(shareNumView,!StringUtils.isEmpty(item.getShareNum())?item.getShareNum():"0");
        // Only an isLike value that parses to 1 shows ic_zan01; for example "1" gives ic_zan01,
        // while "0" gives ic_zan02.
        likeIconView.setImageResource(NumberUtils.toInt(item.getIsLike())==1?R.drawable.ic_zan01:R.drawable.ic_zan02);


        final ShortVideoDetailView detailView = (ShortVideoDetailView) holder.getView(R.id.view_detail_short_video);
        final ShortVideoGoodsView goodsView = (ShortVideoGoodsView) holder.getView(R.id.view_goods_short_video);

        detailView.setData(item);
        goodsView.setData(item.getShortVideoGoodBean());

        // When the goods panel shows or hides, the detail view is told, so both overlays stay
        // coordinated.
        goodsView.setOnViewHideListener(new ShortVideoGoodsView.OnViewHideListener() {
            @Override
            public void onVisibilityChanged(int visible) {
                detailView.onGoodsVisibilityChanged(visible);
            }
        });

        // The path and all the chained setters are applied before build() at the end of the chain,
        // which finalises the player configuration.
        videoLayout.setVideoPath(item.getShortVideoUrl());
        videoLayout.setOnVideoReadyListener(new OnVideoReadyListener() {
            @Override
            public void onVideoReady(PLVideoTextureView mVideoView, MediaController mMediaController) {

            }
        }).setLooping(false)
                .setCoverUrl(item.getCoverPicUrl())
                .setCoverVisible(true)
                .setControllerEnabled(true)
                .setOnCompletionListener(new PLOnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        // Looping is turned off above, so playing the clip again after it ends
                        // relies on this explicit replay.
                        videoLayout.replay();
                    }
                })
                .setOnReloadListener(new OnReloadListener() {
                    @Override
                    public void onReload() {
                        // A reload is a full stop followed by a fresh start of the same path.
                        videoLayout.stopPlayback();
                        videoLayout.startPlayback();

                    }
                })
                .setOnControllerVisibilityListener(new OnControllerVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean isShown) {

                        // The detail view is hidden while the controller shows and restored when
                        // it hides, but only if the goods panel is gone or its timer has not
                        // ended. For example, with the controller shown and the goods timer ended,
                        // this is skipped and only the goods panel below fades to 0.
                        if(goodsView.getVisibility() == View.GONE || !goodsView.isEndTimer()){
                            detailView.animate().alpha(isShown ? 0f : 1f).setDuration(300);
                        }
                        // Once the goods timer has ended, the goods panel fades opposite to the
                        // controller: alpha 0 while shown, 1 while hidden, over 300 ms.
                        if (goodsView.isEndTimer()) {
                            goodsView.animate().alpha(!isShown ? 1f : 0f).setDuration(300);
                        }

                    }
                }).build();


        // These ids route taps to the adapter's child click listener rather than handling like and
        // share here.
        holder.addOnClickListener(R.id.iv_item_short_video_like)
                .addOnClickListener(R.id.iv_item_short_video_share);


    }
}
