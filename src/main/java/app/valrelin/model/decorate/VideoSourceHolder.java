/*
 * Bundles a video view with its address, title, pixel size and an orientation flag, all given at
 * once to the constructor and replaceable through the setters.
 */
package app.valrelin.model.decorate;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Sticky event carrying a playing video view and its source to the full-screen screen.
 */
public class VideoSourceHolder {
    /**
     * Holds the view object itself, not a copy, so whatever receives this holder drives the same
     * player, and the view stays reachable for as long as the holder does.
     */
    private PLVideoTextureView videoView;
    private String videoUrl;
    private String videoTitle;
    private int videoWidth;
    private int videoHeight;
    /**
     * Stored as given; nothing here checks it against the width and height, so a 1920 by 1080
     * video can still carry false.
     */
    private boolean landscape;

    public VideoSourceHolder(PLVideoTextureView videoView, String videoUrl, String videoTitle, int videoWidth, int videoHeight, boolean landscape) {
        this.videoView = videoView;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.landscape = landscape;
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }

    public void setVideoView(PLVideoTextureView videoView) {
        this.videoView = videoView;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

}
