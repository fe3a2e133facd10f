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
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

/**
 * No stream is read: start() with a path moves to PLAYING and reports rendering start, pause and
 * stop move the state. A missing path reports an open error.
 */
public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private String videoPath;
    private PlayerState state = PlayerState.IDLE;
    private View coverView;
    private View bufferingIndicator;
    private PLOnInfoListener onInfoListener;
    private PLOnErrorListener onErrorListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new TextureView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The options are dropped here, while the SDK applies them to playback.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setVideoPath(String path) {
        videoPath = path;
        state = PlayerState.IDLE;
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
        boolean fresh = state == PlayerState.IDLE || state == PlayerState.ERROR;
        state = PlayerState.PLAYING;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (coverView != null) {
            coverView.setVisibility(GONE);
        }
        if (fresh) {
            // Reports the view's own size, not the video's as the SDK does, and only once layout
            // has given the view a width.
            if (onVideoSizeChangedListener != null && getWidth() > 0) {
                onVideoSizeChangedListener.onVideoSizeChanged(getWidth(), getHeight());
            }
            if (onBufferingUpdateListener != null) {
                // Buffering is reported as complete, 100 percent, at once.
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
        if (coverView != null) {
            coverView.setVisibility(VISIBLE);
        }
    }

    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    /**
     * Looping is ignored, unlike the SDK, which restarts the video at its end.
     */
    public void setLooping(boolean looping) {
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }

    /**
     * The ratio is ignored and the picture is not rescaled.
     */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaController(IMediaController controller) {
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * The listener is dropped, so completion is never reported, unlike the SDK.
     */
    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }
}
