/*
 * Declares what an online-achievement view must handle: a bean together with a refresh flag, and
 * an error message.
 */
package app.valrelin.view.achievement;

import app.valrelin.model.javabean.achievement.OnLineAchievementBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class OnLineAchievementContract {
    interface OnLineAchievementView extends BaseView {
        void showOnLineAchievements(boolean refresh,OnLineAchievementBean bean);
        void showError(String message);
    }
}
