package com.dalrovex.pldroidplayer.shortvideo;

/**
 * The play/pause sign over the video was tapped.
 */
public interface OnPlayStateClickListener {
    void onPlayStateClick();
}
