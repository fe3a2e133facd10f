/*
 * Declares the view callbacks that the live-task detail presenter drives: task data, the confirm
 * result, uploaded image URLs with their type, and short-video settings with a silent flag.
 */
package app.valrelin.view.liveShow.detail;

import app.valrelin.model.javabean.liveShow.LiveTaskBean;

import com.dalrovex.pldroidshortvideo.bean.ShortVideoSetBean;
import com.sylarix.androidframe.framework.v1.support.BaseView;

public class LiveShowDetailContract {

    interface LiveShowTaskView extends BaseView {

        void showLiveTask(LiveTaskBean liveTaskBean, boolean updateVideoCover);

        void showTaskConfirmed(int confirmType);

        void showLiveImage(String imageUrl, int imageType);

        void showShortVideoSet(ShortVideoSetBean videoSetBean, boolean silent);
    }
}
