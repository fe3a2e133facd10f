package app.valrelin.view.login;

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

import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.driver.Phone;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.login.forgetpwd.PasswordForgottenActivity;
import app.valrelin.view.login.getbackpwd.PasswordGetBackActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 1-5 as a person does them on the phone, from the launcher: the consent dialog, then password login
 * (and a wrong password, and the area code picked on its own screen), SMS-code login, choosing a business,
 * recovering the password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h640dp", shadows = Phone.Back.class)
public class LauncherJobsTest {

    private static final String PHONE = "13800000000";

    private Phone phone;

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
        System.setProperty("OPEN_GUIDE_IMAGE_NUM", "0");
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
        System.clearProperty("OPEN_GUIDE_IMAGE_NUM");
    }

    /** Job 1: the first start shows the consent dialog; agreeing goes on to the login screen. */
    @Before
    public void agreeOnFirstStart() throws Exception {
        DataSupport.deleteAll(GuiderBean.class);
        AppConfig.guider = null;
        phone = new Phone();
        phone.launch();
        assertTrue(phone.screen(), phone.screen().contains("同意"));
        assertTrue(phone.tap("同意"));
        waitForTop(LoginActivity.class);
    }

    @After
    public void closeApp() {
        phone.close();
        AppConfig.guider = null;
    }

    private void waitForTop(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 30 && !type.isInstance(phone.top()); i++) {
            phone.settle(300);
        }
        assertTrue(phone.screen(), type.isInstance(phone.top()));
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

    @Test
    public void passwordLoginReachesTheMainScreenWithItsTabs() throws Exception {
        logIn(PHONE, "123456");
        waitForTop(DgMainActivity.class);
        GuiderBean saved = DataSupport.findFirst(GuiderBean.class);
        assertEquals(1024, saved.getGuiderId());
        assertEquals("88", saved.getBusinessId());
        String screen = phone.screen();
        for (String tab : new String[]{"经营", "顾客", "消息", "我的"}) {
            assertTrue(screen, screen.contains('"' + tab + '"'));
        }
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        logIn(PHONE, "654321");
        phone.settle(2000);
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(DataSupport.findFirst(GuiderBean.class));
    }

    /** The country list is started for a result: the area code it is left with goes back to the login screen. */
    @Test
    public void pickedAreaCodeComesBackToLogin() throws Exception {
        phone.tap("phone_code_tv");
        waitForTop(ChoiceCountryActivity.class);
        assertTrue(phone.screen(), phone.scroll("中国香港"));
        phone.tap("中国香港");
        waitForTop(LoginActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("phone_code_tv AppCompatTextView \"+852\""));
        assertEquals("852", AppConfig.getPhoneCode());
    }

    @Test
    public void smsCodeLoginReachesTheMainScreen() throws Exception {
        phone.tap("code_login_tv");
        waitForTop(LoginVerifyCodeActivity.class);
        phone.type("et_phone", PHONE);
        phone.type("et_verify_code", newCode("tv_get_code"));
        phone.settle(1000);
        phone.tap("tv_login");
        waitForTop(DgMainActivity.class);
        assertEquals(1024, DataSupport.findFirst(GuiderBean.class).getGuiderId());
    }

    @Test
    public void guiderOfTwoBusinessesChoosesOne() throws Exception {
        logIn("13900000000", "123456");
        waitForTop(GuiderIdentitySelectActivity.class);
        assertEquals("您有多个商家的导购身份，请选择", ShadowToast.getTextOfLatestToast());
        phone.settle(1000);
        assertTrue(phone.screen(), phone.tap("示例百货"));
        waitForTop(DgMainActivity.class);
        GuiderBean saved = DataSupport.findFirst(GuiderBean.class);
        assertEquals(1026, saved.getGuiderId());
        assertEquals("89", saved.getBusinessId());
    }

    @Test
    public void recoveredPasswordLogsIn() throws Exception {
        phone.tap("forget_pwd_tv");
        waitForTop(PasswordGetBackActivity.class);
        phone.type("pwd_get_back_phone_input_et", PHONE);
        phone.type("pwd_get_back_verify_code_input_et", newCode("pwd_get_back_get_verify_code_tv"));
        phone.tap("pwd_get_back_next_tv");
        waitForTop(PasswordForgottenActivity.class);
        phone.type("set_or_forget_pwd_input_et", "abcdef");
        try {
            phone.tap("set_or_forget_pwd_submit_tv");
            waitForTop(DgMainActivity.class);
            // The new password works on the login screen too, after logging out.
            phone.close();
            DataSupport.deleteAll(GuiderBean.class);
            AppConfig.guider = null;
            phone.launch();
            waitForTop(LoginActivity.class);
            logIn(PHONE, "abcdef");
            waitForTop(DgMainActivity.class);
        } finally {
            ShopServer.store().collection("guiders").get(0).getAsJsonObject()
                    .addProperty("passwordMd5", "e10adc3949ba59abbe56e057f20f883e");
        }
    }
}
