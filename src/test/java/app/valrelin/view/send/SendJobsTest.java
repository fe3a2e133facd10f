/*
 * Runs the app's sending flows on a simulated phone against ShopServer and checks what reached the
 * server's store. The flows cover an article and quick replies from a chat's plugin panel, the
 * auto-reply setting, and text, coupon and goods group messages sent to a customer label. The
 * server is started once for the class and its port is kept, so that each test can restart it on
 * that port to reset the store to seed data before opening the main screen. Shared helpers reach
 * the chat plugin and the group send page. sent() returns the latest group message stored.
 * stopsRefreshingOffline stops the server to check that list screens finish refreshing without it.
 */
package app.valrelin.view.send;


import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.sdk.rongyun.activity.ConversationActivity;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customer.fcy.CustomerLabelActivity;
import app.valrelin.view.customer.fcy.CustomerManagerActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForGone;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Send jobs from the launcher: chat article, quick replies, auto-reply, group text, goods and coupon to a label. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SendJobsTest extends ScreenTestSupport {

    /**
     * This is the port the class-level server took. Every per-test restart reuses it, so the
     * address stays the same for the whole class.
     */
    private static int port;

    @BeforeClass
    public static void server() throws Exception {
        port = startServer();
    }

    @AfterClass
    public static void serverStop() {
        stopServer();
    }

    /** Each test starts from the seed data, on the main screen. */
    @Before
    public void mainScreen() throws Exception {
        // Restarting gives each test fresh seed data. Without it, the quick reply counts in one
        // test would include replies added, deleted or reordered by another.
        ShopServer.start(port);
        // phone is the field inherited from ScreenTestSupport, and all the helpers below act on
        // it.
        phone = ScreenTestSupport.onMainScreen();
    }

    /** The chat with 王芳 (from the customer tab), the chat plugin with the title tapped on its "+" panel. */
    private void chatPlugin(String title) throws Exception {
        phone.tap("顾客");
        // Each settle gives the newly opened tab or screen time to load, because the next tap
        // relies on its views being present.
        phone.settle(1000);
        phone.tap("王芳");
        onTop(phone, ConversationActivity.class);
        phone.settle(500);
        // rc_plugin_toggle opens the "+" panel, and the plugin is then tapped by its title.
        phone.tap("rc_plugin_toggle");
        phone.settle(300);
        phone.tap(title);
    }

    /** Back in the chat with the server stopped, the "+" panel's list with the title opens and stops refreshing. */
    private void stopsRefreshingOffline(String title, Class<? extends Activity> type) throws Exception {
        onTop(phone, ConversationActivity.class);
        // The server is stopped before the list opens, so its load fails. The assertion then shows
        // that the refresh indicator is cleared on failure. The server stays down for the rest of
        // that test, so callers use this last; the next @Before restarts it.
        ShopServer.stop();
        phone.tap("rc_plugin_toggle");
        phone.settle(300);
        phone.tap(title);
        Activity list = onTop(phone, type);
        phone.settle(1000);
        // This is read one second after the list opens, so a refresh still running by then fails
        // the test.
        assertFalse(((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    /** The group send page for the label 常客 (tag 501), from the customer tab's labels. */
    private void groupSend() throws Exception {
        phone.tap("顾客");
        phone.settle(1000);
        phone.tap("customer_label_rl");
        onTop(phone, CustomerLabelActivity.class);
        waitForScreen(phone, "常客");
        phone.tap("main_cl");
        onTop(phone, CustomerManagerActivity.class);
        phone.settle(500);
        // mass_message_iv on the label's customers screen opens the group send page that the tests
        // below pick a content type from.
        phone.tap("mass_message_iv");
        onTop(phone, GroupMessageSendingActivity.class);
        phone.settle(500);
    }

    /** The group message the stand-in kept last, once there is one. */
    private static JsonObject sent() {
        // The group send is stored some time after the tap, so the store is polled until it holds
        // at least one message.
        waitFor(() -> ShopServer.store().collection("sentMessages").size() > 0, "group send");
        JsonArray sent = ShopServer.store().collection("sentMessages");
        // size() - 1 is the most recently stored message. With a single message, that is index 0.
        return sent.get(sent.size() - 1).getAsJsonObject();
    }

    /** An article chosen from the chat's article plugin is sent to that customer. */
    @Test
    public void articleFromTheChatGoesToItsCustomer() throws Exception {
        chatPlugin("资讯");
        onTop(phone, ArticleChooseActivity.class);
        waitForScreen(phone, "冬季穿搭指南");
        phone.tap("article_choose_checkbox");
        phone.tap("toolbar_right_tv");
        // The request arrives after the toolbar tap returns, so the test polls for it rather than
        // reading it at once.
        waitFor(() -> ShopServer.store().lastRequest("SendContentToCustomer") != null, "article sent");
        // The CustomerId must be 3001, the id this test expects for the customer whose chat was
        // opened.
        assertEquals(3001, ShopServer.store().lastRequest("SendContentToCustomer").get("CustomerId").getAsInt());
        // with the server out of reach the articles open again and stop refreshing
        stopsRefreshingOffline("资讯", ArticleChooseActivity.class);
    }

    /**
     * The chat's quick replies list the kept ones; one added there is kept and listed; one deleted is gone;
     * 清空 removes the rest of this guider's, another guider's (1025) stay.
     */
    @Test
    public void quickRepliesAreListedAndAnAddedOneIsKept() throws Exception {
        chatPlugin("快速回复");
        onTop(phone, FastReplyActivity.class);
        // Both seeded replies of this guider must be listed before anything is added.
        waitForScreen(phone, "您好，欢迎光临，有什么可以帮您？");
        waitForScreen(phone, "这款现在有优惠，可以了解一下~");
        phone.tap("fast_reply_add_ll");
        onTop(phone, FastReplyAddActivity.class);
        phone.type("add_reply_et", "欢迎再次光临");
        phone.tap("toolbar_right_tv");
        onTop(phone, FastReplyActivity.class);
        waitForScreen(phone, "欢迎再次光临");
        // The seed holds three replies in total, two of this guider's and one of guider 1025's, so
        // the added one makes four. The per-test restart keeps this count independent of test
        // order.
        assertEquals(4, ShopServer.store().collection("fastReplies").size());
        // deleted in edit mode, it leaves the list, and 删除成功 shows once the list is reloaded
        phone.tap("toolbar_right_tv");
        phone.settle(300);
        // The suffix picks one of the rows' remove buttons by position. The reply it removes is
        // the one waited out of the list next.
        phone.tap("fast_reply_remove_ibt#1");
        waitForGone(phone, "您好，欢迎光临，有什么可以帮您？");
        assertTrue(phone.screen(), phone.screen().contains("toast: 删除成功"));
        // Four less the deleted reply leaves three in the store.
        assertEquals(3, ShopServer.store().collection("fastReplies").size());
        phone.tap("fast_reply_clean_ll");
        phone.settle(300);
        // This confirms the clear prompt. The empty view appearing afterwards shows that this
        // guider's list is empty.
        phone.tap("确定");
        waitForScreen(phone, "empty_view_btn");
        JsonArray left = ShopServer.store().collection("fastReplies");
        assertEquals(left.toString(), 1, left.size());
        // Only guider 1025's record survives, so clearing is limited to the current guider's
        // replies.
        assertEquals(1025, left.get(0).getAsJsonObject().get("guiderId").getAsInt());
    }

    /** The first quick reply dragged onto the second is moved there, next to that one, and stays so when the list is opened again. */
    @Test
    public void quickReplyDraggedOntoTheNextIsMovedThere() throws Exception {
        chatPlugin("快速回复");
        onTop(phone, FastReplyActivity.class);
        phone.settle(1000);
        // Dragging works in edit mode only, so edit mode is switched on first.
        phone.tap("toolbar_right_tv");
        phone.settle(500);
        phone.drag("您好，欢迎光临，有什么可以帮您？", "这款现在有优惠，可以了解一下~");
        waitFor(() -> ShopServer.store().lastRequest("ReOrderFastReplyMessage") != null, "reorder");
        JsonObject sent = ShopServer.store().lastRequest("ReOrderFastReplyMessage");
        // The request names record 1 as moved, record 2 as its target and 2 as the new index,
        // which is the first reply dropped onto the second.
        assertEquals("1", sent.get("RecordId").getAsString());
        assertEquals(2, sent.get("ReOrderIndex").getAsInt());
        assertEquals("2", sent.get("TargetRecordId").getAsString());
        phone.back();
        onTop(phone, ConversationActivity.class);
        phone.tap("rc_plugin_toggle");
        phone.settle(300);
        phone.tap("快速回复");
        onTop(phone, FastReplyActivity.class);
        waitForScreen(phone, "您好，欢迎光临，有什么可以帮您？");
        String screen = phone.screen();
        // The list is loaded again on reopening. The second reply now appearing above the first
        // shows that the new order was kept, not only drawn locally.
        assertTrue(screen, screen.indexOf("这款现在有优惠，可以了解一下~") < screen.indexOf("您好，欢迎光临，有什么可以帮您？"));
        // with the server out of reach the list opens again and stops refreshing
        phone.back();
        stopsRefreshingOffline("快速回复", FastReplyActivity.class);
    }

    /**
     * From the messages tab, the auto-reply shows the saved text; its time window starts earlier with the start
     * hour's wheel swiped down; switched off, it is saved when the screen is left.
     */
    @Test
    public void autoReplySwitchedOffIsSavedOnLeaving() throws Exception {
        // The record is taken before any tap. The server updates this same object, so the waits
        // below read the saved values from it.
        JsonObject reply = ShopServer.store().collection("autoReplies").get(0).getAsJsonObject();
        phone.tap("消息");
        phone.settle(1000);
        phone.tap("message_auto_reply_tv");
        onTop(phone, AutoReplyActivity.class);
        waitForScreen(phone, "您好，我现在不在线");
        phone.tap("tv_time_duration");
        waitForScreen(phone, "开始时间");
        // the start hour's wheel shows 20 21 22 23 around 22; a swipe down turns it back four rows
        phone.swipe("22", "down");
        phone.tap("确定");
        // Four rows back from 22 gives 18, so the window shown now starts at 18:00 and keeps its
        // end.
        waitForScreen(phone, "每日18:00 - 次日08:00");
        phone.tap("iv_auto_reply");
        phone.settle(1100);
        phone.back();
        // The switch is only saved when the screen is left, so the wait follows back().
        // isAutoReply 0 means switched off.
        waitFor(() -> reply.get("isAutoReply").getAsInt() == 0, "saved switch");
        // The same save also carries the new start hour of the first duration.
        assertEquals("18:00", reply.getAsJsonArray("autoReplyDurationList").get(0).getAsJsonObject().get("from").getAsString());
    }

    /** A text group message goes to the label's customers. */
    @Test
    public void groupTextGoesToTheLabelsCustomers() throws Exception {
        groupSend();
        phone.tap("tv_send_text");
        onTop(phone, TextForGroupMsgActivity.class);
        phone.type("et_content", "新品到店");
        phone.tap("toolbar_right_tv");
        JsonObject sent = sent();
        // A plain text message, type 0, sent to "501", the label's id, rather than to customer
        // ids.
        assertEquals("RC:TxtMsg", sent.get("objectName").getAsString());
        assertEquals("0", sent.get("type").getAsString());
        assertEquals("501", sent.get("toUsers").getAsString());
        // After sending, the app returns to the label's customers screen.
        onTop(phone, CustomerManagerActivity.class);
    }

    /** A coupon chosen for the group goes to the label's customers. */
    @Test
    public void chosenCouponIsSentToTheGroup() throws Exception {
        groupSend();
        phone.tap("tv_send_coupon");
        onTop(phone, VouchersChooseActivity.class);
        phone.settle(1000);
        // This taps the send button of a coupon row. confirmBtn then accepts the prompt that
        // follows.
        phone.tap("item_vouchers_list_send_btn");
        phone.settle(300);
        phone.tap("confirmBtn");
        JsonObject sent = sent();
        assertEquals("UC:CouponMessage", sent.get("objectName").getAsString());
        assertEquals("501", sent.get("toUsers").getAsString());
    }

    /** Goods chosen for the group go to the label's customers. */
    @Test
    public void chosenGoodsAreSentToTheGroup() throws Exception {
        groupSend();
        phone.tap("tv_send_goods");
        onTop(phone, IMGoodsSelectActivity.class);
        phone.settle(1000);
        // check_iv selects a goods row, which confirm_tv then sends.
        phone.tap("check_iv");
        phone.tap("confirm_tv");
        JsonObject sent = sent();
        assertEquals("UC:ItemMessage", sent.get("objectName").getAsString());
        assertEquals("0", sent.get("type").getAsString());
        assertEquals("501", sent.get("toUsers").getAsString());
    }
}
