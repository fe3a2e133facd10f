/*
 * Declares the view callbacks OffLineAchievementPresenter calls: a page of results with its
 * refresh flag, and an error message.
 */
package app.valrelin.view.achievement;

import app.valrelin.model.javabean.achievement.OffLineAchievementBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class OffLineAchievementContract {
    interface OffLineAchievementView extends BaseView {
        void showOffLineAchievements(boolean refresh,OffLineAchievementBean bean);
        void showError(String message);
    }
}
