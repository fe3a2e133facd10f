package app.valrelin.view.login;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.driver.Phone;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.homepage.mylevel.MyLevelActivity;
import app.valrelin.view.login.forgetpwd.PasswordForgottenActivity;
import app.valrelin.view.login.getbackpwd.PasswordGetBackActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Jobs as a person does them on the phone, from the launcher: the consent dialog (declined, agreed), a later start
 * of a logged-in guider (and of a stopped one), then password login (a malformed number, a wrong password, the area
 * code picked on its own screen), SMS-code login, choosing a business and switching it, recovering the password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h640dp", shadows = {Phone.Back.class, Phone.Toasts.class})
public class LauncherJobsTest extends ScreenTestSupport {

    private static final String PHONE = "13800000000";

    @BeforeClass
    public static void server() throws Exception {
        ScreenTestSupport.startServer();
        System.setProperty("OPEN_GUIDE_IMAGE_NUM", "0");
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
        System.clearProperty("OPEN_GUIDE_IMAGE_NUM");
    }

    /** The first start shows the consent dialog. */
    @Before
    public void firstStart() throws Exception {
        DataSupport.deleteAll(GuiderBean.class);
        AppConfig.guider = null;
        phone = new Phone();
        phone.launch();
        assertTrue(phone.screen(), phone.screen().contains("不同意"));
    }

    @After
    public void forgetGuider() {
        AppConfig.guider = null;
    }

    /** Agreeing goes on to the login screen. */
    private void agree() throws InterruptedException {
        assertTrue(phone.tap("同意"));
        passSplash(phone);
        onTop(phone, LoginActivity.class);
    }

    private void logIn(String mobile, String password) {
        phone.type("phone_et", mobile);
        phone.type("password_et", password);
        phone.tap("login_tv");
    }

    /** Taps the button that asks for a code and reads the SMS the stand-in sends for it. */
    private String newCode(String sendButton) throws InterruptedException {
        String old = ShopServer.store().sentCode(PHONE);
        phone.tap(sendButton);
        for (int i = 0; i < 20 && (ShopServer.store().sentCode(PHONE) == null || ShopServer.store().sentCode(PHONE).equals(old)); i++) {
            phone.settle(300);
        }
        return ShopServer.store().sentCode(PHONE);
    }

    /** Declining closes the app, and the next start asks again. */
    @Test
    public void declinedConsentClosesTheAppAndIsAskedAgain() throws Exception {
        assertTrue(phone.tap("不同意"));
        phone.settle(300);
        assertNull(phone.screen(), phone.top());
        phone.restart();
        assertTrue(phone.screen(), phone.screen().contains("不同意"));
    }

    /** Backing out during the splash's 2 s (the loading dialog, then the splash) leaves the app closed. */
    @Test
    public void backDuringTheSplashLeavesTheAppClosed() throws Exception {
        assertTrue(phone.tap("同意"));
        phone.settle(50);
        phone.back();
        phone.back();
        passSplash(phone);
        phone.settle(300);
        assertNull(phone.screen(), phone.top());
    }

    /** A later start of a logged-in guider goes from the splash, with the guider's details, to the main screen. */
    @Test
    public void laterStartOfALoggedInGuiderOpensTheMainScreen() throws Exception {
        agree();
        logIn(PHONE, "123456");
        onTop(phone, DgMainActivity.class);
        phone.restart();
        assertTrue(phone.screen(), phone.top() instanceof WelcomeActivity && !phone.screen().contains("不同意"));
        onTop(phone, DgMainActivity.class);
    }

    /** A later start of a guider the business has stopped stays on the splash with the notice. */
    @Test
    public void stoppedGuiderStaysOnTheSplashWithTheNotice() throws Exception {
        agree();
        logIn(PHONE, "123456");
        onTop(phone, DgMainActivity.class);
        JsonObject guider = ShopServer.store().collection("guiders").get(0).getAsJsonObject();
        guider.addProperty("guiderStatus", 2);
        try {
            phone.restart();
            waitForScreen(phone, "您的账号已被停用，请联系管理员");
            assertTrue(phone.screen(), phone.top() instanceof WelcomeActivity);
        } finally {
            guider.addProperty("guiderStatus", 1);
        }
    }

    /** A later start of a guider the business has since removed (its details are refused) goes from the splash to login. */
    @Test
    public void laterStartOfARemovedGuiderGoesToLogin() throws Exception {
        agree();
        logIn(PHONE, "123456");
        onTop(phone, DgMainActivity.class);
        JsonObject guider = ShopServer.store().collection("guiders").get(0).getAsJsonObject();
        guider.addProperty("guiderId", 1099);
        try {
            phone.restart();
            onTop(phone, LoginActivity.class);
        } finally {
            guider.addProperty("guiderId", 1024);
        }
    }

    @Test
    public void passwordLoginReachesTheMainScreenWithItsTabs() throws Exception {
        agree();
        logIn(PHONE, "123456");
        onTop(phone, DgMainActivity.class);
        GuiderBean saved = DataSupport.findFirst(GuiderBean.class);
        assertEquals(1024, saved.getGuiderId());
        assertEquals("88", saved.getBusinessId());
        String screen = phone.screen();
        for (String tab : new String[]{"经营", "顾客", "消息", "我的"}) {
            assertTrue(screen, screen.contains('"' + tab + '"'));
        }
    }

    /** A login answer without the guider's code is a failed login: the screen stays, and no guider's details are asked for. */
    @Test
    public void loginAnswerLackingAKeyStaysOnLogin() throws Exception {
        agree();
        JsonObject guider = ShopServer.store().collection("guiders").get(0).getAsJsonObject();
        guider.remove("guiderCode");
        JsonObject detailAsked = ShopServer.store().lastRequest("GetGuiderDetailInfo");
        try {
            logIn(PHONE, "123456");
            phone.settle(2000);
            assertTrue(phone.screen(), phone.top() instanceof LoginActivity);
            assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
            assertSame(detailAsked, ShopServer.store().lastRequest("GetGuiderDetailInfo"));
        } finally {
            guider.addProperty("guiderCode", "G1024");
        }
    }

    /** The login screen checks the number before it asks. */
    @Test
    public void malformedNumberIsRefused() throws Exception {
        agree();
        logIn("12345", "123456");
        assertEquals("您输入的手机号码格式有误", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        agree();
        logIn(PHONE, "654321");
        phone.settle(2000);
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(DataSupport.findFirst(GuiderBean.class));
    }

    /** The country list is started for a result: the area code it is left with goes back to the login screen. */
    @Test
    public void pickedAreaCodeComesBackToLogin() throws Exception {
        agree();
        phone.tap("phone_code_tv");
        onTop(phone, ChoiceCountryActivity.class);
        scrollTo(phone, "中国香港");
        phone.tap("中国香港");
        onTop(phone, LoginActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("phone_code_tv AppCompatTextView \"+852\""));
        assertEquals("852", AppConfig.getPhoneCode());
    }

    @Test
    public void smsCodeLoginReachesTheMainScreen() throws Exception {
        agree();
        phone.tap("code_login_tv");
        onTop(phone, LoginVerifyCodeActivity.class);
        phone.type("et_phone", PHONE);
        phone.type("et_verify_code", newCode("tv_get_code"));
        phone.settle(1000);
        phone.tap("tv_login");
        onTop(phone, DgMainActivity.class);
        assertEquals(1024, DataSupport.findFirst(GuiderBean.class).getGuiderId());
    }

    /** A guider of two businesses chooses one at login, and switches to the other from the mine tab's card. */
    @Test
    public void guiderOfTwoBusinessesChoosesOneAndSwitches() throws Exception {
        agree();
        logIn("13900000000", "123456");
        onTop(phone, GuiderIdentitySelectActivity.class);
        assertEquals("您有多个商家的导购身份，请选择", ShadowToast.getTextOfLatestToast());
        phone.settle(1000);
        assertTrue(phone.screen(), phone.tap("示例百货"));
        onTop(phone, DgMainActivity.class);
        GuiderBean saved = DataSupport.findFirst(GuiderBean.class);
        assertEquals(1026, saved.getGuiderId());
        assertEquals("89", saved.getBusinessId());
        // the business tab's commission is this guider's own: it has sold nothing
        waitForScreen(phone, "tv_withdraw_commission AppCompatTextView \"0.00\"");

        phone.tap("我的");
        phone.settle(500);
        tapInSight(phone, "mine_switch_business_cv");
        onTop(phone, GuiderIdentitySelectActivity.class);
        phone.settle(1000);
        assertTrue(phone.screen(), phone.tap("示例商城"));
        waitForToast("切换成功！");
        saved = DataSupport.findFirst(GuiderBean.class);
        assertEquals(1025, saved.getGuiderId());
        assertEquals("88", saved.getBusinessId());
        // my level is this guider's own: the top level, with no upgrade to a higher one
        phone.tap("我的");
        tapInSight(phone, "mine_level_rl");
        MyLevelActivity level = onTop(phone, MyLevelActivity.class);
        waitForScreen(phone, "my_level_level_name_tv AppCompatTextView \"金牌导购\"");
        shown(level, "销售佣金上浮8%");
        assertEquals(View.GONE, level.findViewById(R.id.my_level_next_level_cv).getVisibility());
    }

    @Test
    public void recoveredPasswordLogsIn() throws Exception {
        agree();
        phone.tap("forget_pwd_tv");
        onTop(phone, PasswordGetBackActivity.class);
        phone.type("pwd_get_back_phone_input_et", PHONE);
        phone.type("pwd_get_back_verify_code_input_et", newCode("pwd_get_back_get_verify_code_tv"));
        phone.tap("pwd_get_back_next_tv");
        onTop(phone, PasswordForgottenActivity.class);
        phone.type("set_or_forget_pwd_input_et", "abcdef");
        try {
            phone.tap("set_or_forget_pwd_submit_tv");
            onTop(phone, DgMainActivity.class);
            // The follow-up login sends the password as MD5 hex, as the login screen does.
            assertEquals("e80b5017098950fc58aad83c8c14978e",
                    ShopServer.store().lastRequest("GetGuiderMobileLogin").get("Password").getAsString());
            // The new password works on the login screen too, after logging out.
            DataSupport.deleteAll(GuiderBean.class);
            AppConfig.guider = null;
            phone.restart();
            onTop(phone, LoginActivity.class);
            logIn(PHONE, "abcdef");
            onTop(phone, DgMainActivity.class);
        } finally {
            ShopServer.store().collection("guiders").get(0).getAsJsonObject()
                    .addProperty("passwordMd5", "e10adc3949ba59abbe56e057f20f883e");
        }
    }

    /** A number typed with a trailing space gets its code and goes on to the new password. */
    @Test
    public void recoveryTakesTheNumberWithATrailingSpace() throws Exception {
        agree();
        phone.tap("forget_pwd_tv");
        onTop(phone, PasswordGetBackActivity.class);
        phone.type("pwd_get_back_phone_input_et", PHONE + " ");
        phone.type("pwd_get_back_verify_code_input_et", newCode("pwd_get_back_get_verify_code_tv"));
        phone.tap("pwd_get_back_next_tv");
        onTop(phone, PasswordForgottenActivity.class);
    }
}
