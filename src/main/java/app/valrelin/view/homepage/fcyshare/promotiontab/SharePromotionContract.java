/*
 * Declares the callbacks a share-promotion screen implements to receive loaded data: WeChat
 * mini-app config, official store and guider share info, the share home list, share text and
 * short-video data. It also provides separate hooks for logging errors, showing error messages and
 * signalling that loading is complete.
 */
package app.valrelin.view.homepage.fcyshare.promotiontab;

import app.valrelin.model.javabean.homepage.OfficialStoreShareInfoBean;
import app.valrelin.model.javabean.homepage.ShareMainHomeBean;
import app.valrelin.model.javabean.homepage.WechatMiniAppConfigInfo;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;
import app.valrelin.model.javabean.store.GuiderItemBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface SharePromotionContract {

    public interface SharePromotionView extends BaseView {
        void logError(String message);

        void showErrorMessage(String message);

        void onLoadComplete();

        void showWechatMiniAppConfig(WechatMiniAppConfigInfo result);

        void showOfficialStoreShare(OfficialStoreShareInfoBean result);

        /**
         * Receives the guider's shop item together with the chosen share item in one call.
         */
        void showGuiderShare(GuiderItemBean mineShop, ShareMainHomeBean.ChooseShareBean result);

        void showShareHome(boolean checked, ShareMainHomeBean result);

        void showShareText(String shareText);

        void showShortVideoShare(ShortVideoShareBean shareBean, ShortVideoBean video);

        void showShortVideo(ShortVideoBean videoBean);
    }

}
