package app.valrelin.view.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.prefs.SpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.login.forgetpwd.PasswordForgottenActivity;
import app.valrelin.view.login.getbackpwd.PasswordGetBackActivity;

import static app.valrelin.view.ScreenTestSupport.tap;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static app.valrelin.view.ScreenTestSupport.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1-5 of the start chain against the shop server stand-in: splash and consent, password
 * login, SMS-code login, business identity, password recovery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h640dp")
public class StartChainJobsTest {

    private static final String PHONE = "13800000000";
    /** Guider with a job in two businesses (seed: guiders 1025 and 1026). */
    private static final String MULTI_PHONE = "13900000000";

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
        // No intro pages: the first start goes from the splash straight to login.
        System.setProperty("OPEN_GUIDE_IMAGE_NUM", "0");
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
        System.clearProperty("OPEN_GUIDE_IMAGE_NUM");
    }

    @Before
    public void grantStorage() {
        // The stored guider outlives a test (one database); each test starts logged out.
        DataSupport.deleteAll(GuiderBean.class);
        AppConfig.guider = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void forgetGuider() {
        AppConfig.guider = null;
    }

    // ---- job 1: splash, consent, route ----

    @Test
    public void firstStartAgreeingGoesToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("consent dialog", consent);
        assertTrue(consent.isShowing());

        tap(findByText(consent.getWindow().getDecorView(), "同意"));
        // The splash waits 2 s before routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertStarted(welcome, LoginActivity.class);
        assertFalse(SpUtils.getBoolean(welcome, "FIRST_START_APP", true));
        assertFalse(AppConfig.isGuide());
    }

    @Test
    public void firstStartDecliningClosesAndAsksAgainNextTime() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意"));
        assertTrue(welcome.isFinishing());
        assertTrue(SpUtils.getBoolean(welcome, "FIRST_START_APP", true));
    }

    @Test
    public void laterStartWithAGuiderGoesToTheMainScreen() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "FIRST_START_APP", false);
        AppConfig.setGuide(false);
        storeGuider(1024, "88");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse("no consent dialog", ShadowDialog.getLatestDialog() instanceof com.sylarix.androidframe.dialog.GuideDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // GetGuiderDetailInfo answers, then the main screen opens.
        waitForStart(welcome, DgMainActivity.class);
    }

    @Test
    public void laterStartWithoutAGuiderGoesToLogin() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "FIRST_START_APP", false);
        AppConfig.setGuide(false);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertStarted(welcome, LoginActivity.class);
    }

    @Test
    public void stoppedGuiderStaysOnTheSplashWithTheStatusNotice() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "FIRST_START_APP", false);
        AppConfig.setGuide(false);
        storeGuider(1024, "88");
        JsonObject guider = ShopServer.store().collection("guiders").get(0).getAsJsonObject();
        guider.addProperty("guiderStatus", 2);
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的账号已被停用，请联系管理员");
            assertNull(shadowOf(welcome).getNextStartedActivity());
        } finally {
            guider.addProperty("guiderStatus", 1);
        }
    }

    // ---- job 2: password login ----

    @Test
    public void loginChecksTheInputBeforeAsking() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.login_tv));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone_et, "12345");
        tap(login.findViewById(R.id.login_tv));
        assertEquals("您输入的手机号码格式有误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone_et, PHONE);
        type(login, R.id.password_et, "123");
        tap(login.findViewById(R.id.login_tv));
        assertEquals("密码必须大于6位", ShadowToast.getTextOfLatestToast());
    }

    // ---- job 3: SMS-code login ----

    @Test
    public void smsCodeLoginWithAWrongCodeStays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginVerifyCodeActivity.class)
                .putExtra(LoginVerifyCodeActivity.PHONE_EXTRA, PHONE);
        LoginVerifyCodeActivity screen = Robolectric.buildActivity(LoginVerifyCodeActivity.class, intent).setup().get();
        type(screen, R.id.et_verify_code, "000000x");
        tap(screen.findViewById(R.id.tv_login));

        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // ---- job 4: choose a business identity ----

    @Test
    public void switchingBusinessFromMineStoresTheOtherIdentity() {
        storeGuider(1025, "88");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuiderIdentitySelectActivity.class)
                .putExtra("guiderId", "1025").putExtra("phone", "").putExtra("password", "");
        GuiderIdentitySelectActivity list = Robolectric.buildActivity(GuiderIdentitySelectActivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView recycler = findRecycler(list.getWindow().getDecorView());
        tap(rowWith(recycler, "示例百货"));

        waitFor(() -> "切换成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(list.isFinishing());
        GuiderBean saved = DataSupport.findFirst(GuiderBean.class);
        assertEquals(1026, saved.getGuiderId());
        assertEquals("89", saved.getBusinessId());
    }

    /** On a phone the mine tab of a guider in two businesses shows the switch card, which opens the choice. */
    @Test
    public void mineTabSwitchCardOpensTheBusinessChoice() {
        storeGuider(1025, "88");
        AppPreferences.setMultiBusiness(true);
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        main.selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        View card = main.findViewById(R.id.mine_switch_business_cv);
        assertTrue(card.getGlobalVisibleRect(new Rect()));
        tap(card);
        assertStarted(main, GuiderIdentitySelectActivity.class);
    }

    // ---- job 5: recover the password ----

    @Test
    public void recoveryRefusesAPhoneThatGotNoCode() {
        PasswordGetBackActivity getBack = Robolectric.buildActivity(PasswordGetBackActivity.class).setup().get();
        type(getBack, R.id.pwd_get_back_phone_input_et, PHONE);
        type(getBack, R.id.pwd_get_back_verify_code_input_et, "123456");
        tap(getBack.findViewById(R.id.pwd_get_back_next_tv));
        assertNull(shadowOf(getBack).getNextStartedActivity());
        assertEquals(getBack.getString(R.string.phone_and_verify_code_not_match), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static void storeGuider(int guiderId, String businessId) {
        GuiderBean guider = new GuiderBean();
        guider.setGuiderId(guiderId);
        guider.setBusinessId(businessId);
        guider.setMobile(PHONE);
        AppConfig.saveGuider(guider);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void assertStarted(Activity from, Class<? extends Activity> target) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(target.getName(), next.getComponent().getClassName());
    }

    /** Runs the main looper until from has started target (network answers arrive there). */
    static Intent waitForStart(Activity from, Class<? extends Activity> target) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static View findByText(View root, String text) {
        View found = ScreenTestSupport.findByText(root, text);
        assertNotNull("no view with text " + text, found);
        return found;
    }

    private static android.support.v7.widget.RecyclerView findRecycler(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            return (android.support.v7.widget.RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.support.v7.widget.RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
