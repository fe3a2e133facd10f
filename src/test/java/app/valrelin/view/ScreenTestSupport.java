package app.valrelin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylarix.androidframe.common.text.security.EncryptUtils;
import com.sylarix.androidframe.utils.ConfigUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.driver.Phone;
import app.valrelin.model.guider.GuiderLoginHelper;
import app.valrelin.model.javabean.homepage.MenuBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.login.LoginActivity;
import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareManager;
import moncity.umengcenter.share.platform.CopyUrlPlatform;
import moncity.umengcenter.share.platform.SmsPlatform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screen tests against the shop server stand-in: server setting, a logged-in guider, waiting for answers, finding texts. */
public final class ScreenTestSupport {

    public static final String MOBILE = "13800000000";

    private ScreenTestSupport() {
    }

    /** Starts the stand-in and points the app at it; call before the App starts (from @BeforeClass). */
    public static int startServer() throws Exception {
        return startServer(null);
    }

    /** The same with the given seed JSON text (null = the built-in seed). */
    public static int startServer(String seedJson) throws Exception {
        int port = ShopServer.start(0, seedJson);
        System.setProperty(ConfigUtils.SHOP_SUPPORT_URL, "http://127.0.0.1:" + port + ShopServer.SHOP_PATH);
        System.setProperty(ConfigUtils.LIVE_SERVER_URL, "http://127.0.0.1:" + port + ShopServer.LIVE_PATH);
        return port;
    }

    /** Starts the stand-in again on the address the app was given, with the seed JSON text (null = the built-in seed). */
    public static void reseed(String seedJson) throws IOException {
        ShopServer.start(java.net.URI.create(System.getProperty(ConfigUtils.SHOP_SUPPORT_URL)).getPort(), seedJson);
    }

    /** The built-in seed, to change and hand to {@link #startServer(String)}. */
    public static JsonObject seed() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json");
             Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    public static void stopServer() {
        ShopServer.stop();
        System.clearProperty(ConfigUtils.SHOP_SUPPORT_URL);
        System.clearProperty(ConfigUtils.LIVE_SERVER_URL);
    }

    /** Builds the activity with the intent and takes it through its start-up. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** An intent for the activity of this app. */
    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Logs the seed guider in through the login RPC and keeps it the way the login screen does. */
    public static void login() {
        final String[] result = new String[1];
        ShopSupportApi.getInstance().getGuiderMobileLogin(MOBILE, EncryptUtils.encrypt("123456"), "0", "86",
                new ApiCallback(App.getInstance()) {
                    @Override
                    public void onResult(JsonResponse response) {
                        result[0] = response.getResult();
                    }

                    @Override
                    public void onError(int statusCode) {
                        result[0] = "";
                    }
                });
        waitFor(() -> result[0] != null, "login answer");
        assertTrue("login failed", !result[0].isEmpty());
        GuiderLoginHelper.saveGuiderInfo(App.getInstance(), result[0], MOBILE);
    }

    /** The phone opened from the launcher with the seed guider logged in, on the main screen. */
    public static Phone onMainScreen() throws InterruptedException {
        login();
        AppConfig.setGuide(false);
        Phone phone = new Phone();
        phone.launch();
        phone.tap("同意");
        onTop(phone, DgMainActivity.class);
        return phone;
    }

    /** Lets the phone run until its top screen is of the type, and answers it; fails after about 10 s. */
    public static <T> T onTop(Phone phone, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 30 && !type.isInstance(phone.top()); i++) {
            phone.settle(300);
        }
        assertTrue(phone.screen(), type.isInstance(phone.top()));
        return type.cast(phone.top());
    }

    /** The phone from the launcher past the terms and the seed guider's login, on the main screen. */
    public static Phone mainScreen() throws InterruptedException {
        System.setProperty("OPEN_GUIDE_IMAGE_NUM", "0");
        Phone phone = new Phone();
        phone.launch();
        phone.tap("同意");
        waitForTop(phone, LoginActivity.class);
        phone.type("phone_et", MOBILE);
        phone.type("password_et", "123456");
        phone.tap("login_tv");
        waitForTop(phone, DgMainActivity.class);
        return phone;
    }

    /** Taps the main screen's centre tab (an icon without text, the third tab) and its promotion page. */
    public static void promotionTab(Phone phone) throws InterruptedException {
        ((ViewGroup) phone.top().findViewById(R.id.main_tab_ll)).getChildAt(2).performClick();
        phone.settle(1000);
        phone.tap("推广");
        phone.settle(1000);
    }

    /**
     * Taps the business tab's menu item with the title, once it is listed; the menu grid of this
     * layout gets no height on a phone-sized screen, so the item is tapped through its adapter.
     */
    public static void tapMenuItem(Phone phone, String title) throws InterruptedException {
        RecyclerView menu = phone.top().findViewById(R.id.rcv_menu);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        for (int round = 0; round < 50; round++) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (title.equals(((MenuBean) adapter.getData().get(i)).getTitle())) {
                    adapter.getOnItemClickListener().onItemClick(adapter, menu, i);
                    return;
                }
            }
            phone.settle(300);
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Lets the phone run until its top screen is of the type; fails after about 15 s. */
    public static <T extends Activity> T waitForTop(Phone phone, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 50 && !type.isInstance(phone.top()); i++) {
            phone.settle(300);
        }
        assertTrue(phone.screen(), type.isInstance(phone.top()));
        return type.cast(phone.top());
    }

    /** Lets the phone run until its screen lists the text; fails after about 15 s. */
    public static void waitForScreen(Phone phone, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !phone.screen().contains(text); i++) {
            phone.settle(300);
        }
        assertTrue(phone.screen(), phone.screen().contains(text));
    }

    /**
     * Runs the main looper (where Volley answers) until the condition holds, or fails after 20 s.
     * The looper's clock moves on with the wait, as on a device, so layout passes and other
     * delayed work (a list laying out its rows) run too.
     */
    public static void waitFor(BooleanSupplier condition, String what) {
        // counted in rounds, not by the clock: the looper clock is moved on below. The condition
        // is asked once per round (it may take what it finds, like a started screen).
        boolean done = condition.getAsBoolean();
        for (int round = 0; round < 1000 && !done; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            done = condition.getAsBoolean();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, done);
    }


    /** Waits until a text view of the screen shows the text. */
    public static TextView waitForText(Activity activity, String text) {
        final TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null, "text \"" + text + "\"");
        return found[0];
    }

    /** Waits until the screen shows the text, letting frames pass so lists lay out their rows. */
    public static TextView shown(Activity screen, String text) {
        final TextView[] found = new TextView[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (found[0] = findText(screen.getWindow().getDecorView(), text)) != null;
        }, "text \"" + text + "\"");
        return found[0];
    }

    /** Waits until the latest dialog shows the text. */
    public static TextView waitForDialogText(String text) {
        final TextView[] found = new TextView[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.getWindow() != null
                    && (found[0] = findText(dialog.getWindow().getDecorView(), text)) != null;
        }, "dialog text \"" + text + "\"");
        return found[0];
    }

    /** The app's share swaps its own copy-link and SMS handlers into the shared ShareManager: later tests get the plain ones. */
    public static void plainShareHandlers() {
        ShareManager.getInstance().getPlatformHandlers().put(Platform.COPY_URL, new CopyUrlPlatform());
        ShareManager.getInstance().getPlatformHandlers().put(Platform.SMS, new SmsPlatform());
    }

    /** Waits until the latest toast shows exactly the text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), "toast \"" + text + "\"");
    }

    /** The first text view under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText() != null
                && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view after a second of looper time (past ButterKnife's tap debounce), then lets what the tap posted run. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock standing, until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits (clock standing) until a view under root, laid out at phone size, shows exactly the text. */
    public static void waitForText(final View root, final String text) {
        waitFor(() -> layOut(root) && findByText(root, text) != null);
    }

    /** The row of a list (its direct child) that shows exactly the text, once the list has laid it out. */
    public static View rowWith(View list, String text) {
        waitForText(list, text);
        View row = findByText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Lays a view out at phone size so a list's rows exist; true. */
    public static boolean layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return true;
    }

    /** The first text view under view whose text is exactly the text, or null. */
    public static View findByText(View view, String text) {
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

    /** ButterKnife 7's tap debounce is on again: a test that ended before its re-enable ran on the main looper left it off. */
    public static void enableTaps() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Lets the phone run for about ms with its screen drawn a frame at a time, as a device draws it: this phone lays
     * screens out but draws none, and a pager moves to a tapped tab's page only as it is drawn.
     */
    public static void drawn(Phone phone, long ms) throws InterruptedException {
        View screen = phone.top().getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            screen.draw(frame);
            phone.settle(20);
        }
    }

    /**
     * Taps the main screen's centre tab and its featured page; the display draws frames meanwhile,
     * which slide the pager to the tapped page.
     */
    public static void featuredTab(Phone phone) throws InterruptedException {
        phone.tap("main_tab_icon_iv#3");
        phone.settle(1000);
        phone.tap("精选");
        drawn(phone, 1000);
    }

    /** Scrolls as a finger would until the view with that id or text is in sight, waiting for it to load; fails after about 10 s. */
    public static void scrollTo(Phone phone, String what) throws InterruptedException {
        for (int i = 0; i < 30 && !phone.scroll(what); i++) {
            phone.settle(300);
        }
        assertTrue(phone.screen(), phone.scroll(what));
    }

    /** A finger swipes the list row showing the text from right to left (a row's swipe menu opens so). */
    public static void swipeLeft(Phone phone, String text) throws InterruptedException {
        View shown = findByText(phone.top().getWindow().getDecorView(), text);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(phone.screen(), shown != null && shown.getGlobalVisibleRect(seen));
        View root = shown.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float x = root.getWidth() * (0.9f - Math.min(i, 2) * 0.4f);
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now + i * 50, actions[i], x, seen.exactCenterY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        phone.settle(500);
    }

    /** The key that picks, of the views with the id, the last one the phone has in sight ("id#n"). */
    public static String lastInSight(Phone phone, String id) {
        return id + "#" + (phone.screen().split(" " + id + " ").length - 1);
    }

    /** Lets the phone run until its screen no longer lists the text; fails after about 10 s. */
    public static void waitForGone(Phone phone, String text) throws InterruptedException {
        for (int i = 0; i < 30 && phone.screen().contains(text); i++) {
            phone.settle(300);
        }
        assertTrue(phone.screen(), !phone.screen().contains(text));
    }

    /** Scrolls the view with that id or text into sight, as a person would, and touches it; fails with the screen if it can't. */
    public static void tapInSight(Phone phone, String key) throws InterruptedException {
        assertTrue(key + " not found:\n" + phone.screen(), phone.scroll(key) && phone.tap(key));
    }
}
