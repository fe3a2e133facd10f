/*
 * Robolectric UI tests for the guider's profile, card, signature and chat QR pages, checking both
 * the screens and what the shop server stored for guider 1024. The server is started once, and its
 * port is kept so that ShopServer.start(port) can run again before each test and put back the seed
 * data. guider() finds that guider's JSON record in the store's "guiders" collection, and field()
 * reads one of its properties as a string or null. Saves reach the server asynchronously, so tests
 * poll with waitFor on field() before asserting the remaining fields once. Pages are reached
 * through mineTab, cardPage or onMainScreen.
 */
package app.valrelin.view.guider;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.valrelin.core.App;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customerDevelop.NewDownShareActivity;
import app.valrelin.view.homepage.ModifyGuiderInfoActivity;
import app.valrelin.view.homepage.main.DgMainActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.tapInSight;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs from the launcher: my profile (and the nick/signature prompt of the share flows), my card and signature, the WeChat ID and QR code customers see. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GuiderJobsTest extends ScreenTestSupport {

    /**
     * Holds the port the first start returned, so each per-test restart uses the same port.
     */
    private static int port;

    @BeforeClass
    public static void server() throws Exception {
        port = startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** Each test starts from the seed data. */
    @Before
    public void seeded() throws Exception {
        // Restarting on the kept port before every test means one test's saves never leak into the
        // next.
        ShopServer.start(port);
    }

    /**
     * A linear scan of the live collection; it throws AssertionError when guider 1024 is missing,
     * so a test fails with a clear message rather than a null pointer.
     */
    private static JsonObject guider() {
        for (JsonElement element : ShopServer.store().collection("guiders")) {
            if ("1024".equals(element.getAsJsonObject().get("guiderId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no guider 1024");
    }

    private static String field(String name) {
        JsonElement value = guider().get(name);
        // Returns null both for an absent property and for a JSON null, so predicates such as
        // "林小晓".equals(field("name")) simply stay false until the save arrives.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The mine tab's "complete my card" page. */
    private void cardPage() throws Exception {
        // Used by the card and signature tests as their common entry.
        mineTab();
        tapInSight(phone, "mine_update_card_tv");
        onTop(phone, MyDataActivity.class);
        // The settle gives the card page time to load its data before callers read it.
        phone.settle(500);
    }

    @Test
    public void profileShowsTheServerDataAndSavesTheRealNameAndAddress() throws Exception {
        mineTab();
        tapInSight(phone, "mine_user_info_rl");
        onTop(phone, MyInfoActivity.class);
        // The screen dump matches id, widget class and quoted text, so this waits until the
        // server's real name fills the field before it is typed over.
        waitForScreen(phone, "realname_et AppCompatEditText \"林晓\"");
        phone.type("realname_et", "林小晓");
        phone.type("address_et", "人民路1号");
        phone.tap("toolbar_right_tv");
        // Polls for the name first; address is then checked once, and mobile, which was not
        // edited, must keep its seed value.
        waitFor(() -> "林小晓".equals(field("name")), "real name saved");
        assertEquals("人民路1号", field("address"));
        assertEquals("13800000000", field("mobile"));
        // Saving closes the info screen, so the main screen must be on top again.
        onTop(phone, DgMainActivity.class);
    }

    /** A guider without a nickname who shares is sent to give one (letters, digits and Chinese only) first. */
    @Test
    public void nickAndSignatureAreAskedForBeforeSharing() throws Exception {
        // logging in on a phone where no guider was kept before (an update keeps a kept nick that the answer leaves empty)
        DataSupport.deleteAll(GuiderBean.class);
        // Emptying the server's nick, together with deleting the locally kept GuiderBean rows,
        // leaves the app with no nick at all, which triggers the prompt.
        guider().addProperty("guiderNick", "");
        phone = ScreenTestSupport.onMainScreen();
        tapInSight(phone, "menu_vip");
        onTop(phone, NewDownShareActivity.class);
        // the first visit's tip covers the hub until it is closed
        waitForScreen(phone, "iv_close");
        phone.tap("iv_close");
        // The tip must be gone before the share entry is tapped, or the tap would land on the tip.
        waitForGone(phone, "iv_close");
        phone.tap("分享邀请");
        onTop(phone, ModifyGuiderInfoActivity.class);
        // The "!" breaks the letters, digits and Chinese rule, so ok_tv only shows the rule's
        // toast and sends nothing.
        phone.type("et_nickname", "小林!");
        phone.tap("ok_tv");
        assertEquals("昵称仅支持中文、数字、大小写字母", ShadowToast.getTextOfLatestToast());

        phone.type("et_nickname", "小林导购");
        phone.type("et_signature", "欢迎来店试穿新款");
        // The settle lets both typed fields be applied before the second ok_tv tap.
        phone.settle(1000);
        phone.tap("ok_tv");
        // Polls for the nick, then checks that the signature arrived in the same save.
        waitFor(() -> "小林导购".equals(field("guiderNick")), "nick saved");
        assertEquals("欢迎来店试穿新款", field("guiderSignature"));
    }

    @Test
    public void signatureTemplateIsUsedAndSaved() throws Exception {
        cardPage();
        tapInSight(phone, "edit_sign_tv");
        onTop(phone, MySignActivity.class);
        waitForScreen(phone, "use_template_tv");
        // The template button fills the input, and the wait below checks that the template text is
        // there before saving.
        phone.tap("use_template_tv");
        phone.settle(300);
        waitForScreen(phone, "input_et AppCompatEditText \"专业搭配，为您挑选最合适的每一件\"");
        phone.tap("toolbar_right_tv");
        // Saving must store exactly the template text and return to the card page.
        waitFor(() -> "专业搭配，为您挑选最合适的每一件".equals(field("guiderSignature")), "signature saved");
        onTop(phone, MyDataActivity.class);
    }

    @Test
    public void tooShortSignatureIsNotSent() throws Exception {
        cardPage();
        tapInSight(phone, "edit_sign_tv");
        onTop(phone, MySignActivity.class);
        // The two characters are under the ten-character minimum, so saving is refused with a
        // toast.
        phone.type("input_et", "太短");
        phone.tap("toolbar_right_tv");
        assertEquals("简介最少需要填写10字！", ShadowToast.getTextOfLatestToast());
        // The stored signature still equals the seed value, which shows that nothing was sent.
        assertEquals("用心服务每一位顾客", field("guiderSignature"));
    }

    /** The card's nick, WeChat ID and picked style are saved, the style as the code the server listed; the card preview shows the nick. */
    @Test
    public void cardStyleNickAndWechatAreSaved() throws Exception {
        cardPage();
        // The card page must show the seeded nick before the card editor is opened, so the final
        // check can see it change.
        waitForScreen(phone, "include_nick_tv AppCompatTextView \"晓晓\"");
        tapInSight(phone, "edit_card_tv");
        onTop(phone, MyCardActivity.class);
        phone.settle(1000);
        waitForScreen(phone, "include_nick_tv AppCompatTextView \"晓晓\"");
        // the second style the server lists, 简约 (style 3)
        assertTrue(phone.screen(), phone.scroll("card_style_rv") && phone.scroll("card_style_rv 2") && phone.tap("tip_tv#2"));
        phone.scroll("content_wx_no_et");
        phone.type("content_nick_et", "晓晓店长");
        phone.type("content_wx_no_et", "xiaoxiao88");
        phone.tap("toolbar_right_tv");
        waitFor(() -> "xiaoxiao88".equals(field("wechatNumber")), "card saved");
        assertEquals("晓晓店长", field("guiderNick"));
        // The picked style is stored as the code "3" the server listed, not as its label or
        // position.
        assertEquals("3", field("cardStyle"));
        onTop(phone, MyDataActivity.class);
        waitForScreen(phone, "include_nick_tv AppCompatTextView \"晓晓店长\"");
    }

    /** From the mine tab, the chat QR picture picked in the gallery is uploaded, then saved with the WeChat ID. */
    @Test
    public void chatQrCodeAndIdAreSavedFromTheMineTab() throws Exception {
        mineTab();
        tapInSight(phone, "mine_service_wx_tv");
        phone.settle(1000);
        tapInSight(phone, "dialog_service_wx_qr_iv");
        phone.settle(500);
        // the gallery gives this picture, then the system's crop its cropped copy
        File picture = new File(phone.top().getCacheDir(), "qr.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picture is registered before the gallery option is tapped, so the result is ready
        // when the app asks for it.
        phone.pick(picture);
        tapInSight(phone, "从相册选择");
        // The upload toast must appear before the WeChat ID field is filled, since the save below
        // sends both.
        waitForScreen(phone, "toast: 二维码上传成功!");
        waitForScreen(phone, "dialog_service_wx_wechat_number_et");
        phone.type("dialog_service_wx_wechat_number_et", "shop_wx_01");
        phone.tap("dialog_service_wx_save_setting_tv");
        // Both the typed ID and a non-empty QR address must reach the server before the test ends.
        waitFor(() -> "shop_wx_01".equals(field("wechatNumber")) && field("wechatQrCodeUrl") != null && !field("wechatQrCodeUrl").isEmpty(), "QR code and ID saved");
    }
}
