/*
 * Wraps one video texture view, set at construction and exposed through a getter with no setter.
 */
package app.valrelin.model.decorate;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoViewHolder {
    private PLVideoTextureView videoView;

    public VideoViewHolder(PLVideoTextureView videoView) {
        this.videoView = videoView;
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }
}
