/*
 * Renders a video module row: an optional title header, a container sized to 16:9 of the screen
 * width, and a player loaded with the first entry's cover and video URL. Playback coordination
 * goes through EventBus. Toggling play posts a holder about pausing other videos. The full-screen
 * button posts a target holder and a sticky source holder, starts VideoMaxActivity and detaches
 * the player view. On exit, the listener carried in the target holder reattaches the returned
 * texture view to the original layout.
 */
package app.valrelin.view.commission.donate;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.model.decorate.VideoLayoutHolder;
import app.valrelin.model.decorate.VideoSourceHolder;
import app.valrelin.model.decorate.VideoTargetHolder;
import app.valrelin.model.javabean.commission.donate.BaseDataBean;
import app.valrelin.model.javabean.commission.donate.DonateHomeVideoBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.shortvideo.MediaController;
import com.dalrovex.pldroidplayer.shortvideo.OnFullScreenClickListener;
import com.dalrovex.pldroidplayer.shortvideo.OnPlayStateClickListener;
import com.dalrovex.pldroidplayer.shortvideo.VideoLayout;
import com.sylarix.androidframe.common.display.DisplayUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DonateVideoProvider extends BaseItemProvider {
    @LayoutRes
    private final static int LAYOUT_ID = R.layout.item_donate_module_video;
    //自动播放
    private static final boolean autoPlay = true;
    //视频自动循环
    private static final boolean looping = true;

    @Override
    public int viewType() {
        // Type 2000 distinguishes video rows from other item types, such as the spacer's 3000.
        return 2000;
    }

    @Override
    public int layout() {
        return LAYOUT_ID;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        BaseDataBean<DonateHomeVideoBean> bean = (BaseDataBean<DonateHomeVideoBean>) data;
        bindVideo(helper, bean, position);
    }

    public void bindVideo(final BaseViewHolder helper, BaseDataBean<DonateHomeVideoBean> bean, int position) {
        helper.setAssociatedObject(false);
        final DonateHomeVideoBean data = bean.getData();
        // The second argument of setGone is visibility, so false hides the header row and true
        // shows it.
        if (TextUtils.isEmpty(data.getModuleName())) {
            //标题是空
            helper.setGone(R.id.module_head_rl, false);
        } else {
            helper.setGone(R.id.module_head_rl, true).setText(R.id.module_title_tv, data.getModuleName());
        }
        helper.setImageDrawable(R.id.module_icon_iv, ContextCompat.getDrawable(mContext, R.drawable.ic_video_title));

        ImageView coverImage = helper.getView(R.id.cover_image);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        FrameLayout frameLayout = helper.getView(R.id.item__donate_module_video_video_container_fl);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        // The height is the 16:9 height for the full screen width minus 16dp. For a 1080px-wide
        // screen at density 3, that is 9*1080/16 = 607, minus 48, giving 559 px.
        params.height = computeVideoHeight(16, 9) - DisplayUtils.dpToPx(mContext, 16);
        frameLayout.setLayoutParams(params);

        final VideoLayout videoLayout = helper.getView(R.id.item_donate_module_video_vl);
        OnFullScreenClickListener fullScreenClickListener = new OnFullScreenClickListener() {
            @Override
            public void onFullScreenClick(PLVideoTextureView plVideoTextureView, MediaController mediaController) {
                // The play flag is forwarded to the full-screen side inside the sticky source
                // holder.
                openFullScreen(data, videoLayout, true);
            }
        };
        List<DonateHomeVideoBean.DonateHomeVideoModularBean> list = data.getModuleDataList();
        // Only the first entry of the list is used. With no entries, the header and sized
        // container are shown but the player is not configured.
        if (list == null || list.isEmpty()) {
            return;
        }

        videoLayout.setCoverUrl(list.get(0).getPicUrl());
        videoLayout.setVideoUrl(list.get(0).getVideoUrl());
        videoLayout.setOnFullScreenClickListener(fullScreenClickListener)
                .setAutoPlay(autoPlay)
                .setLooping(looping)
                .setOnCompletionListener(new PLOnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        // On completion the player is resumed, so playback continues after the
                        // end.
                        videoLayout.resume();
                    }
                })
                .setOnPlayStateClickListener(new OnPlayStateClickListener() {
                    @Override
                    public void onPlayStateClick() {
                        toggleVideo(videoLayout);
                    }
                }).prepare();

        //状态播放停止监听
        helper.getView(R.id.cover_stop_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cover's stop/play control and the player's own play-state button share the
                // same toggle.
                toggleVideo(videoLayout);
            }
        });

        // A layout already reporting PLAYING at this point in the bind is stopped.
        if (videoLayout.getPlayerState() == PlayerState.PLAYING) {
            videoLayout.stop();
        }
    }

    //进入大屏
    private void openFullScreen(DonateHomeVideoBean data, VideoLayout videoLayout, boolean play) {
        VideoFullScreenListener videoFullScreenListener = new VideoFullScreenListener() {
            @Override
            public void onExitFullScreen(VideoLayout videoLayout, PLVideoTextureView seekView) {
                attachVideoView(videoLayout, seekView);
            }
        };

        VideoTargetHolder videoTargetHolder = new VideoTargetHolder(videoFullScreenListener, videoLayout);
        // The target holder is posted as a normal event, so it reaches only subscribers registered
        // now. The sticky source holder below stays available to subscribers that register later.
        EventBus.getDefault().post(videoTargetHolder);

        // The source holder carries the current texture view, the first entry's video and cover
        // URLs, the view's current pixel size and the play flag.
        VideoSourceHolder videoSourceHolder = new VideoSourceHolder(videoLayout.getPLVideoTextureView(), data.getModuleDataList().get(0).getVideoUrl(), data.getModuleDataList().get(0).getPicUrl(), videoLayout.getPLVideoTextureView().getWidth(), videoLayout.getPLVideoTextureView().getHeight(), play);
        EventBus.getDefault().postSticky(videoSourceHolder);

        Intent intent = new Intent(mContext, VideoMaxActivity.class);
        mContext.startActivity(intent);
        // This leaves the row without a video view until onExitFullScreen reattaches one through
        // attachVideoView.
        videoLayout.removeVideoView();
    }

    private void attachVideoView(VideoLayout videoLayout, PLVideoTextureView seekView) {
        // Null arguments leave the layout untouched. Otherwise any current view is removed before
        // the returned one is added, so a second video view is not stacked on the first.
        if (videoLayout != null && seekView != null) {
            videoLayout.removeVideoView();
            videoLayout.addVideoView(seekView);
        }
    }

    //切换播放状态
    private void toggleVideo(VideoLayout videoLayout) {
        // Only a PAUSED player is resumed. Any other state restarts playback with stop then play,
        // then asks other videos to pause.
        if (videoLayout.getPlayerState() == PlayerState.PAUSED) {
            videoLayout.resume();
        } else {
            videoLayout.stop();
            videoLayout.play();
            pauseOtherVideos(videoLayout);
        }
    }

    private void pauseOtherVideos(VideoLayout videoLayout) {
        // The holder pairs this layout with two flags, and their meaning is left to the EventBus
        // subscribers that receive it.
        VideoLayoutHolder videoLayoutHolder = new VideoLayoutHolder(videoLayout, false, true);
        EventBus.getDefault().post(videoLayoutHolder);
    }

    /**
     * 计算按占屏宽比例得到的高度
     */
    private int computeVideoHeight(int wRadio, int hRadio) {
        // A zero width ratio returns 0 instead of dividing by zero. Integer division truncates,
        // for example 9*1080/16 = 607.
        return wRadio == 0 ? 0 : hRadio * ScreenUtils.getScreenWidth() / wRadio;
    }

    /**
     * Callback through which the full-screen side returns its texture view when full screen is
     * left.
     */
    public interface VideoFullScreenListener {

        void onExitFullScreen(VideoLayout videoLayout, PLVideoTextureView seekView);
    }
}
