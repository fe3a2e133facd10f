// Stand-in for the PLDroid player SDK (com.pili.pldroid.player.PLOnVideoSizeChangedListener): the video size became known.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
