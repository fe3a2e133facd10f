/*
 * A contract holding the view interface for the guide-talking screen. Its methods show post
 * details, a short video and its share data, and mini-app share settings, and show and hide a
 * progress indicator around work.
 */
package app.valrelin.view.guiderTalking;

import app.valrelin.model.javabean.guiderTalking.DynamicWechatMiniAppConfigBean;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingDynamicBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface GuiderTalkingContract {
    interface GuiderTalkingView extends BaseView {
        /**
         * Takes the post data together with a flag for whether the view count is shown.
         */
        void showDynamicDetail(boolean isShowViewCount, GuiderTalkingDynamicBean ret);

        void showShortVideoShare(ShortVideoShareBean bean, ShortVideoBean videoBean);

        void showShortVideo(ShortVideoBean bean);

        void showMiniAppConfig(DynamicWechatMiniAppConfigBean bean);

        void showProgress();

        void hideProgress();
    }
}
