package app.valrelin.view.message;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sylarix.androidframe.utils.ConfigUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Message jobs against the shop server stand-in, logged in: customer reminders and system
 * messages, listed and cleared (job 53), and the reminder switches (job 22).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MessageJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        int port = ShopServer.start(0);
        System.setProperty(ConfigUtils.SHOP_SUPPORT_URL, "http://127.0.0.1:" + port + ShopServer.SHOP_PATH);
        System.setProperty(ConfigUtils.LIVE_SERVER_URL, "http://127.0.0.1:" + port + ShopServer.LIVE_PATH);
    }

    @AfterClass
    public static void stopServer() {
        ShopServer.stop();
        System.clearProperty(ConfigUtils.SHOP_SUPPORT_URL);
        System.clearProperty(ConfigUtils.LIVE_SERVER_URL);
    }

    @Before
    public void login() {
        DataSupport.deleteAll(GuiderBean.class);
        GuiderBean guider = new GuiderBean();
        guider.setGuiderId(1024);
        guider.setBusinessId("88");
        guider.setMobile("13800000000");
        AppConfig.saveGuider(guider);
    }

    @After
    public void logout() {
        AppConfig.guider = null;
    }

    @Test
    public void remindersAreListedAndCleared() {
        CustomerNotificationsActivity reminders = Robolectric.buildActivity(CustomerNotificationsActivity.class).setup().get();
        View decor = reminders.getWindow().getDecorView();
        waitForText(decor, "芳芳成为了您的会员");
        assertNotNull(findByText(decor, "芳芳下单了羊毛围巾"));

        tap(reminders.findViewById(R.id.toolbar_right_tv));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getActionButton(DialogAction.POSITIVE));

        waitFor(() -> ShopServer.store().collection("reminders").size() == 0);
        waitFor(() -> layOut(decor) && findByText(decor, "芳芳成为了您的会员") == null);
    }

    @Test
    public void systemMessagesAreListedAndCleared() {
        SystemMsgActivity messages = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        View decor = messages.getWindow().getDecorView();
        waitForText(decor, "春节发货安排");

        tap(messages.findViewById(R.id.tv_rightBtn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.getWindow().findViewById(R.id.confirmBtn));

        waitFor(() -> ShopServer.store().collection("shopMessages").size() == 0);
        waitFor(() -> layOut(decor) && findByText(decor, "春节发货安排") == null);
    }

    @Test
    public void reminderSwitchIsSavedWhenLeaving() {
        JsonObject tips = ShopServer.store().collection("msgTips").get(0).getAsJsonObject();
        assertEquals(0, tips.get("memberBirthday").getAsInt());
        ActivityController<MessageRemindActivity> controller = Robolectric.buildActivity(MessageRemindActivity.class).setup();
        // Wait for the settings to arrive (the new-member switch is on in the seed).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return hasLoaded(controller.get());
        });

        tap(controller.get().findViewById(R.id.iv_birthday_massage));
        controller.get().finish();
        waitFor(() -> "1".equals(tips.get("memberBirthday").getAsString()));
    }

    // ---- helpers ----

    private static boolean hasLoaded(MessageRemindActivity activity) {
        try {
            java.lang.reflect.Field field = MessageRemindActivity.class.getDeclaredField("hasLoaded");
            field.setAccessible(true);
            return field.getBoolean(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForText(final View root, final String text) {
        waitFor(() -> layOut(root) && findByText(root, text) != null);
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
