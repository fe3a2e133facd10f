// Stand-in for the PLDroid player SDK (com.pili.pldroid.player.widget.PLVideoTextureView): a video view whose playback is a state machine without decoding.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

/**
 * No stream is read: start() with a path moves to PLAYING and reports rendering start, pause and
 * stop move the state, and {@link #finishPlayback()} plays the end (completion, or a restart when
 * looping). A missing path reports an open error.
 */
public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private String videoPath;
    private PlayerState state = PlayerState.IDLE;
    private boolean looping;
    private boolean mirror;
    private int displayAspectRatio = ASPECT_RATIO_FIT_PARENT;
    private long position;
    private AVOptions avOptions;
    private View coverView;
    private View bufferingIndicator;
    private IMediaController mediaController;
    private PLOnInfoListener onInfoListener;
    private PLOnErrorListener onErrorListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnPreparedListener onPreparedListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new TextureView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAVOptions(AVOptions options) {
        avOptions = options;
    }

    public AVOptions getAVOptions() {
        return avOptions;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        state = PlayerState.IDLE;
        position = 0;
    }

    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public void start() {
        if (videoPath == null || videoPath.isEmpty()) {
            state = PlayerState.ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
            }
            return;
        }
        boolean fresh = state == PlayerState.IDLE || state == PlayerState.COMPLETED || state == PlayerState.ERROR;
        state = PlayerState.PLAYING;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (coverView != null) {
            coverView.setVisibility(GONE);
        }
        if (fresh) {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(0);
            }
            if (onVideoSizeChangedListener != null && getWidth() > 0) {
                onVideoSizeChangedListener.onVideoSizeChanged(getWidth(), getHeight());
            }
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(100);
            }
            if (onInfoListener != null) {
                onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void pause() {
        if (state == PlayerState.PLAYING) {
            state = PlayerState.PAUSED;
        }
    }

    public void stopPlayback() {
        state = PlayerState.IDLE;
        position = 0;
        if (coverView != null) {
            coverView.setVisibility(VISIBLE);
        }
    }

    /** Plays the end of the video: restarts when looping, else completes. */
    public void finishPlayback() {
        if (state != PlayerState.PLAYING) {
            return;
        }
        if (looping) {
            position = 0;
            return;
        }
        state = PlayerState.COMPLETED;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        setScaleX(mirror ? -1f : 1f);
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public IMediaController getMediaController() {
        return mediaController;
    }

    public void setVolume(float left, float right) {
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public void seekTo(long pos) {
        position = pos;
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }
}
