package com.dalrovex.pldroidplayer.shortvideo;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * The video view and its control bar are set up.
 */
public interface OnVideoReadyListener {
    void onVideoReady(PLVideoTextureView videoView, MediaController mediaController);
}
