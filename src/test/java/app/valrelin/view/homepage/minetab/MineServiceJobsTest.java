package app.valrelin.view.homepage.minetab;

import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.sylarix.udesk.activity.UdeskChatActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.core.App;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.udesk.UdeskHelper;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.AboutQuestionsActivity;
import app.valrelin.view.homepage.mylevel.MyLevelActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.shown;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;

/** Jobs from the mine tab: my level and privileges, my advisor and customer service, the FAQ list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MineServiceJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Before
    public void onMineTab() throws Exception {
        mineTab();
    }

    /** The upgrade's month sales are the guider's own, those of the business tab. */
    @Test
    public void levelShowsTheLevelAndPrivileges() throws Exception {
        JsonObject home = ShopServer.store().collection("guiderHomes").get(0).getAsJsonObject();
        home.addProperty("thisMonthTotalFee", 1500.0);
        try {
            phone.scroll("mine_level_rl");
            phone.tap("mine_level_rl");
            MyLevelActivity screen = onTop(phone, MyLevelActivity.class);
            waitForScreen(phone, "my_level_level_name_tv AppCompatTextView \"银牌导购\"");
            waitForScreen(phone, "销售佣金上浮5%");
            shown(screen, "1500.00");
            shown(screen, "/3000");
        } finally {
            home.addProperty("thisMonthTotalFee", 1280.5);
        }
    }

    /** The advisor's dialog shows who invited the guider; its buttons copy the advisor's WeChat ID and phone. */
    @Test
    public void advisorsWechatAndPhoneAreCopied() throws Exception {
        phone.scroll("mine_im_service_rl");
        phone.tap("mine_im_service_rl");
        waitForScreen(phone, "王顾问");
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        phone.tap("tv_contact_dialog_wechat");
        assertEquals("adviser_wang", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        phone.settle(500);
        phone.tap("tv_contact_dialog_mobile");
        assertEquals("13700000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** "Contact customer service" opens the customer-service chat once the main screen has signed in to it; a typed message is sent. */
    @Test
    public void customerServiceChatOpens() throws Exception {
        waitFor(() -> AppPreferences.isUdeskToken() && UdeskHelper.getInstance().isRegistered(), "customer-service sign-in");
        phone.scroll("mine_contact_service_tv");
        phone.tap("mine_contact_service_tv");
        onTop(phone, UdeskChatActivity.class);
        // one goods entry (the function; the navigation bar is off)
        assertEquals(phone.screen(), 2, phone.screen().split("\"商品\"").length);
        phone.type("udesk_bottom_input", "你好");
        phone.tap("发送");
        waitForScreen(phone, "我: 你好");
    }

    /** The WeChat QR dialog, open when the phone turns (the main screen is made anew), comes back and saves the typed WeChat ID. */
    @Test
    public void wechatDialogOutlivesTheScreenMadeAnew() throws Exception {
        phone.scroll("mine_service_wx_tv");
        phone.tap("mine_service_wx_tv");
        waitForScreen(phone, "dialog_service_wx_wechat_number_et");
        phone.top().recreate();
        phone.settle(500);
        phone.type("dialog_service_wx_wechat_number_et", "wx_lin01");
        phone.tap("dialog_service_wx_save_setting_tv");
        waitFor(() -> ShopServer.store().lastRequest("SubmitGuiderWechatInfo") != null, "the saved WeChat ID");
        assertEquals("wx_lin01", ShopServer.store().lastRequest("SubmitGuiderWechatInfo").get("WechatNumber").getAsString());
    }

    @Test
    public void faqListsTheQuestions() throws Exception {
        phone.scroll("mine_common_question_tv");
        phone.tap("mine_common_question_tv");
        onTop(phone, AboutQuestionsActivity.class);
        waitForScreen(phone, "如何把商品分享给顾客？");
        waitForScreen(phone, "佣金什么时候可以提现？");
    }
}
