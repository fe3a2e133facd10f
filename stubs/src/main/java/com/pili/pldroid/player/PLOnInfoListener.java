// Stand-in for the PLDroid player SDK (com.pili.pldroid.player.PLOnInfoListener): playback events such as rendering start and buffering.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra);
}
