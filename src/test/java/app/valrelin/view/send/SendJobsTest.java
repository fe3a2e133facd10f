package app.valrelin.view.send;

import android.content.Intent;
import android.widget.EditText;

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
import app.valrelin.shopserver.ShopServer;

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
}
