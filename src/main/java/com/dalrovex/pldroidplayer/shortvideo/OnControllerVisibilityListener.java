package com.dalrovex.pldroidplayer.shortvideo;

/**
 * The control bar was shown or hidden.
 */
public interface OnControllerVisibilityListener {
    void onVisibilityChanged(boolean isShown);
}
