// Stand-in for the PLDroid player SDK (com.pili.pldroid.player.PLOnBufferingUpdateListener): how much of the stream is buffered.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
