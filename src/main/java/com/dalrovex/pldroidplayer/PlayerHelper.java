package com.dalrovex.pldroidplayer;

import com.dalrovex.pldroidplayer.option.PlayerOptions;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Applies player settings to a video view.
 */
public final class PlayerHelper {

    private PlayerHelper() {
    }

    /** The same settings under the SDK's names. */
    public static class Options extends PlayerOptions {

        public Options setMediaCodec(int mediaCodec) {
            setDecodeMode(mediaCodec);
            return this;
        }

        public Options setPrepareTimeout(int timeoutMs) {
            setTimeout(timeoutMs);
            return this;
        }
    }

    public static void applyOptions(PLVideoTextureView videoView, PlayerOptions options) {
        AVOptions avOptions = new AVOptions();
        avOptions.setInteger(AVOptions.KEY_MEDIACODEC, options.getDecodeMode());
        avOptions.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, options.getTimeout());
        avOptions.setInteger(AVOptions.KEY_LOG_LEVEL, options.getLogLevel());
        videoView.setAVOptions(avOptions);
    }
}
