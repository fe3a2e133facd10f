package app.valrelin.view.homepage.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylarix.androidframe.common.prefs.PreferenceUtils;
import com.sylarix.androidframe.utils.ConfigUtils;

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

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.TextCountHolder;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.homepage.MainFragment;
import app.valrelin.view.homepage.minetab.MineFragment;
import app.valrelin.view.message.CustomerMessageFragment;
import app.valrelin.view.message.CustomerNotificationsFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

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
        String seed;
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json")) {
            seed = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        JsonObject data = new JsonParser().parse(seed).getAsJsonObject();
        data.getAsJsonObject("results").getAsJsonObject("GetGuiderNoReadMessageCount").addProperty("noReadMessageCount", 3);
        int port = ShopServer.start(0, data.toString());
        System.setProperty(ConfigUtils.SHOP_SUPPORT_URL, "http://127.0.0.1:" + port + ShopServer.SHOP_PATH);
        System.setProperty(ConfigUtils.LIVE_SERVER_URL, "http://127.0.0.1:" + port + ShopServer.LIVE_PATH);
    }

    @AfterClass
    public static void stopServer() {
        ShopServer.stop();
        System.clearProperty(ConfigUtils.SHOP_SUPPORT_URL);
        System.clearProperty(ConfigUtils.LIVE_SERVER_URL);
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
        waitFor(() -> layOut(list) && findByText(list, "芳芳") != null);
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

    private static boolean layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return true;
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    interface Condition {
        boolean met();
    }

    private static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.met()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
