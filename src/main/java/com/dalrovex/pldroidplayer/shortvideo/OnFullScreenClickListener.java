package com.dalrovex.pldroidplayer.shortvideo;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * The full-screen button was tapped.
 */
public interface OnFullScreenClickListener {
    void onFullScreenClick(PLVideoTextureView videoView, MediaController mediaController);
}
