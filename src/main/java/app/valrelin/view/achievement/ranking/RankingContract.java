/*
 * Declares the view callback through which the ranking presenter delivers each loaded page of rank
 * data, or null on failure.
 */
package app.valrelin.view.achievement.ranking;

import app.valrelin.model.javabean.achievement.AchievementRankBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class RankingContract {

    interface RankingView extends BaseView {
        //绩效排行
        void onRankLoaded(boolean isFirstPage, AchievementRankBean rankBean);
    }
}
