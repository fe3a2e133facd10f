/*
 * Screen tests for the business tab's performance jobs against ShopServer. Each test reseeds the
 * server, edits ShopServer.store() where it needs other data and then opens the screens through
 * the Phone driver. It checks both what they show and the parameters of the last request they
 * sent. The phone is kept in the inherited field, so the inherited close shuts it after each test.
 */
package app.valrelin.view.achievement;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.achievement.ranking.PerformanceRankingActivity;
import app.valrelin.view.customer.CustomerInfoNewActivity;

import static app.valrelin.view.ScreenTestSupport.onMainScreen;
import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.scrollTo;
import static app.valrelin.view.ScreenTestSupport.reseed;
import static app.valrelin.view.ScreenTestSupport.shown;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitForGone;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs from the business tab: my performance and its rewards, performance records, rankings and team sales. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AchievementJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        // The server starts once for the class, before the App reads the URLs.
        startServer();
    }

    /** Each test has the seed as it stands. */
    @Before
    public void seeded() throws Exception {
        // reseed(null) restores the built-in seed on the same port, so store changes made by one
        // test don't reach the next.
        reseed(null);
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** My performance, from the business tab's month sales. */
    private MyPerformanceActivity onMyPerformance() throws Exception {
        phone = onMainScreen();
        phone.tap("tv_thisMonthTotalFee");
        MyPerformanceActivity screen = onTop(phone, MyPerformanceActivity.class);
        shown(screen, "1280.50");
        return screen;
    }

    /** From the business tab's menu: the month's sales are the guider's own, those the business tab shows. */
    @Test
    public void myPerformanceShowsThisMonthsSales() throws Exception {
        // Changes the guider's home record in the store before the app loads it, so both screens
        // must show 1500.00 with two decimals.
        ShopServer.store().collection("guiderHomes").get(0).getAsJsonObject().addProperty("thisMonthTotalFee", 1500.0);
        phone = onMainScreen();
        shown(phone.top(), "1500.00");
        scrollTo(phone, "我的业绩");
        phone.tap("我的业绩");
        MyPerformanceActivity screen = onTop(phone, MyPerformanceActivity.class);
        shown(screen, "1500.00");
        shown(screen, "88.00");
        // the team's tab lists the team's sales of the day picked
        phone.tap("团队业绩");
        waitForScreen(phone, "tv_item_team_name");
        // The list-type picker is opened and 今日业绩 chosen, and the wait is for the row showing
        // ¥188.00.
        assertTrue(phone.screen(), phone.tap("tv_team_list_type"));
        phone.settle(300);
        assertTrue(phone.screen(), phone.tap("今日业绩"));
        waitForScreen(phone, "tv_item_team_income AppCompatTextView \"¥188.00\"");
        // today's row only, not those of yesterday and the month
        assertEquals(1, ((BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.rcv_team_performance)).getAdapter()).getData().size());
        // The last team request must have DateType "0" for the today choice.
        assertEquals("0", ShopServer.store().lastRequest("GetGuiderTeamArchiveInfo").get("DateType").getAsString());
    }

    /** This month's records, not those of the month before; an earlier year picked lists none of them. */
    @Test
    public void performanceRecordsOnlineAndOfflineOpenTheirDetail() throws Exception {
        // Copies of the first online and offline records, dated one month back. The totals below
        // say 1 record, so the screens must leave these copies out.
        JsonObject online = ShopServer.store().collection("onlineArchievements").get(0).getAsJsonObject().deepCopy();
        online.addProperty("createDate", LocalDate.now().minusMonths(1) + " 10:20:00");
        ShopServer.store().collection("onlineArchievements").add(online);
        JsonObject offline = ShopServer.store().collection("outlineArchievements").get(0).getAsJsonObject().deepCopy();
        offline.addProperty("time", LocalDate.now().minusMonths(1) + " 15:00:00");
        ShopServer.store().collection("outlineArchievements").add(offline);
        onMyPerformance();
        phone.tap("业绩明细");
        AchievementActivity records = onTop(phone, AchievementActivity.class);
        shown(records, "本月有1笔业绩记录，总共获得业绩 ¥199.00");
        phone.tap("线下业绩");
        phone.settle(1000);
        shown(records, "本月有1笔线下消费记录，总共消费金额¥520.00");
        phone.tap("真丝衬衫");
        AchievementDetailActivity detail = onTop(phone, AchievementDetailActivity.class);
        shown(detail, "顾客：王芳");
        shown(detail, "业绩：¥520.00");
        shown(detail, "真丝衬衫");
        // its customer is the guider's customer 王芳 (芳芳)
        phone.tap("to_customer_detail_rl");
        onTop(phone, CustomerInfoNewActivity.class);
        waitForScreen(phone, "芳芳");
        phone.back();
        onTop(phone, AchievementDetailActivity.class);
        // the month picker's year wheel swiped back to an earlier year: that month has none of this month's records
        phone.back();
        onTop(phone, AchievementActivity.class);
        phone.tap("toolbar_right_tv");
        waitForScreen(phone, "numberpicker_input");
        // numberpicker_input#1 is the key of the year wheel; swiping down moves it to an earlier
        // year.
        phone.swipe("numberpicker_input#1", "down");
        phone.tap("确定");
        waitForGone(phone, "真丝衬衫");
        // The last offline-list request must ask for a year before the current one.
        assertTrue(ShopServer.store().lastRequest("GetGuiderOutlineArchievementList").get("YearIndex").getAsInt()
                < LocalDate.now().getYear());
    }

    /** The guiders of the business by their month's sales: with more sales the guider ranks first, above 宁宁. */
    @Test
    public void rankingListsTheGuiders() throws Exception {
        // 4000 is above 宁宁's 3600, so the guider should rank first.
        ShopServer.store().collection("guiderHomes").get(0).getAsJsonObject().addProperty("thisMonthTotalFee", 4000.0);
        phone = onMainScreen();
        phone.tap("toolbar_left_tv");
        PerformanceRankingActivity screen = onTop(phone, PerformanceRankingActivity.class);
        shown(screen, "宁宁");
        shown(screen, "¥3600.00");
        // findViewById returns the first view with the id, so these are the top row's rank and
        // sales.
        assertEquals("1", ((TextView) screen.findViewById(R.id.guider_ranking_tv)).getText().toString());
        assertEquals("¥4000.00", ((TextView) screen.findViewById(R.id.guider_performance_tv)).getText().toString());
        // the only page's rows after the first, which heads the list, are all there is: the list ends
        shown(screen, "赵敏");
        // With one page, the loading footer must go away instead of asking for more.
        waitForGone(phone, "正在加载中...");
    }

    @Test
    public void teamSalesListTheInvitedGuiders() throws Exception {
        phone = onMainScreen();
        scrollTo(phone, "我的团队");
        phone.tap("我的团队");
        TeamSalesActivity screen = onTop(phone, TeamSalesActivity.class);
        shown(screen, "宁宁");
        shown(screen, "¥3600.00");
        // The head shows the team's month total without the ¥ sign.
        assertEquals("3600.00", ((TextView) screen.findViewById(R.id.tv_head_team_sales_month)).getText().toString());
        // the picker's wheel turned from this month to today lists today's sales
        phone.tap("tv_team_list_type");
        phone.settle(500);
        // the wheel (this month, yesterday, today; its rows are drawn only where the machine draws) turned to its end
        phone.swipe("numberpicker_input", "up");
        phone.settle(500);
        phone.tap("确定");
        shown(screen, "¥188.00");
        // The last team-list request must have Type "1" for the today choice.
        assertEquals("1", ShopServer.store().lastRequest("GetGuiderTeamList").get("Type").getAsString());
    }

    @Test
    public void rewardLevelsAndHistoryAreShown() throws Exception {
        onMyPerformance();
        phone.tap("performance_rewards_rl");
        AchievementExcitationActivity levels = onTop(phone, AchievementExcitationActivity.class);
        // The header shows the seed's month sales and the gap to the next level.
        shown(levels, "本月业绩：¥1280.50");
        shown(levels, "(距离2级奖励还差：¥720.00)");
        // the levels follow the header further down the list
        RecyclerView list = levels.findViewById(R.id.achievement_rv);
        // Scrolls to the last item so the level rows further down are laid out before shown looks
        // for them.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shown(levels, "业绩达到¥1000.00");
        phone.tap("history_btn");
        HistoryPerformanceActivity history = onTop(phone, HistoryPerformanceActivity.class);
        // History shows totals without the ¥ sign.
        shown(history, "我的业绩：3560.00");
        shown(history, "业绩奖励：60.00");
    }
}
