package app.valrelin.view.settting;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.view.ForceUpdateDialog;
import app.valrelin.view.homepage.main.DgMainActivity;

import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.seed;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForDialogText;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20, a newer version on the server: the settings screen offers the update and names the version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VersionUpdateTest {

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

    /** The main screen offers the newer version as it starts; "update" opens the download address. */
    @Test
    public void mainScreenOffersTheNewVersionAndOpensItsDownload() {
        login();
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        waitForDialogText("5.4.0");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/m/app.apk"));
    }
}
