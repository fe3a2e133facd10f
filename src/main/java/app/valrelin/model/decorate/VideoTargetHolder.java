/*
 * Pairs a full-screen listener from DonateVideoProvider with a video layout. The listener is fixed
 * at construction, while the layout can be set later.
 */
package app.valrelin.model.decorate;

import app.valrelin.view.commission.donate.DonateVideoProvider;

import com.dalrovex.pldroidplayer.shortvideo.VideoLayout;

public class VideoTargetHolder {

    private DonateVideoProvider.VideoFullScreenListener target;
    private VideoLayout videoLayout;

    public VideoTargetHolder(DonateVideoProvider.VideoFullScreenListener target, VideoLayout videoLayout) {
        this.target = target;
        this.videoLayout = videoLayout;
    }

    /**
     * Delegates with a null layout, for callers that attach the layout afterwards through
     * setVideoLayout.
     */
    public VideoTargetHolder(DonateVideoProvider.VideoFullScreenListener target) {
        this(target,null);
    }

    public DonateVideoProvider.VideoFullScreenListener getTarget() {
        return target;
    }


    public VideoLayout getVideoLayout() {
        return videoLayout;
    }

    public void setVideoLayout(VideoLayout videoLayout) {
        this.videoLayout = videoLayout;
    }
}
