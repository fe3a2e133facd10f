package com.dalrovex.pldroidplayer.shortvideo;

/**
 * Playback callbacks of a full-screen video container; the implementing view pauses in pausePlay
 * and ends playback in stopPlay, as VideoLayout's methods of those names do.
 */
public interface VideoPlaybackControl {
    void b();

    void c();

    void d();

    void pausePlay();

    void f();

    void stopPlay();
}
