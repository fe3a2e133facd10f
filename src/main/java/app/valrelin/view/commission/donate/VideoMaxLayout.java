/*
 * Hosts a caller-supplied video view in a full-screen frame, layering a cover image, loading
 * spinner, replay button, error text and media controller over it. bindVideo must run before any
 * playback method, because it stores the video view, path and cover and attaches the player
 * listeners. Those listeners and the button handlers then drive setViewState, which shows or hides
 * the overlays. Replay stops the player and starts it again from the stored path. The back and
 * full-screen buttons both call onBackPressed, so the Context must be an Activity.
 */
package app.valrelin.view.commission.donate;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.valrelin.R;

import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.shortvideo.MediaController;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

public class VideoMaxLayout extends FrameLayout implements com.dalrovex.pldroidplayer.shortvideo.VideoPlaybackControl {
    /**
     * Kept for the button handlers, which cast it to Activity.
     */
    private Context mContext;
    private LayoutInflater layoutInflater;
    private View rootView;
    /**
     * Null until bindVideo; every playback method dereferences it.
     */
    private PLVideoTextureView videoView;

    private MediaController mediaController;
    private ImageButton backButton;
    private ImageButton fullScreenButton;
    private TextView errorText;

    private ImageView coverImage;
    private ProgressBar loadingView;
    private ImageButton coverStopButton;

    private FrameLayout fullScreenGroup;

    /**
     * Source used by each startPlayback, so a replay reloads the same path set by the last
     * bindVideo.
     */
    private String videoPath;
    private String coverUrl;


    private void initViews(Context context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this frame, so rootView
        // refers to this layout itself.
        this.rootView = layoutInflater.inflate(R.layout.video_max_layout, this);

        fullScreenGroup = (FrameLayout) rootView.findViewById(R.id.full_screen_group);
        mediaController = (MediaController) rootView.findViewById(R.id.media_controller);
        // The full-screen button is looked up inside the controller's own layout, not the root.
        fullScreenButton = (ImageButton) mediaController.findViewById(R.id.full_screen_image);
        coverImage = (ImageView) rootView.findViewById(R.id.cover_image);
        coverStopButton = (ImageButton) rootView.findViewById(R.id.cover_stop_play);
        loadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        backButton = (ImageButton) rootView.findViewById(R.id.back_image_btn);
        errorText = (TextView) rootView.findViewById(R.id.tv_io_error);

        // The spinner, cover and replay button start hidden; the error text keeps its layout
        // visibility until setViewState runs.
        loadingView.setVisibility(GONE);
        coverImage.setVisibility(GONE);
        coverStopButton.setVisibility(GONE);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).onBackPressed();
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).onBackPressed();
            }
        });
        coverStopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                replayVideo();
            }
        });
        // Tapping the error text retries playback from the start, like the replay button.
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                replayVideo();
            }
        });
    }


    public VideoMaxLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VideoMaxLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoMaxLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Code 3 clears every overlay through state 1, code 8088 restarts the player, and all other
     * codes are ignored.
     */
    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int code, int extra) {
            switch (code) {
                case 3:
                    setViewState(1);
                    break;
                case 8088:
                    resumePlayback();
                    break;
                default:
                    break;
            }
        }
    };
    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            onPlaybackCompleted();
        }
    };
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            switch (errorCode) {
                // Error -3 shows the tappable error text and returns false; every other code
                // returns true with no view change.
                case -3: //IO错误
                    setViewState(4);
                    return false;
                default:
                    return true;
            }
        }
    };
    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
        }
    };
    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        }
    };

    // 视频播放流程处理
    private void onPlaybackCompleted() {
        // Rotation and mirroring are reset before stopping, so the next playback starts unrotated.
        resetVideoRotation();
        videoView.stopPlayback();
        setViewState(3);
    }

    private void resetVideoRotation() {
        videoView.setRotation(0.0f);
        videoView.setMirror(false);
    }


    private void startPlayback() {
        // The path is set again on each start, which lets replayVideo reload the stream after
        // stopPlayback.
        videoView.setVideoPath(videoPath);
        videoView.start();
        // State 0 shows the cover and spinner, and they stay until the info listener reports code
        // 3.
        setViewState(0);
    }

    public void resumePlayback() {
        videoView.start();
        setViewState(1);
    }


    /**
     * Uses the same state as resume, which hides every overlay, so a paused video shows no replay
     * button or cover.
     */
    public void pausePlayback() {
        videoView.pause();
        setViewState(1);
    }


    private void setPlayDisplayMode(int displayMode) {
        videoView.setDisplayAspectRatio(displayMode);
    }


    @Override
    public void b() {

    }

    @Override
    public void c() {
    }

    @Override
    public void d() {

    }


    @Override
    public void pausePlay() {
        pausePlayback();
    }

    @Override
    public void f() {
    }

    @Override
    public void stopPlay() {
        // Stopping through the interface goes through the completion path, so the cover and replay
        // button appear.
        onPlaybackCompleted();
    }


    // 0:加载中 1:播放/暂停 3:播放完成 4:出错
    public void setViewState(int state) {
        // Unlisted states, including 2, change nothing.
        switch (state) {
            case 0:
                coverImage.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                coverStopButton.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                break;
            case 1:
                coverImage.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                coverStopButton.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                break;
            case 3:
                loadingView.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
                coverStopButton.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                break;
            case 4:
                loadingView.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
                coverStopButton.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void bindVideo(PLVideoTextureView videoTextureView, String videoPath, String coverUrl,
                          boolean looping) {
        this.videoView = videoTextureView;
        this.videoPath = videoPath;
        this.coverUrl = coverUrl;
        //加载封面图
        ImageLoader2.getInstance().displayImage(this.coverUrl, R.drawable.list_loading_goods2, coverImage);
        videoView.setDisplayAspectRatio(2);
        // The group is emptied first so only this video view is shown. The passed view must
        // already be detached from any other parent, since Android throws when adding a view that
        // still has one.
        fullScreenGroup.removeAllViews();
        FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        fullScreenGroup.addView(videoView, lp);
        //绑定view
        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
        videoView.setLooping(looping);
        videoView.setCoverView(coverImage);
        videoView.setBufferingIndicator(loadingView);
        // Each set call replaces any listener from an earlier bindVideo with this layout's own.
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);

        // A player already in the PAUSED state resumes at once and clears the overlays; any other
        // state is left untouched.
        if (videoView.getPlayerState() == PlayerState.PAUSED) {
            resumePlayback();
        }

    }

    public void clearVideoView() {
        // Detaches the video view so the caller can place it in another parent.
        fullScreenGroup.removeAllViews();
    }

    public void hideController() {
        mediaController.hide();
    }

    void replayVideo() {
        // Stopping first resets the player before setVideoPath runs; the finished state it sets is
        // replaced at once by the loading state.
        onPlaybackCompleted();
        startPlayback();
    }

}
