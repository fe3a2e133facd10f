package app.valrelin.view.achievement;

import android.app.Activity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.valrelin.core.App;

import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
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

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void myPerformanceShowsThisMonthsSales() {
        MyPerformanceActivity activity = start(MyPerformanceActivity.class, intent(MyPerformanceActivity.class));
        waitForText(activity, "1280.50");
        waitForText(activity, "88.00");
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
}
