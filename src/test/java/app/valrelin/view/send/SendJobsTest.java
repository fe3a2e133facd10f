package app.valrelin.view.send;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.sdk.rongyun.activity.ConversationActivity;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;

import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.mainScreen;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static app.valrelin.view.ScreenTestSupport.waitForTop;
import static org.junit.Assert.assertEquals;

/** Send jobs against the shop server stand-in: quick replies (51), auto-reply (52), group text (54), coupon (57) and article (49) sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SendJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void serverStop() {
        stopServer();
    }

    @Before
    public void loggedIn() {
        login();
    }

    private static JsonObject lastSent(int countBefore) {
        waitFor(() -> ShopServer.store().collection("sentMessages").size() > countBefore, "group send");
        com.google.gson.JsonArray sent = ShopServer.store().collection("sentMessages");
        return sent.get(sent.size() - 1).getAsJsonObject();
    }

    @Test
    public void quickRepliesAreListed() {
        FastReplyActivity activity = Robolectric.buildActivity(FastReplyActivity.class).setup().get();
        BaseQuickAdapter adapter = ReflectionHelpers.getField(activity, "mAdapter");
        waitFor(() -> adapter.getData().size() == ShopServer.store().collection("fastReplies").size(), "quick replies");
    }

    @Test
    public void addedQuickReplyIsKept() {
        FastReplyAddActivity activity = Robolectric.buildActivity(FastReplyAddActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.add_reply_et)).setText("欢迎再次光临");
        activity.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(activity::isFinishing, "saved reply");
        boolean kept = false;
        for (com.google.gson.JsonElement reply : ShopServer.store().collection("fastReplies")) {
            kept |= "欢迎再次光临".equals(reply.getAsJsonObject().get("fastReplyMessageContent").getAsString());
        }
        assertEquals(true, kept);
    }

    /** Job 52: from the messages tab, the auto-reply shows the saved text; switched off, it is saved when the screen is left. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void autoReplySwitchedOffIsSavedOnLeaving() throws Exception {
        JsonObject reply = ShopServer.store().collection("autoReplies").get(0).getAsJsonObject();
        Phone phone = mainScreen();
        try {
            phone.tap("消息");
            phone.settle(1000);
            phone.tap("message_auto_reply_tv");
            waitForTop(phone, AutoReplyActivity.class);
            waitForScreen(phone, "您好，我现在不在线");
            phone.tap("iv_auto_reply");
            phone.settle(1100);
            phone.back();
            waitFor(() -> reply.get("isAutoReply").getAsInt() == 0, "saved switch");
        } finally {
            phone.close();
            reply.addProperty("isAutoReply", 1);
        }
    }

    @Test
    public void groupTextGoesToTheTaggedCustomers() {
        int before = ShopServer.store().collection("sentMessages").size();
        TextForGroupMsgActivity activity = Robolectric.buildActivity(TextForGroupMsgActivity.class,
                new Intent().putExtra("tagIds", "1")).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("新品到店");
        activity.findViewById(R.id.toolbar_right_tv).performClick();
        JsonObject sent = lastSent(before);
        assertEquals("RC:TxtMsg", sent.get("objectName").getAsString());
        assertEquals("0", sent.get("type").getAsString());
        assertEquals("1", sent.get("toUsers").getAsString());
        waitFor(activity::isFinishing, "page closed after the send");
    }

    @Test
    public void chosenCouponIsSentToTheGroup() {
        int before = ShopServer.store().collection("sentMessages").size();
        VouchersChooseActivity activity = Robolectric.buildActivity(VouchersChooseActivity.class,
                new Intent().putExtra("fromMark", GroupMessageSendingActivity.fromMark).putExtra("groupId", "1")).setup().get();
        BaseQuickAdapter vouchers = ReflectionHelpers.getField(activity, "voucherAdapter");
        waitFor(() -> vouchers.getData().size() > 0, "coupons");
        activity.onVoucherClick((app.valrelin.model.javabean.coupon.CashCouponBean) vouchers.getData().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        JsonObject sent = lastSent(before);
        assertEquals("UC:CouponMessage", sent.get("objectName").getAsString());
        assertEquals("1", sent.get("toUsers").getAsString());
    }

    @Test
    public void chosenGoodsAreSentToTheGroup() {
        int before = ShopServer.store().collection("sentMessages").size();
        IMGoodsSelectActivity activity = Robolectric.buildActivity(IMGoodsSelectActivity.class,
                new Intent().putExtra("fromMark", 1).putExtra("groupId", "1")).setup().get();
        BaseQuickAdapter goods = ReflectionHelpers.getField(activity, "goodsAdapter");
        waitFor(() -> goods.getData().size() > 0, "goods");
        android.view.View check = new android.view.View(activity);
        check.setId(R.id.check_iv);
        goods.getOnItemChildClickListener().onItemChildClick(goods, check, 0);
        activity.findViewById(R.id.confirm_tv).performClick();
        JsonObject sent = lastSent(before);
        assertEquals("UC:ItemMessage", sent.get("objectName").getAsString());
        assertEquals("1", sent.get("type").getAsString());
        assertEquals("1", sent.get("toUsers").getAsString());
    }

    @Test
    public void articlesAreListedToChooseFrom() {
        ArticleChooseActivity activity = Robolectric.buildActivity(ArticleChooseActivity.class).setup().get();
        waitForText(activity, "冬季穿搭指南");
    }

    /** The phone in the chat with 王芳 (from the customer tab), the chat plugin with the title tapped. */
    private static Phone chatPlugin(String title) throws Exception {
        Phone phone = ScreenTestSupport.onMainScreen();
        phone.tap("顾客");
        phone.settle(1000);
        phone.tap("王芳");
        Activity chat = ScreenTestSupport.onTop(phone, ConversationActivity.class);
        click(ScreenTestSupport.findText(chat.getWindow().getDecorView(), title));
        return phone;
    }

    /** Job 49: an article chosen from the chat's article plugin is sent to that customer. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void articleFromTheChatGoesToItsCustomer() throws Exception {
        Phone phone = chatPlugin("资讯");
        try {
            ScreenTestSupport.onTop(phone, ArticleChooseActivity.class);
            phone.settle(1000);
            phone.tap("article_choose_checkbox");
            phone.tap("toolbar_right_tv");
            waitFor(() -> ShopServer.store().lastRequest("SendContentToCustomer") != null, "article sent");
            assertEquals(3001, ShopServer.store().lastRequest("SendContentToCustomer").get("CustomerId").getAsInt());
        } finally {
            phone.close();
        }
    }

    /** Job 51: the first quick reply dragged onto the second is moved there, next to that one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quickReplyDraggedOntoTheNextIsMovedThere() throws Exception {
        Phone phone = chatPlugin("快速回复");
        try {
            FastReplyActivity replies = ScreenTestSupport.onTop(phone, FastReplyActivity.class);
            phone.settle(1000);
            phone.tap("toolbar_right_tv");
            phone.settle(500);
            RecyclerView list = replies.findViewById(R.id.recyclerView);
            BaseItemDraggableAdapter adapter = (BaseItemDraggableAdapter) list.getAdapter();
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount());
            RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + 1);
            // the drag as the list's touch helper hands it on: held, moved over the second row, let go
            adapter.onItemDragStart(first);
            adapter.onItemDragMoving(first, second);
            adapter.onItemDragEnd(first);
            waitFor(() -> ShopServer.store().lastRequest("ReOrderFastReplyMessage") != null, "reorder");
            JsonObject sent = ShopServer.store().lastRequest("ReOrderFastReplyMessage");
            assertEquals("1", sent.get("RecordId").getAsString());
            assertEquals(2, sent.get("ReOrderIndex").getAsInt());
            assertEquals("2", sent.get("TargetRecordId").getAsString());
        } finally {
            phone.close();
        }
    }
}
