/*
 * Declares the view callbacks the short-video presenter drives: loaded settings with their silent
 * flag, a saved cover path, a published video id, a loaded video, and a load failure.
 */
package app.valrelin.view.shortvideo;

import app.valrelin.model.javabean.shortvideo.ShortVideoBean;

import com.dalrovex.pldroidshortvideo.bean.ShortVideoSetBean;
import com.sylarix.androidframe.framework.v1.support.BaseView;

public class ShortVideoContract {

    interface ShortVideoView extends BaseView {
        void showVideoSet(ShortVideoSetBean setBean, boolean silent);

        void showCoverPath(String path);

        void showVideoId(String videoId);

        void showVideo(ShortVideoBean videoBean);

        void showLoadError();
    }
}
