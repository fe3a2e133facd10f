// Stand-in for the PLDroid player SDK (com.pili.pldroid.player.IMediaController): a playback control bar attached to the player view.
package com.pili.pldroid.player;

public interface IMediaController {

    interface MediaPlayerControl {
        void start();

        void pause();

        boolean isPlaying();
    }

    void setMediaPlayer(MediaPlayerControl player);
}
