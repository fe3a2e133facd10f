package com.dalrovex.pldroidplayer.shortvideo;

/**
 * The reload sign shown after an error was tapped.
 */
public interface OnReloadListener {
    void onReload();
}
