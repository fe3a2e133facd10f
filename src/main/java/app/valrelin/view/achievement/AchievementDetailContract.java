/*
 * Declares the two view callbacks AchievementDetailPresenter drives: one for a parsed detail bean
 * and one for an error message.
 */
package app.valrelin.view.achievement;

import app.valrelin.model.javabean.achievement.AchievementDetailBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface AchievementDetailContract {
    interface AchievementDetailView extends BaseView {
        void showAchievementDetail(AchievementDetailBean bean);
        void showError(String message);
    }
}
