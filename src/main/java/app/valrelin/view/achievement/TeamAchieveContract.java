/*
 * Declares the two view callbacks the team achievement presenter drives: a loaded page with its
 * refresh flag, and an error.
 */
package app.valrelin.view.achievement;

import app.valrelin.model.javabean.achievement.TeamAchieveListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface TeamAchieveContract {
    interface TeamAchieveView extends BaseView{
        void showTeamList(boolean refresh, TeamAchieveListBean bean);
        void showError();
    }
}
