/*
 * Plays a video full screen in landscape, using a player view handed over by another screen rather
 * than a new one. The activity registers with EventBus in initContent and receives the sticky
 * VideoSourceHolder carrying the player, URL, title and size. It then sizes the container to fit
 * the screen and forces landscape. The player is bound to VideoMaxLayout and resumed once the
 * screen is landscape, either at once or from onConfigurationChanged. On back, the layout lets go
 * of the player and posts it in a VideoViewHolder event for any subscriber.
 */
package app.valrelin.view.commission.donate;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.model.decorate.VideoSourceHolder;
import app.valrelin.model.decorate.VideoViewHolder;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.utils.log.DebugSwitch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频全屏播放
 */
public class VideoMaxActivity extends DgBaseActivity {

    @Bind(R.id.video_max_layout)
    VideoMaxLayout mVideoMaxLayout;
    @Bind(R.id.landscape_layout)
    FrameLayout mLandscapeLayout;

    @Bind(R.id.full_screen_group)
    FrameLayout mFlVideoContainer;
    /**
     * The player taken from the event, null until the event arrives; the pause and attach paths
     * check it first.
     */
    private PLVideoTextureView currentVideoView;
    private String videoUrl;
    private String videoTitle;
    private boolean isLandscapeVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_max;
    }

    private int videoWidth;
    private int videoHeight;

    /**
     * Sticky, so an event posted before this activity registered is still delivered on the main
     * thread right after register in initContent. It is removed once handled so a later
     * registration does not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoSourceHolder event) {
        currentVideoView = event.getVideoView();
        videoUrl = event.getVideoUrl();
        videoTitle = event.getVideoTitle();
        isLandscapeVideo = event.isLandscape();

        // A missing player is only logged; attachVideoView then returns early, so nothing plays.
        if (currentVideoView == null) {
            DebugSwitch.log("event mCurVideoView == null ");
        }

        // The sizes are stored before showLandscapeLayout because it passes them to
        // adjustVideoSize.
        videoWidth = event.getVideoWidth();
        videoHeight = event.getVideoHeight();

        showLandscapeLayout();
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void releaseVideoView() {
        // The layout lets go of the player before the player is posted back in a VideoViewHolder.
        mVideoMaxLayout.clearVideoView();
        VideoViewHolder viewHolder = new VideoViewHolder(currentVideoView);
        EventBus.getDefault().post(viewHolder);
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().hideStatusBar();
    }

    @Override
    protected void initContent() {
        initStatusBar();
        EventBus.getDefault().register(this);
    }

    private void showLandscapeLayout() {
        mLandscapeLayout.setVisibility(View.VISIBLE);
        // The view is attached in this call when the screen is already landscape, otherwise in
        // onConfigurationChanged after rotation.
        setLandscape(true);
        adjustVideoSize(videoWidth, videoHeight);
    }

    private void adjustVideoSize(int w, int h) {
        int windowWidth = ScreenUtils.getScreenWidth();
        int windowHeight = ScreenUtils.getScreenHeight();

        FrameLayout.LayoutParams videoLP = (FrameLayout.LayoutParams) mFlVideoContainer.getLayoutParams();
        // True when the video is wider in proportion than the screen, so width is the limit.
        // Example: a 2340x1080 screen and a 3000x1000 video give 2,340,000 < 3,240,000, so width
        // is 2340 and height is 2340*1000/3000 = 780. A 1920x1080 video fails the test and gets
        // height 1080 and width 1920.
        if (windowWidth * h < windowHeight * w) {//宽度优先
            videoLP.width = windowWidth;
            // A zero size skips the division and leaves the container's previous value in that
            // dimension.
            if (w != 0) {
                videoLP.height = windowWidth * h / w;
            }
        } else {//高度优先
            videoLP.height = windowHeight;
            if (h != 0) {
                videoLP.width = windowHeight * w / h;
            }
        }
        videoLP.gravity = Gravity.CENTER;
        mFlVideoContainer.setLayoutParams(videoLP);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setLandscape(boolean isLandscape) {
        // 横屏
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                attachVideoView();
            }
        } else {
            attachVideoView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when a player was handed over.
        if (currentVideoView != null) {
            mVideoMaxLayout.pausePlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen first, then detaches the player and posts it back.
        goBack();
        releaseVideoView();
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only when the activity handles orientation changes itself; it binds and resumes the
        // player after the rotation requested in setLandscape.
        super.onConfigurationChanged(newConfig);
        attachVideoView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mVideoMaxLayout.hideController();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mVideoMaxLayout.hideController();
                break;
            default:
                break;
        }

        // Volume keys only hide the controls here; the event still goes on to super, which keeps
        // its default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void attachVideoView() {
        // Called from setLandscape and after each configuration change, so the player may be bound
        // more than once.
        if (currentVideoView == null) {
            return;
        }
        mVideoMaxLayout.bindVideo(currentVideoView, videoUrl, videoTitle, isLandscapeVideo);
        mVideoMaxLayout.resumePlayback();
    }
}
