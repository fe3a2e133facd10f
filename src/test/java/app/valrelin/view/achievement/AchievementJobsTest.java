package app.valrelin.view.achievement;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.view.homepage.main.DgMainActivity;

import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.intent;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.rowWith;
import static app.valrelin.view.ScreenTestSupport.start;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import app.valrelin.view.achievement.ranking.PerformanceRankingActivity;

/** Jobs 58-60: my performance, performance records, rankings and team sales. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AchievementJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Before
    public void loggedIn() {
        login();
    }

    @Test
    public void myPerformanceShowsThisMonthsSales() {
        MyPerformanceActivity activity = start(MyPerformanceActivity.class, intent(MyPerformanceActivity.class));
        waitForText(activity, "1280.50");
        waitForText(activity, "88.00");
    }

    /** On a phone the business tab's performance item opens my performance, with no level-rewards entry while rewards are off. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void performanceFromTheBusinessTabHidesRewardsWhenOff() {
        DgMainActivity main = start(DgMainActivity.class, intent(DgMainActivity.class));
        click(rowWith(main.findViewById(R.id.rcv_menu), "销售业绩实时看"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPerformanceActivity.class.getName(), next.getComponent().getClassName());
        MyPerformanceActivity activity = start(MyPerformanceActivity.class, next);
        waitForText(activity, "1280.50");
        assertFalse(activity.findViewById(R.id.performance_rewards_rl).isShown());
    }

    @Test
    public void performanceRecordsSumUpTheMonth() {
        AchievementActivity activity = start(AchievementActivity.class, intent(AchievementActivity.class));
        waitForText(activity, "本月有1笔业绩记录，总共获得业绩 ¥299.00");
    }

    @Test
    public void rankingListsTheGuiders() {
        PerformanceRankingActivity activity = start(PerformanceRankingActivity.class, intent(PerformanceRankingActivity.class));
        waitForText(activity, "陈静");
        waitForText(activity, "¥3600.00");
    }

    @Test
    public void teamSalesListTheInvitedGuiders() {
        TeamSalesActivity activity = start(TeamSalesActivity.class, intent(TeamSalesActivity.class));
        waitForText(activity, "宁宁");
        waitForText(activity, "¥3600.00");
        waitForText(activity, "4600.00");
    }

    @Test
    public void offlineRecordsOpenTheirDetail() {
        AchievementActivity activity = start(AchievementActivity.class, intent(AchievementActivity.class).putExtra("currentTab", 1));
        waitForText(activity, "本月有1笔线下消费记录，总共消费金额¥520.00");
        AchievementDetailActivity detail = start(AchievementDetailActivity.class, intent(AchievementDetailActivity.class)
                .putExtra(AchievementDetailActivity.EXTRA_ACHIEVEMENT_TYPE, "0")
                .putExtra(AchievementDetailActivity.EXTRA_ACHIEVEMENT_ID, "501"));
        waitForText(detail, "顾客：王芳");
        waitForText(detail, "业绩：¥520.00");
    }

    @Test
    public void rewardLevelsAndHistoryAreShown() {
        AchievementExcitationActivity levels = start(AchievementExcitationActivity.class, intent(AchievementExcitationActivity.class));
        waitForText(levels, "本月业绩：¥1280.50");
        waitForText(levels, "(距离2级奖励还差：¥720.00)");
        // the levels follow the header further down the list
        RecyclerView list = levels.findViewById(R.id.achievement_rv);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitForText(levels, "业绩达到¥1000.00");
        HistoryPerformanceActivity history = start(HistoryPerformanceActivity.class, intent(HistoryPerformanceActivity.class));
        waitForText(history, "我的业绩：3560.00");
        waitForText(history, "业绩奖励：60.00");
    }
}
