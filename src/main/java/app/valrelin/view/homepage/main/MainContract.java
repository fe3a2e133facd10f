package app.valrelin.view.homepage.main;

import app.valrelin.model.javabean.UpdateInfoBean;
import app.valrelin.model.javabean.homepage.BottomTabBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import java.util.List;

/**
 * Contract of the main screen: HomePresenter hands it the bottom tabs, the unread count and the
 * version answers.
 */
public interface MainContract {

    interface MainView extends BaseView {
        void showBottomTabs(List<BottomTabBean> tabs);

        void setUnreadCount(int count);

        void showUpdateInfo(UpdateInfoBean updateInfo);

        void showDownloadTips(UpdateInfoBean updateInfo);

        void showMessage(String msg);

        void showLoadError(String msg);
    }
}
