/*
 * Robolectric tests of the main screen a logged-in guider lands on: its tab bar, start-up calls,
 * business figures, conversation list and mine overview. The server is started once for the whole
 * class with an edited seed and is not restarted between tests. So a test that changes a store
 * object puts the old value back in a finally block, so the next test does not see the change.
 */
package app.valrelin.view.homepage.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylarix.androidframe.common.prefs.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.analysis.DataAnalyzeActivity;
import app.valrelin.view.homepage.MainFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static app.valrelin.view.ScreenTestSupport.onMainScreen;
import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The main screen the launcher opens for a logged-in guider, against the shop server stand-in: its tabs and start-up
 * calls (unread count, login day), and the jobs of its tabs: business figures, messages list, mine
 * overview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainScreenJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        // The default seed with three unread messages and no shop data.
        JsonObject data = ScreenTestSupport.seed();
        // Three unread messages, the number the tab badge is later checked for.
        data.getAsJsonObject("results").getAsJsonObject("GetGuiderNoReadMessageCount").addProperty("noReadMessageCount", 3);
        // A total of "0" and an empty customerList make the shop data page empty, which
        // emptyShopDataLeadsToTheShareTab relies on.
        data.getAsJsonObject("results").add("GetGuiderDataCenterList", new JsonParser().parse("{\"total\": \"0\", \"customerList\": []}"));
        ScreenTestSupport.startServer(data.toString());
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    @Test
    public void fiveTabsWithTheUnreadCountAndTheLoginDayRecorded() throws Exception {
        phone = onMainScreen();
        // onMainScreen leaves DgMainActivity on top, so the cast holds.
        DgMainActivity main = (DgMainActivity) phone.top();
        LinearLayout tabs = main.findViewById(R.id.main_tab_ll);
        assertEquals(5, tabs.getChildCount());
        // The third tab has an empty title; the order of this array is the order of main_tab_ll's
        // children.
        String[] titles = {"经营", "顾客", "", "消息", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.main_tab_title_tv)).getText().toString());
        }
        ViewPager pager = main.findViewById(R.id.main_vp);
        // The pager's page at its current item must be a MainFragment.
        assertTrue(((HomeFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof MainFragment);

        // The badge shows the seeded count of 3.
        waitForScreen(phone, "main_tab_count_tv AppCompatTextView \"3\"");
        // UpdateGuiderLoginTime's server time is kept so the login is reported once a day.
        assertEquals("2026-01-01 09:00:00", PreferenceUtils.getString(main, "CUSTOMER_LOGIN_DATE"));
    }

    /** The shop data page with no data sends the guider to the share tab. */
    @Test
    public void emptyShopDataLeadsToTheShareTab() throws Exception {
        phone = onMainScreen();
        phone.tap("menu_store");
        onTop(phone, DataAnalyzeActivity.class);
        phone.settle(500);
        phone.tap("btn_data_analyze");
        DgMainActivity main = onTop(phone, DgMainActivity.class);
        // With no shop data, the button switches main_vp to page 2, the share tab.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
    }

    /** A guider of version type 2 has the customer reminders as the messages tab. */
    @Test
    public void versionTypeTwoShowsTheRemindersAsMessages() throws Exception {
        JsonObject guider = ShopServer.store().collection("guiders").get(0).getAsJsonObject();
        // The guider object is shared by every test in the class, so the finally block puts "0"
        // back even when the wait fails.
        guider.addProperty("versionType", "2");
        try {
            phone = onMainScreen();
            phone.tap("消息");
            waitForScreen(phone, "芳芳成为了您的会员");
        } finally {
            guider.addProperty("versionType", "0");
        }
    }

    // ---- business dashboard ----

    @Test
    public void businessTabShowsTheMonthAndCommissionFigures() throws Exception {
        phone = onMainScreen();
        // Waits on one figure, then reads a single screen dump, so the other asserts check the
        // same moment.
        waitForScreen(phone, "tv_withdraw_commission AppCompatTextView \"128.00\"");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("tv_settle_commission AppCompatTextView \"36.50\""));
        assertTrue(screen, screen.contains("tv_history_commission AppCompatTextView \"512.80\""));
        assertTrue(screen, screen.contains("tv_thisMonthTotalFee AppCompatTextView \"1280.50\""));
        // Ranking 3 in the toolbar.
        assertTrue(screen, screen.contains("toolbar_left_tv AppCompatTextView \"3\""));
    }

    // ---- conversation list ----

    @Test
    public void messagesTabListsTheConversationsWithTheCustomersNames() throws Exception {
        // A message delivered to the IM client before the main screen opens, from a customer the
        // shop server knows.
        RongIMClient.getInstance().deliver(Conversation.ConversationType.PRIVATE, "ldy_3001", "ldy_3001", TextMessage.obtain("在吗"));
        // A customer the shop server does not know is left out without holding up the list.
        RongIMClient.getInstance().deliver(Conversation.ConversationType.PRIVATE, "ldy_999999", "ldy_999999", TextMessage.obtain("你好"));
        phone = onMainScreen();
        phone.tap("消息");
        waitForScreen(phone, "芳芳");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("在吗"));
        // message_empty_tv absent means the list did not fall back to its empty state.
        assertFalse(screen, screen.contains("message_empty_tv"));
    }

    // ---- mine overview ----

    @Test
    public void mineTabShowsTheGuidersProfile() throws Exception {
        phone = onMainScreen();
        phone.tap("我的");
        waitForScreen(phone, "mine_guider_name_tv AppCompatTextView \"晓晓\"");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("mine_store_name_tv AppCompatTextView \"示例门店\""));
        // The level is shown as a plain number.
        assertTrue(screen, screen.contains("mine_level_tv AppCompatTextView \"1\""));
    }
}
