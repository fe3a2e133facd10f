/*
 * Robolectric tests that rewrite the version-info answer in the seeded server data so it offers an
 * update to 5.4.0 with a download path, then check the two places the app offers it. The server is
 * started once for the class and stopped after it. Before each test the main screen is opened and
 * awaited until its update offer shows, so every test begins with that offer on screen. One test
 * dismisses it and reaches the same offer through the settings screen's version check; the other
 * accepts it and inspects the view intent that was started.
 */
package app.valrelin.view.settting;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.view.ScreenTestSupport;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.seed;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer version on the server: the main screen and the settings screen offer the update and name the version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VersionUpdateTest extends ScreenTestSupport {

    /**
     * startServer receives the JSON as text, so every change to data has to be made before that
     * call.
     */
    @BeforeClass
    public static void serverWithANewVersion() throws Exception {
        JsonObject data = seed();
        JsonObject version = data.getAsJsonObject("results").getAsJsonObject("GetGuiderVersionInfo");
        version.addProperty("updateFlag", true);
        version.addProperty("versionCode", "5.4.0");
        version.addProperty("updateUrl", "{server}/m/app.apk");
        startServer(data.toString());
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** The main screen offers the newer version as it opens. */
    @Before
    public void mainScreen() throws Exception {
        phone = ScreenTestSupport.onMainScreen();
        waitForScreen(phone, RuntimeEnvironment.getApplication().getString(R.string.new_version_content, "5.4.0"));
    }

    @Test
    public void settingsOfferTheNewVersionAndItCanBeDeclined() throws Exception {
        // The main screen's offer is dismissed first, so the offer checked below can only come
        // from the settings screen's own check.
        phone.tap("取消");
        phone.tap("我的");
        // The mine tab is given time to load before its setting entry is scrolled into view and
        // tapped.
        phone.settle(500);
        phone.scroll("mine_system_setting_tv");
        phone.tap("mine_system_setting_tv");
        SystemSettingActivity settings = onTop(phone, SystemSettingActivity.class);
        waitForScreen(phone, "4000000000");
        phone.tap("sys_setting_check_version_rl");
        waitForScreen(phone, "发现新版本 5.4.0, 是否更新?");
        // The tip view holds the same formatted new_version_content string that the main screen's
        // offer was awaited with.
        assertEquals(settings.getString(R.string.new_version_content, "5.4.0"), settings.mTvVersionTip.getText().toString());

        phone.tap("cancel");
        phone.settle(300);
        // The screen dump is the failure message, so a failing run shows what was still on screen.
        assertFalse(phone.screen(), phone.screen().contains("5.4.0"));
    }

    /** "Update" on the main screen's offer opens the download address. */
    @Test
    public void mainScreenOffersTheNewVersionAndOpensItsDownload() throws Exception {
        phone.tap("更新");
        // Idling the main looper runs the work the tap posted, so the started activity is recorded
        // before it is peeked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Only the path suffix is compared, because the seed gives the host as the {server}
        // placeholder.
        assertTrue(download.getDataString().endsWith("/m/app.apk"));
    }
}
