/*
 * Callbacks from a ranking header to its host. The performance header calls onRangeClicked and
 * passes its range label as the anchor together with its pmsType.
 */
package app.valrelin.view.achievement.ranking;

import android.view.View;

import app.valrelin.model.javabean.achievement.AchievementRankBean;

/**
 * Description :排行榜顶部Listener
 */

public interface RankingHeaderListener {

    int getGuiderType();

    void onStoreRankSelected(int rangeType, String rangeName);

    void onRangeClicked(View anchorView, String pmsType);

    void onRankDataReady(AchievementRankBean rankBean);
}
