package com.dalrovex.pldroidplayer.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * A video with its cover picture, control bar, a play sign and a reload sign after errors. Set it
 * up with the chained setters, then {@link #prepare()} (or {@link #build()}), which starts playing
 * when auto-play is on.
 */
public class VideoLayout extends FrameLayout {

    private PLVideoTextureView videoView;
    private final ImageView coverView;
    private final ImageView playStateView;
    private final TextView reloadView;
    private final MediaController mediaController;
    private String videoPath;
    private boolean autoPlay;
    private boolean looping;
    private boolean controllerEnabled;
    private OnFullScreenClickListener onFullScreenClickListener;
    private OnPlayStateClickListener onPlayStateClickListener;
    private OnReloadListener onReloadListener;
    private OnVideoReadyListener onVideoReadyListener;
    private PLOnCompletionListener onCompletionListener;

    public VideoLayout(Context context) {
        this(context, null);
    }

    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new PLVideoTextureView(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        playStateView = new ImageView(context);
        playStateView.setImageResource(android.R.drawable.ic_media_play);
        reloadView = new TextView(context);
        reloadView.setText("重新加载");
        reloadView.setVisibility(GONE);
        mediaController = new MediaController(context);
        mediaController.setEnabled(false);
        addView(videoView, matchParent());
        addView(coverView, matchParent());
        addView(playStateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(reloadView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mediaController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        attachListeners(videoView);
        playStateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayStateClickListener != null) {
                    onPlayStateClickListener.onPlayStateClick();
                } else if (getPlayerState() == PlayerState.PLAYING) {
                    pausePlay();
                } else {
                    resumePlay();
                }
            }
        });
        reloadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadView.setVisibility(GONE);
                if (onReloadListener != null) {
                    onReloadListener.onReload();
                } else {
                    replay();
                }
            }
        });
        mediaController.getFullScreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFullScreenClickListener != null) {
                    onFullScreenClickListener.onFullScreenClick(videoView, mediaController);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!controllerEnabled) {
                    return;
                }
                if (mediaController.isShowing()) {
                    mediaController.hide();
                } else {
                    mediaController.show();
                }
            }
        });
    }

    private static LayoutParams matchParent() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void attachListeners(PLVideoTextureView view) {
        view.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                updatePlayState();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        view.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                updatePlayState();
                reloadView.setVisibility(VISIBLE);
                return true;
            }
        });
        view.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                updatePlayState();
            }
        });
    }

    private void updatePlayState() {
        boolean playing = videoView != null && videoView.getPlayerState() == PlayerState.PLAYING;
        playStateView.setVisibility(playing ? GONE : VISIBLE);
        if (playing) {
            coverView.setVisibility(GONE);
            reloadView.setVisibility(GONE);
        }
    }

    // ----- set-up -----

    public VideoLayout setVideoPath(String path) {
        videoPath = path;
        if (videoView != null) {
            videoView.setVideoPath(path);
        }
        return this;
    }

    public VideoLayout setVideoUrl(String url) {
        return setVideoPath(url);
    }

    public VideoLayout setCoverUrl(String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(getContext()).load(url).into(coverView);
        }
        return this;
    }

    public VideoLayout setCoverVisible(boolean visible) {
        coverView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public VideoLayout setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public VideoLayout setLooping(boolean looping) {
        this.looping = looping;
        if (videoView != null) {
            videoView.setLooping(looping);
        }
        return this;
    }

    public VideoLayout setControllerEnabled(boolean enabled) {
        controllerEnabled = enabled;
        mediaController.setEnabled(enabled);
        if (!enabled) {
            mediaController.hide();
        }
        return this;
    }

    public VideoLayout setOnFullScreenClickListener(OnFullScreenClickListener listener) {
        onFullScreenClickListener = listener;
        return this;
    }

    public VideoLayout setOnPlayStateClickListener(OnPlayStateClickListener listener) {
        onPlayStateClickListener = listener;
        return this;
    }

    public VideoLayout setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
        return this;
    }

    public VideoLayout setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
        return this;
    }

    public VideoLayout setOnVideoReadyListener(OnVideoReadyListener listener) {
        onVideoReadyListener = listener;
        return this;
    }

    public VideoLayout setOnControllerVisibilityListener(OnControllerVisibilityListener listener) {
        mediaController.setOnControllerVisibilityListener(listener);
        return this;
    }

    /** Finishes the set-up: binds the control bar and starts playing when auto-play is on. */
    public void prepare() {
        if (videoView != null) {
            videoView.setLooping(looping);
            videoView.setMediaController(mediaController);
            if (onVideoReadyListener != null) {
                onVideoReadyListener.onVideoReady(videoView, mediaController);
            }
        }
        updatePlayState();
        if (autoPlay) {
            startPlay();
        }
    }

    public void build() {
        prepare();
    }

    // ----- the video view, for the full-screen hand-off -----

    public PLVideoTextureView getPLVideoTextureView() {
        return videoView;
    }

    public void removeVideoView() {
        if (videoView != null) {
            removeView(videoView);
            videoView = null;
        }
    }

    public void addVideoView(PLVideoTextureView view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        removeVideoView();
        videoView = view;
        addView(view, 0, matchParent());
        attachListeners(view);
        view.setMediaController(mediaController);
        updatePlayState();
    }

    // ----- playback -----

    public PlayerState getPlayerState() {
        return videoView == null ? PlayerState.IDLE : videoView.getPlayerState();
    }

    /** Plays from the start. */
    public void startPlay() {
        if (videoView == null) {
            return;
        }
        if (videoPath != null && !videoPath.equals(videoView.getVideoPath())) {
            videoView.setVideoPath(videoPath);
        }
        videoView.start();
        updatePlayState();
    }

    public void play() {
        startPlay();
    }

    public void startPlayback() {
        startPlay();
    }

    /** Continues where it paused (or starts). */
    public void resumePlay() {
        if (videoView == null) {
            return;
        }
        if (videoView.getPlayerState() == PlayerState.PAUSED) {
            videoView.start();
            updatePlayState();
        } else if (videoView.getPlayerState() != PlayerState.PLAYING) {
            startPlay();
        }
    }

    public void resume() {
        resumePlay();
    }

    public void pausePlay() {
        if (videoView != null) {
            videoView.pause();
            updatePlayState();
        }
    }

    /** Pauses because the page went out of sight. */
    public void suspendPlay() {
        pausePlay();
    }

    public void stopPlay() {
        if (videoView != null) {
            videoView.stopPlayback();
            coverView.setVisibility(VISIBLE);
            updatePlayState();
        }
    }

    public void stop() {
        stopPlay();
    }

    public void stopPlayback() {
        stopPlay();
    }

    public void replay() {
        stopPlay();
        startPlay();
    }

    public void releasePlayer() {
        stopPlay();
        mediaController.hide();
    }
}
