/*
 * Callbacks a short-video player sends out: a reset, a change in play or mute state at a position,
 * and page selection.
 */
package app.valrelin.view.shortvideo.videoplay;

public interface ShortVideoPlayListener {

    void onPlayerReset();

    void onPlaybackChanged(int position, boolean playing, boolean muted);

    void onPageSelected(boolean edge, int position);

}
