package app.valrelin.view.shortvideo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.EditText;

import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.view.ShortVideoTrimActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylarix.androidframe.permission.PermissionGroups;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ListedData;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.shortvideo.videoplay.ShortVideoListActivity;
import app.valrelin.view.shortvideo.videoplay.ShortVideoPlayActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Short-video jobs 75-76 from their screens, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShortVideoJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    @Before
    public void logIn() {
        ScreenTestSupport.login();
    }

    /** Job 76: the guider's short videos. */
    @Test
    public void videosAreListed() {
        Activity screen = Robolectric.buildActivity(ShortVideoListActivity.class, new Intent()).setup().get();
        ListedData.waitForListed(screen, "新品上身效果");
    }

    /** Job 75: a recorded video is uploaded, published with its caption and then played. */
    @Test
    public void recordedVideoIsPublished() throws IOException {
        Application app = App.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(app.getCacheDir(), "recorded.mp4");
        try (FileWriter writer = new FileWriter(video)) {
            writer.write("PLSTANDIN-VIDEO\nwidth=720\nheight=1280\ndurationMs=8000\nsections=1\n");
        }
        Intent intent = new Intent().putExtra("MP4_PATH", video.getAbsolutePath());
        Activity screen = Robolectric.buildActivity(ShortVideoPublishActivity.class, intent).setup().get();
        ScreenTestSupport.waitFor(() -> com.dalrovex.pldroidshortvideo.ShortVideoConfig.getInstance().getShortVideoSetBean() != null,
                "short-video settings");
        int before = ShopServer.store().collection("videos").size();
        ((EditText) screen.findViewById(R.id.input_et)).setText("店里新到的外套");
        screen.findViewById(R.id.publish_btn).performClick();
        ScreenTestSupport.waitFor(() -> ShopServer.store().collection("videos").size() == before + 1, "published video");
        JsonElement published = ShopServer.store().collection("videos").get(before);
        assertEquals("店里新到的外套", published.getAsJsonObject().get("title").getAsString());
        final Intent[] started = new Intent[1];
        ScreenTestSupport.waitFor(() -> (started[0] = shadowOf(app).peekNextStartedActivity()) != null
                && ShortVideoPlayActivity.class.getName().equals(started[0].getComponent().getClassName()), "play screen");
    }

    /** Job 75: a video picked from the share tab's publish dialog comes back to the main screen and goes on to trimming. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pickedVideoGoesToTrimming() throws Exception {
        // a business that lets its guiders publish short videos (GetGuiderDetailInfo)
        JsonObject guider = ShopServer.store().collection("guiders").get(0).getAsJsonObject();
        guider.addProperty("isEnablePublishShortVideo", "1");
        Phone phone = ScreenTestSupport.mainScreen();
        try {
            ScreenTestSupport.promotionTab(phone);
            // the phone already lets the app use the camera and storage
            shadowOf(App.getInstance()).grantPermissions(PermissionGroups.CAMERA);
            shadowOf(App.getInstance()).grantPermissions(PermissionGroups.STORAGE);
            phone.tap("share_promotion_tab_publish_iv");
            phone.settle(2000);
            phone.tap("video_entrance_tv");
            phone.settle(1000);
            Activity main = phone.top();
            File video = new File(main.getCacheDir(), "clip.mp4");
            try (FileWriter out = new FileWriter(video)) {
                out.write("clip");
            }
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
            // the system gallery hands the picked video back
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("video/*");
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
            ScreenTestSupport.waitForTop(phone, ShortVideoTrimActivity.class);
        } finally {
            phone.close();
            guider.remove("isEnablePublishShortVideo");
            // the recorder's settings are kept app-wide; later tests load their own
            ShortVideoConfig.getInstance().setShortVideoSetBean(null);
            ShortVideoConfig.getInstance().setEnabled(true);
        }
    }
}
