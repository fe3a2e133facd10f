/*
 * Test helpers for screen tests against ShopServer. startServer sets the shop and live URLs as
 * system properties, and reseed restarts the server on the same port. login gets a guider through
 * the real login RPC, and onMainScreen launches the app past the splash. The wait helpers drive
 * Robolectric's main looper and the Phone driver until a condition holds, and most fail with a
 * dump of the screen. Subclasses set the phone field, and close shuts it after each test.
 */
package app.valrelin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylarix.androidframe.common.text.security.EncryptUtils;
import com.sylarix.androidframe.utils.ConfigUtils;
import com.sylarix.module.base.ApiRequester;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.driver.Phone;
import app.valrelin.model.guider.GuiderLoginHelper;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.poster.PosterDialog;
import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareManager;
import moncity.umengcenter.share.platform.CopyUrlPlatform;
import moncity.umengcenter.share.platform.SmsPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screen tests against the shop server stand-in: server setting, a logged-in guider, waiting for answers, finding texts;
 * a job test extends it for its phone, closed after each test.
 */
public abstract class ScreenTestSupport {

    /**
     * The number login sends and that saveGuiderInfo keeps with the answer.
     */
    public static final String MOBILE = "13800000000";

    /** The phone the test opened the app on. */
    protected Phone phone;

    /** Closes the app on the phone after each test. */
    @After
    public void close() {
        // Tests that only use the static helpers never set phone, so it may be null here.
        if (phone != null) {
            phone.close();
        }
    }

    /** Starts the stand-in and points the app at it; call before the App starts (from @BeforeClass). */
    public static int startServer() throws Exception {
        return startServer(null);
    }

    /** The same with the given seed JSON text (null = the built-in seed). */
    public static int startServer(String seedJson) throws Exception {
        // The port start returns goes into both URLs, which the app reaches through the
        // ConfigUtils property keys.
        int port = ShopServer.start(0, seedJson);
        System.setProperty(ConfigUtils.SHOP_SUPPORT_URL, "http://127.0.0.1:" + port + ShopServer.SHOP_PATH);
        System.setProperty(ConfigUtils.LIVE_SERVER_URL, "http://127.0.0.1:" + port + ShopServer.LIVE_PATH);
        return port;
    }

    /** Starts the stand-in again on the address the app was given, with the seed JSON text (null = the built-in seed). */
    public static void reseed(String seedJson) throws IOException {
        // The port comes from the URL startServer set, so the app's addresses stay valid. Without
        // an earlier startServer the property is null and URI.create throws.
        ShopServer.start(java.net.URI.create(System.getProperty(ConfigUtils.SHOP_SUPPORT_URL)).getPort(), seedJson);
    }

    /** The built-in seed, to change and hand to {@link #startServer(String)}. */
    public static JsonObject seed() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json");
             Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // With the delimiter "\A" (start of input), next returns the whole resource as one
            // token.
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    public static void stopServer() {
        ShopServer.stop();
        // Clearing both properties keeps the next class from reaching a stopped server.
        System.clearProperty(ConfigUtils.SHOP_SUPPORT_URL);
        System.clearProperty(ConfigUtils.LIVE_SERVER_URL);
    }

    /** Logs the seed guider in through the login RPC and keeps it the way the login screen does. */
    public static void login() {
        // Null means no answer yet and "" means an error, so waitFor ends on either and the assert
        // tells them apart.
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
        // Stores the raw login result with the number, so later screens find the guider logged in.
        GuiderLoginHelper.saveGuiderInfo(App.getInstance(), result[0], MOBILE);
    }

    /** The phone opened from the launcher with the seed guider logged in, on the main screen. */
    public static Phone onMainScreen() throws InterruptedException {
        login();
        AppConfig.setGuide(false);
        Phone phone = new Phone();
        phone.launch();
        // The first start shows a dialog that needs 同意 before the splash continues.
        phone.tap("同意");
        passSplash(phone);
        onTop(phone, DgMainActivity.class);
        return phone;
    }

    /**
     * After 同意 on the first start's dialog: the splash goes on 2 s after the storage permissions are allowed
     * (WelcomeActivity.navigateNext), on the phone's clock, waiting for nothing else meanwhile, so the clock passes
     * those 2 s at once.
     */
    public static void passSplash(Phone phone) throws InterruptedException {
        // One frame first lets the permission step run; moving the looper clock 2 s then runs the
        // delayed navigation at once, without waiting in real time.
        phone.settle(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    /** Lets the phone run until its top screen is of the type, and answers it; fails after about 10 s. */
    public static <T> T onTop(Phone phone, Class<T> type) throws InterruptedException {
        // Up to 30 settles of at most 300 ms each, about 9–10 s; each settle returns early once
        // the type is on top.
        for (int i = 0; i < 30 && !type.isInstance(phone.top()); i++) {
            settle(phone, 300, () -> type.isInstance(phone.top()));
        }
        // The screen dump is the failure message, so a timeout shows what was on screen instead.
        assertTrue(phone.screen(), type.isInstance(phone.top()));
        return type.cast(phone.top());
    }

    /** Taps the main screen's centre tab (an icon without text, the third tab) and its promotion page. */
    public static void promotionTab(Phone phone) throws InterruptedException {
        phone.tap("main_tab_icon_iv#3");
        // Waits for the 推广 title to exist before tapping it, or the tap would find nothing.
        settle(phone, 1000, () -> phone.screen().contains("share_main_tab_title_tv AppCompatTextView \"推广\""));
        phone.tap("推广");
        settle(phone, 1000, () -> phone.screen().contains("share_promotion_tab_list_rv"));
    }

    /** Taps the main screen's centre tab and its featured page (精选), once its modules show. */
    public static void featuredTab(Phone phone) throws InterruptedException {
        phone.tap("main_tab_icon_iv#3");
        phone.settle(1000);
        phone.tap("精选");
        phone.settle(1000);
        waitForScreen(phone, "人气推荐");
    }

    /** The phone from the launcher with the seed guider logged in, on the mine tab. */
    protected void mineTab() throws InterruptedException {
        phone = onMainScreen();
        phone.tap("我的");
        settle(phone, 500, () -> phone.screen().contains("mine_user_info_rl"));
    }

    /** Lets the phone run until its screen lists the text; fails after about 15 s. */
    public static void waitForScreen(Phone phone, String text) throws InterruptedException {
        // 50 rounds of at most 300 ms, about 15 s.
        for (int i = 0; i < 50 && !phone.screen().contains(text); i++) {
            settle(phone, 300, () -> phone.screen().contains(text));
        }
        assertTrue(phone.screen(), phone.screen().contains(text));
    }

    /**
     * Lets the phone run for about ms, a frame (50 ms) at a time, or less: it stops once the condition has held for two
     * frames in a row with the app at rest (no call out to the server unanswered, nothing due on the main looper).
     */
    public static void settle(Phone phone, long ms, BooleanSupplier condition) throws InterruptedException {
        // settle never asserts: when the time runs out it simply returns, and the caller checks.
        long end = System.currentTimeMillis() + ms;
        int held = 0;
        do {
            phone.settle(50);
            // held counts frames in a row that were both at rest and true, and any other frame
            // resets it to 0. For example, frames that are true, false, true, true stop after the
            // fourth.
            held = atRest() && condition.getAsBoolean() ? held + 1 : 0;
        } while (held < 2 && System.currentTimeMillis() < end);
    }

    /** Whether the app has every answer it asked the server for (the request queue holds no call) and nothing due on the main looper. */
    private static boolean atRest() {
        // Reads ApiRequester's static request queue by reflection; while it is null no request has
        // been made, so only the main looper is checked.
        Object queue = ReflectionHelpers.getStaticField(ApiRequester.class, "requestQueue");
        if (queue != null) {
            Set<?> calls = ReflectionHelpers.getField(queue, "mCurrentRequests");
            // The set is locked while it is read, because requests are added and finished on other
            // threads.
            synchronized (calls) {
                if (!calls.isEmpty()) {
                    return false;
                }
            }
        }
        // isIdle is true when nothing is due now on the main looper; later delayed tasks don't
        // count.
        return shadowOf(Looper.getMainLooper()).isIdle();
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
        // 1000 rounds of 20 ms on the looper clock and 20 ms of real sleep, about 20 s. The sleep
        // gives background threads, such as network replies, real time to come in.
        for (int round = 0; round < 1000 && !done; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it, and keeps waiting.
                Thread.currentThread().interrupt();
            }
            done = condition.getAsBoolean();
        }
        // A last idle runs whatever is due now, so the caller sees the app at rest even when the
        // wait timed out before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, done);
    }


    /** Waits until the screen shows the text, letting frames pass so lists lay out their rows. */
    public static TextView shown(Activity screen, String text) {
        final TextView[] found = new TextView[1];
        waitFor(() -> {
            // Each check also moves the looper clock 50 ms, so with waitFor's own 20 ms a round
            // passes 70 ms of layout time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The match is stored as a side effect, so the caller gets the view the condition
            // found.
            return (found[0] = findText(screen.getWindow().getDecorView(), text)) != null;
        }, "text \"" + text + "\"");
        return found[0];
    }

    /** Waits until the latest dialog shows the text. */
    public static TextView waitForDialogText(String text) {
        final TextView[] found = new TextView[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // No dialog may have been shown yet, or its window may not exist yet; either counts as
            // not found.
            return dialog != null && dialog.getWindow() != null
                    && (found[0] = findText(dialog.getWindow().getDecorView(), text)) != null;
        }, "dialog text \"" + text + "\"");
        return found[0];
    }

    /** The app's share swaps its own copy-link and SMS handlers into the shared ShareManager: later tests get the plain ones. */
    public static void plainShareHandlers() {
        // ShareManager is a shared singleton, so handlers the app swapped in would otherwise stay
        // for later tests.
        ShareManager.getInstance().getPlatformHandlers().put(Platform.COPY_URL, new CopyUrlPlatform());
        ShareManager.getInstance().getPlatformHandlers().put(Platform.SMS, new SmsPlatform());
    }

    /** Waits until a toast with exactly the text shows (for its time only, as on the phone's screen: an old toast doesn't count). */
    public static void waitForToast(String text) {
        // The text alone would match a toast that has already gone; showing(), from the
        // Phone.Toasts shadow, requires it to still be on screen.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())
                && ((Phone.Toasts) Shadow.extract(ShadowToast.getLatestToast())).showing(), "toast \"" + text + "\"");
    }

    /** The first text view under root whose text contains the given text, or null. */
    private static TextView findText(View root, String text) {
        // A depth-first search in child order. A TextView whose text only contains the given text
        // also matches, so "推广" matches "推广中".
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

    /** Scrolls as a finger would until the view with that id or text is in sight, waiting for it to load; fails after about 10 s. */
    public static void scrollTo(Phone phone, String what) throws InterruptedException {
        // scroll is true once the view is in sight; up to 30 tries 300 ms apart, about 9 s.
        for (int i = 0; i < 30 && !phone.scroll(what); i++) {
            phone.settle(300);
        }
        assertTrue(phone.screen(), phone.scroll(what));
    }

    /** The key that picks, of the views with the id, the last one the phone has in sight ("id#n"). */
    public static String lastInSight(Phone phone, String id) {
        // Splits the screen on the id with spaces around it, so three matches give four parts and
        // the key "id#3".
        return id + "#" + (phone.screen().split(" " + id + " ").length - 1);
    }

    /** Lets the phone run until its screen no longer lists the text; fails after about 10 s. */
    public static void waitForGone(Phone phone, String text) throws InterruptedException {
        // Up to 30 settles of at most 300 ms each, about 9–10 s.
        for (int i = 0; i < 30 && phone.screen().contains(text); i++) {
            settle(phone, 300, () -> !phone.screen().contains(text));
        }
        assertTrue(phone.screen(), !phone.screen().contains(text));
    }

    /** Scrolls the view with that id or text into sight, as a person would, and touches it; fails with the screen if it can't. */
    public static void tapInSight(Phone phone, String key) throws InterruptedException {
        // The && means tap is tried only if scroll found the view, and the message includes the
        // screen for either failure.
        assertTrue(key + " not found:\n" + phone.screen(), phone.scroll(key) && phone.tap(key));
    }

    /**
     * Saves the poster on screen (the poster dialog's 保存) once its named pictures show, and checks that the saved
     * picture holds the poster: the poster's print area (getPrintLayout) holds the named views, shown within its bounds,
     * and has a size, and the saved file is a picture of that size (read as a file, so no drawing is needed).
     */
    public static void savesPoster(Phone phone, String... views) {
        // posterView is read by reflection and can still be null after the dialog appears, so the
        // wait needs both checks.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PosterDialog
                && ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "posterView") != null, "the poster");
        View poster = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "posterView");
        View print = ReflectionHelpers.callInstanceMethod(poster, "getPrintLayout");
        for (String name : views) {
            // An unknown name gives id 0, so findViewById returns null and the assert fails with
            // that name.
            View view = poster.findViewById(poster.getResources()
                    .getIdentifier(name, "id", poster.getContext().getPackageName()));
            assertNotNull(name, view);
            View parent = view;
            // Climbs the parents until the print area or the top; ending at null means the view
            // lies outside what is printed.
            while (parent != null && parent != print) {
                parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
            }
            assertTrue(name + " is not in the printed poster", parent == print);
            // as a person waits for the poster's pictures before saving it
            if (view instanceof ImageView) {
                // An image that isn't shown passes without a drawable; a shown one must have its
                // picture loaded first.
                waitFor(() -> !view.isShown() || ((ImageView) view).getDrawable() != null, name + " shown");
            }
            // and it shows, with a size, within the print area's bounds, so the saved picture holds it
            waitFor(() -> {
                // Maps the view's rect into the print area's coordinates; it must be non-empty and
                // lie inside the print area's own rect.
                Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
                ((ViewGroup) print).offsetDescendantRectToMyCoords(view, bounds);
                return view.isShown() && !bounds.isEmpty() && new Rect(0, 0, print.getWidth(), print.getHeight()).contains(bounds);
            }, name + " in sight on the printed poster");
        }
        // save_tv is the dialog's save button, and the saved file's path comes from the broadcast
        // the tap sends.
        File file = savedFile(phone, "save_tv");
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        try {
            BufferedImage picture = ImageIO.read(file);
            assertTrue(print.getWidth() > 0 && print.getHeight() > 0);
            // Compared as "WxH" strings so a failure shows both sizes.
            assertEquals(print.getWidth() + "x" + print.getHeight(), picture.getWidth() + "x" + picture.getHeight());
        } catch (IOException e) {
            throw new AssertionError(file.getPath(), e);
        }
    }

    /** Taps that view and answers the file it saves, once the app asks the media scanner to index it. */
    public static File savedFile(Phone phone, String key) {
        // Broadcasts are counted before the tap, so only a new one counts; the newest broadcast's
        // data URI gives the file path.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        assertTrue(phone.screen(), phone.tap(key));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() > before,
                "the saved file");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return new File(sent.get(sent.size() - 1).getData().getPath());
    }
}
