/*
 * Runs message jobs from the main screen's messages tab against a ShopServer started once for the
 * class. Before each test, a chat message from customer ldy_3001 is delivered to the RongIM
 * client, and only then is the logged-in main screen opened and the tab chosen. The reminder and
 * system-message tests clear their lists through a confirm dialog and check the server store's
 * collections. The conversation test needs the chat sign-in to finish before it can open the chat,
 * send a reply and delete the row.
 */
package app.valrelin.view.message;

import com.sylarix.androidframe.common.text.StringUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.core.App;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.activity.ConversationActivity;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.main.DgMainActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForGone;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Message jobs from the launcher's messages tab, against the shop server stand-in: customer reminders and system
 * messages, listed, opened and cleared, and a conversation opening its chat and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MessageJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    @Before
    public void messagesTab() throws Exception {
        // Delivered before the main screen opens, so the tab lists this conversation; its text 在吗
        // is the row the conversation test taps.
        RongIMClient.getInstance().deliver(Conversation.ConversationType.PRIVATE, "ldy_3001", "ldy_3001", TextMessage.obtain("在吗"));
        phone = ScreenTestSupport.onMainScreen();
        phone.tap("消息");
        // Gives the tab's lists time to load before a test taps into them.
        phone.settle(500);
    }

    @Test
    public void remindersAreListedAndCleared() throws Exception {
        phone.tap("message_remind_tv");
        onTop(phone, CustomerNotificationsActivity.class);
        waitForScreen(phone, "芳芳成为了您的会员");
        waitForScreen(phone, "芳芳下单了羊毛围巾");

        phone.tap("toolbar_right_tv");
        phone.settle(300);
        // Confirms the clear dialog opened by the toolbar's right button.
        phone.tap("md_buttonDefaultPositive");
        // Clearing is a server call, so the wait is on the store's reminders collection; the
        // screen is checked only after a further settle lets the list refresh.
        waitFor(() -> ShopServer.store().collection("reminders").size() == 0, "reminders cleared");
        phone.settle(500);
        assertFalse(phone.screen(), phone.screen().contains("芳芳成为了您的会员"));
    }

    @Test
    public void systemMessagesAreListedAndCleared() throws Exception {
        phone.tap("message_system_tv");
        onTop(phone, SystemMsgActivity.class);
        waitForScreen(phone, "春节发货安排");
        // the first row opens its message (the list's pull header is its row 0)
        phone.tap("春节发货安排");
        onTop(phone, MymessageDetailActivity.class);
        waitForScreen(phone, "春节期间仓库正常发货，顺丰照常揽收");
        // Returning from the detail must land back on the system message list before it is
        // cleared.
        phone.back();
        onTop(phone, SystemMsgActivity.class);

        phone.tap("tv_rightBtn");
        phone.settle(300);
        phone.tap("confirmBtn");
        // As with reminders, the server's shopMessages collection going empty is what marks the
        // clear as done.
        waitFor(() -> ShopServer.store().collection("shopMessages").size() == 0, "messages cleared");
        phone.settle(500);
        assertFalse(phone.screen(), phone.screen().contains("春节发货安排"));
    }

    /**
     * A conversation tapped on the messages tab opens the chat, titled with the customer's name; the
     * guider's reply is the row's last message, at the time it was sent; 删除 takes the conversation off the list.
     */
    @Test
    public void conversationOpensTheChatWithTheCustomer() throws Exception {
        // Opening the chat needs the chat sign-in to be done; a stored login token is the sign
        // that it is.
        waitFor(() -> !StringUtils.isEmpty(AppPreferences.getLoginToken()), "chat sign-in");
        waitForScreen(phone, "在吗");
        phone.tap("在吗");
        onTop(phone, ConversationActivity.class);
        waitForScreen(phone, "芳芳");
        phone.type("rc_edit_text", "新品到了");
        phone.tap("发送");
        phone.back();
        onTop(phone, DgMainActivity.class);
        // Leaving the messages tab and coming back makes it show the conversation again, with the
        // reply as the row's last message.
        phone.tap("顾客");
        phone.tap("消息");
        waitForScreen(phone, "新品到了");
        // A row time of zero would show the epoch date, so its absence means the row carries the
        // reply's real send time.
        assertFalse(phone.screen(), phone.screen().contains("1970-01-01"));
        phone.settle(1000);
        // The settle lets the row finish laying out before its 删除 action is tapped.
        assertTrue(phone.tap("删除"));
        waitForGone(phone, "新品到了");
        // The deletion reaches the RongIM client itself, not only the list shown on screen.
        assertTrue(RongIMClient.getInstance().getConversationList().isEmpty());
    }
}
