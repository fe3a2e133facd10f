/*
 * Bundles a video layout with mute and loop flags, all changeable through setters after
 * construction.
 */
package app.valrelin.model.decorate;

import com.dalrovex.pldroidplayer.shortvideo.VideoLayout;

public class VideoLayoutHolder {
    private VideoLayout videoLayout;
    private boolean looping;
    private boolean muted;

    /**
     * The argument order is layout, muted, looping, which is the reverse of the field order.
     * Swapping the two booleans in a call still compiles.
     */
    public VideoLayoutHolder( VideoLayout videoLayout, boolean muted, boolean looping) {
        this.videoLayout = videoLayout;
        this.muted = muted;
        this.looping = looping;
    }

    public VideoLayout getVideoLayout() {
        return videoLayout;
    }

    public void setVideoLayout(VideoLayout videoLayout) {
        this.videoLayout = videoLayout;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

}
