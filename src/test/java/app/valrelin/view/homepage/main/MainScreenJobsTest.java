package app.valrelin.view.homepage.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.prefs.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.TextCountHolder;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.MainFragment;
import app.valrelin.view.homepage.minetab.MineFragment;
import app.valrelin.view.message.CustomerMessageFragment;
import app.valrelin.view.message.CustomerNotificationsFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static app.valrelin.view.ScreenTestSupport.findByText;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen after login against the shop server stand-in: its tabs and start-up calls
 * (unread count), tab switching by event and extra, the relogin close, and the jobs of its tabs:
 * business figures (job 6), messages list (job 50), mine overview (job 13).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainScreenJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The default seed with three unread messages.
        JsonObject data = ScreenTestSupport.seed();
        data.getAsJsonObject("results").getAsJsonObject("GetGuiderNoReadMessageCount").addProperty("noReadMessageCount", 3);
        // Live and team on: six items in the business tab's menu grid.
        data.getAsJsonObject("results").getAsJsonObject("GetNewGuiderHome").addProperty("isOpenLive", "1");
        data.getAsJsonObject("results").getAsJsonObject("GetNewGuiderHome").addProperty("isShowTeam", "1");
        ScreenTestSupport.startServer(data.toString());
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    /** Logged in as the app keeps it: the guider row with its id, business and names. */
    @Before
    public void login() {
        GuiderBean guider = new GuiderBean();
        guider.setGuiderId(1024);
        guider.setBusinessId("88");
        guider.setBusinessName("示例商城");
        guider.setGuiderNick("晓晓");
        guider.setMobile("13800000000");
        AppConfig.saveGuider(guider);
    }

    @After
    public void logout() {
        AppConfig.guider = null;
    }

    @Test
    public void fiveTabsWithTheUnreadCountAndTheLoginDayRecorded() {
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.main_tab_ll);
        assertEquals(5, tabs.getChildCount());
        String[] titles = {"经营", "顾客", "", "消息", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.main_tab_title_tv)).getText().toString());
        }
        assertEquals(0, pager(main).getCurrentItem());
        assertTrue(pageAt(main, 0) instanceof MainFragment);

        final TextView badge = tabs.getChildAt(3).findViewById(R.id.main_tab_count_tv);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        // UpdateGuiderLoginTime's server time is kept so the login is reported once a day.
        waitFor(() -> PreferenceUtils.getString(main, "CUSTOMER_LOGIN_DATE") != null);
        assertEquals("2026-01-01 09:00:00", PreferenceUtils.getString(main, "CUSTOMER_LOGIN_DATE"));
    }

    @Test
    public void tabsSwitchByTapAndByEvent() {
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.main_tab_ll);
        tabs.getChildAt(4).performClick();
        assertEquals(4, pager(main).getCurrentItem());

        EventBus.getDefault().post(new TextCountHolder(3));
        assertEquals(3, pager(main).getCurrentItem());
        EventBus.getDefault().post(new TextCountHolder(2).setText("ShareMainFragment"));
        assertEquals(2, pager(main).getCurrentItem());
        // Out of range: stays.
        main.selectTab(7);
        assertEquals(2, pager(main).getCurrentItem());
    }

    @Test
    public void systemConversationExtraOpensTheMessagesTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DgMainActivity.class).putExtra("systemconversation", true);
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class, intent).setup().get();
        assertEquals(DgMainActivity.TAB_MESSAGE, pager(main).getCurrentItem());
        assertTrue(pageAt(main, 3) instanceof CustomerMessageFragment);
    }

    @Test
    public void versionTypeTwoShowsTheRemindersAsMessages() {
        AppPreferences.setVersionType("2");
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        assertTrue(pageAt(main, 3) instanceof CustomerNotificationsFragment);
    }

    @Test
    public void reloginBroadcastClosesTheMainScreen() {
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        assertTrue(App.getInstance().isMainActivityAlive());
        main.sendBroadcast(new Intent("CLOSE_MAINACTIVITY_FOR_RELOGIN"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    // ---- job 6: business dashboard ----

    @Test
    public void businessTabShowsTheMonthAndCommissionFigures() {
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        final TextView withdraw = main.findViewById(R.id.tv_withdraw_commission);
        waitFor(() -> "128.00".equals(withdraw.getText().toString()));
        assertEquals("36.50", ((TextView) main.findViewById(R.id.tv_settle_commission)).getText().toString());
        assertEquals("512.80", ((TextView) main.findViewById(R.id.tv_history_commission)).getText().toString());
        assertEquals("1280.50", ((TextView) main.findViewById(R.id.tv_thisMonthTotalFee)).getText().toString());
        // Ranking 3 in the toolbar.
        assertEquals("3", ((TextView) main.findViewById(R.id.toolbar_left_tv)).getText().toString());
    }

    /** On a phone the figures head the business tab, which scrolls down to the last of the menu grid's items. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void businessTabScrollsToEveryMenuItemOnAPhone() {
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.rcv_menu);
        waitFor(() -> menu.getAdapter().getItemCount() == 6 && menu.getChildCount() == 6, "the six menu items");
        assertTrue(main.findViewById(R.id.tv_thisMonthTotalFee).getGlobalVisibleRect(new Rect()));
        ((NestedScrollView) main.findViewById(R.id.llyt_main).getParent()).fullScroll(View.FOCUS_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.getChildAt(5).getGlobalVisibleRect(new Rect()));
    }

    // ---- job 50: conversation list ----

    @Test
    public void messagesTabListsTheConversationsWithTheCustomersNames() {
        RongIMClient.getInstance().deliver(Conversation.ConversationType.PRIVATE, "ldy_3001", "ldy_3001", TextMessage.obtain("在吗"));
        // A customer the shop server does not know is left out without holding up the list.
        RongIMClient.getInstance().deliver(Conversation.ConversationType.PRIVATE, "ldy_999999", "ldy_999999", TextMessage.obtain("你好"));
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        main.selectTab(DgMainActivity.TAB_MESSAGE);
        shadowOf(Looper.getMainLooper()).idle();

        final View list = main.findViewById(R.id.message_rv);
        assertNotNull(list);
        waitForText(list, "芳芳");
        assertNotNull(findByText(list, "在吗"));
        assertEquals(View.GONE, main.findViewById(R.id.message_empty_tv).getVisibility());
    }

    // ---- job 13: mine overview ----

    @Test
    public void mineTabShowsTheGuidersProfile() {
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        main.selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pageAt(main, 4) instanceof MineFragment);
        final TextView name = main.findViewById(R.id.mine_guider_name_tv);
        waitFor(() -> "晓晓".equals(name.getText().toString()));
        assertEquals("示例门店", ((TextView) main.findViewById(R.id.mine_store_name_tv)).getText().toString());
        assertEquals("当前商家：示例商城", ((TextView) main.findViewById(R.id.mine_current_business_tv)).getText().toString());
    }

    // ---- helpers ----

    private static ViewPager pager(DgMainActivity main) {
        return main.findViewById(R.id.main_vp);
    }

    private static Object pageAt(DgMainActivity main, int position) {
        return ((HomeFragmentPagerAdapter) pager(main).getAdapter()).getItem(position);
    }
}
