/*
 * Declares the contract between the live-stream screen and its presenter: the presenter issues
 * requests keyed by a live id, and the view receives each parsed result, the elapsed time and the
 * end-of-stream signal, and exposes the task and stream URL it holds.
 */
package app.valrelin.view.liveShow.streaming;

import android.support.v4.app.FragmentManager;

import app.valrelin.model.javabean.liveShow.LiveShowStatisticBean;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.model.javabean.liveShow.RTMPPublishBean;

import com.sylarix.rongcloud.message.CustomizeLiveMsg;

public class StreamingContract {
    public interface StreamingPresenter {
        void fetchLiveTask(String liveId);

        void requestRtmpPublish(String liveId);

        void stopLive(String liveId);

        void fetchStatistic(String liveId);

        void fetchAudienceNum(String liveId);
    }

    public interface StreamingView {
        void showLiveTask(LiveTaskBean task);

        void showRtmpPublish(RTMPPublishBean rtmpPublishBean);

        void showCustomMessage(CustomizeLiveMsg msg);

        void showElapsedTime(int duration);

        /**
         * The presenter passes null here when the statistics request fails.
         */
        void showStatistic(LiveShowStatisticBean body);

        FragmentManager getSupportFragmentManager();

        LiveTaskBean getLiveTask();

        String getStreamUrl();

        void onCloseClicked();

        void onLiveStopped();

        /**
         * Called by the overlay's chat list when a sender's nickname is tapped.
         */
        void onMessageClick(CustomizeLiveMsg msg);
    }
}
