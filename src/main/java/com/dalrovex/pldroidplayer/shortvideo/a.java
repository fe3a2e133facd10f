package com.dalrovex.pldroidplayer.shortvideo;

/**
 * Playback callbacks of a full-screen video container, under the short names its implementing
 * view overrides (there e pauses and g ends playback).
 */
public interface a {
    void b();

    void c();

    void d();

    void e();

    void f();

    void g();
}
