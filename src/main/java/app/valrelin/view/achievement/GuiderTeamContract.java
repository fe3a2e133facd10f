/*
 * Declares the two view callbacks the guider team presenter drives: a loaded page with its refresh
 * flag, and a failure.
 */
package app.valrelin.view.achievement;

import app.valrelin.model.javabean.achievement.GuiderTeamListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface GuiderTeamContract {
    interface GuiderTeamView extends BaseView {
        void showGuiderTeam(boolean refresh, GuiderTeamListBean bean);

        void showFailure();
    }
}
