package app.valrelin.view.settting;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylarix.androidframe.utils.ConfigUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ForceUpdateDialog;

import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 20, a newer version on the server: the settings screen offers the update and names the version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VersionUpdateTest {

    @BeforeClass
    public static void serverWithANewVersion() throws Exception {
        String seed;
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json");
             Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            seed = scanner.useDelimiter("\\A").next();
        }
        JsonObject data = new JsonParser().parse(seed).getAsJsonObject();
        JsonObject version = data.getAsJsonObject("results").getAsJsonObject("GetGuiderVersionInfo");
        version.addProperty("updateFlag", true);
        version.addProperty("versionCode", "5.4.0");
        version.addProperty("updateUrl", "{server}/m/app.apk");
        int port = ShopServer.start(0, data.toString());
        System.setProperty(ConfigUtils.SHOP_SUPPORT_URL, "http://127.0.0.1:" + port + ShopServer.SHOP_PATH);
        System.setProperty(ConfigUtils.LIVE_SERVER_URL, "http://127.0.0.1:" + port + ShopServer.LIVE_PATH);
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Test
    public void newVersionIsOfferedAndCanBeDeclined() {
        login();
        SystemSettingActivity activity = Robolectric.buildActivity(SystemSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class)).setup().get();
        waitForText(activity, "4000000000");
        click(activity.findViewById(R.id.sys_setting_check_version_rl));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ForceUpdateDialog, "update dialog");
        ForceUpdateDialog dialog = (ForceUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 5.4.0, 是否更新?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(activity.getString(R.string.new_version_content, "5.4.0"), activity.mTvVersionTip.getText().toString());

        click(dialog.findViewById(R.id.cancel));
        assertFalse(dialog.isShowing());
    }
}
