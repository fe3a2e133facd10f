/*
 * Drives the short-video screens end to end against ShopServer, which is started once for the
 * class: listing, playing, liking, sharing and saving, searching, and publishing a picked clip
 * through the trim, edit, cover and publish screens. Assertions read both the screen dump from
 * phone.screen() and the requests and collections held by ShopServer.store(). The recorder
 * settings in ShortVideoConfig are shared across the app, so they are reset after each test. The
 * publish test also removes the video and goods rows it added, which keeps the shared store as
 * seeded for the other test.
 */
package app.valrelin.view.shortvideo;

import android.media.MediaMetadataRetriever;

import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.view.ShortVideoCoverActivity;
import com.dalrovex.pldroidshortvideo.view.ShortVideoEditActivity;
import com.dalrovex.pldroidshortvideo.view.ShortVideoTrimActivity;
import com.google.gson.JsonArray;
import com.sylarix.androidframe.permission.PermissionGroups;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.valrelin.core.App;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicGoodsAddActivity;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.shortvideo.videoplay.ShortVideoListActivity;
import app.valrelin.view.shortvideo.videoplay.ShortVideoPlayActivity;
import app.valrelin.view.shortvideo.videoplay.ShortVideoSearchListActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.savesPoster;
import static app.valrelin.view.ScreenTestSupport.savedFile;
import static app.valrelin.view.ScreenTestSupport.scrollTo;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Short-video jobs from the share tab on the phone, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShortVideoJobsTest extends ScreenTestSupport {

    /**
     * One server and one store serve every test in the class, which is why pickedVideoIsPublished
     * trims its collections back in a finally block.
     */
    @BeforeClass
    public static void server() throws Exception {
        ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    @After
    public void forgetRecorderSettings() {
        // the recorder's settings are kept app-wide; each test loads its own
        ShortVideoConfig.getInstance().setShortVideoSetBean(null);
        // The recorder is re-enabled as well, so the next test starts with it on whatever the
        // previous test left.
        ShortVideoConfig.getInstance().setEnabled(true);
    }

    /**
     * The featured page's short-video banner lists the guider's videos; a video opens the player, where a like
     * counts one more, its poster's saved picture holds the poster and a swipe up plays the next one, which saves as a
     * video; the videos listed again have that count, and the search finds a video by the
     * keyboard's search key.
     */
    @Test
    public void videosAreListedAndPlayed() throws Exception {
        phone = ScreenTestSupport.onMainScreen();
        ScreenTestSupport.featuredTab(phone);
        phone.tap("img");
        onTop(phone, ShortVideoListActivity.class);
        waitForScreen(phone, "新品上身效果");
        phone.tap("新品上身效果");
        onTop(phone, ShortVideoPlayActivity.class);
        waitForScreen(phone, "纯棉T恤三种穿法");
        phone.tap("iv_item_short_video_like");
        // (?s) lets the pattern span the multi-line dump; the like count view must read 13, one
        // more than the video had before the tap.
        waitFor(() -> phone.screen().matches("(?s).*tv_item_short_video_like_num \\w+ \"13\".*"), "13 likes");
        phone.tap("iv_item_short_video_share");
        waitForScreen(phone, "生成海报");
        phone.tap("生成海报");
        // Every named view of the generated poster is handed to savesPoster, which checks the
        // saved picture against them.
        savesPoster(phone, "iv_short_video_share", "tv_short_video_share_name", "tv_short_video_share_content",
                "iv_short_video_share_code");
        // Swiping up on the playing video's title moves the player to the next video.
        phone.swipe("纯棉T恤三种穿法", "up");
        // the next video plays: its goods are asked for
        waitFor(() -> ShopServer.store().lastRequest("GetGuiderShortVideoItemList").get("ShortVideoId").getAsString().equals("402"),
                "the next video's goods");
        waitForScreen(phone, "风衣两种系法");
        // the video saved from its share sheet is an MP4 (its first box is ftyp), not a page
        assertEquals("ftyp", new String(savedVideo(), 4, 4, StandardCharsets.ISO_8859_1));
        // the person watches a moment (the player starts the video 100 ms after its goods come)
        phone.settle(500);
        phone.back();
        onTop(phone, ShortVideoListActivity.class);
        phone.back();
        onTop(phone, DgMainActivity.class);
        phone.tap("img");
        onTop(phone, ShortVideoListActivity.class);
        // The list is loaded afresh after going back to the main screen, so 13 here shows the
        // server kept the like, not just the player's view.
        waitFor(() -> phone.screen().matches("(?s).*item_tv_short_video_praise_num \\w+ \"13\".*"), "13 likes listed again");
        phone.tap("ll_search_replace");
        onTop(phone, ShortVideoSearchListActivity.class);
        phone.type("title_search_cet", "外套");
        phone.action();
        waitForScreen(phone, "秋季外套搭配");
        // The Keyword of the list request shows the search reached the server with the typed text.
        assertEquals("外套", ShopServer.store().lastRequest("GetGuiderShortVideoList").get("Keyword").getAsString());
        // the search key is the field's own (send), no newline typed into it
        waitForScreen(phone, "title_search_cet ClearEditText \"外套\"");
        // A row from the unfiltered list is gone, so the results replaced the list instead of
        // being added to it.
        assertFalse(phone.screen().contains("新品上身效果"));
    }

    /** Saves the playing video from its share sheet (保存图片) and answers the saved file's bytes. */
    private byte[] savedVideo() throws Exception {
        // The share button is awaited because the player may still be building the row after a
        // swipe or an open.
        waitForScreen(phone, "iv_item_short_video_share");
        phone.tap("iv_item_short_video_share");
        // The bytes are read at once and returned, so the listing test can check the MP4 header
        // and the publish test can compare them with the uploaded clip.
        byte[] saved = Files.readAllBytes(savedFile(phone, "保存图片").toPath());
        waitForToast("视频已保存到本地");
        // the copied link's prompt
        assertTrue(phone.screen(), phone.tap("取消"));
        return saved;
    }

    /**
     * A video picked from the share tab's publish dialog comes back to the main screen,
     * goes through trimming and editing (a cover frame picked), and is published with its goods and caption; the player
     * opens on it with its goods and publisher, and so does the video list's entry for it.
     */
    @Test
    public void pickedVideoIsPublished() throws Exception {
        // The store's collections are live arrays; their sizes are taken before anything runs so
        // the finally block can cut them back to exactly these lengths.
        JsonArray videos = ShopServer.store().collection("videos");
        int before = videos.size();
        JsonArray videoGoods = ShopServer.store().collection("videoGoods");
        int goodsBefore = videoGoods.size();
        try {
            phone = ScreenTestSupport.onMainScreen();
            ScreenTestSupport.promotionTab(phone);
            // the phone already lets the app use the camera and storage
            shadowOf(App.getInstance()).grantPermissions(PermissionGroups.CAMERA);
            shadowOf(App.getInstance()).grantPermissions(PermissionGroups.STORAGE);
            // a 10 s clip in the recorder stand-in's format, which the gallery knows as 10 s long
            File video = new File(App.getInstance().getCacheDir(), "clip.mp4");
            try (FileWriter out = new FileWriter(video)) {
                // The file holds text, not real MP4 data, so its 10000 ms duration is registered
                // with the shadow MediaMetadataRetriever under the file's absolute path.
                out.write("PLSTANDIN-VIDEO\nwidth=720\nheight=1280\ndurationMs=10000\nsections=1\n");
            }
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
            // The clip is queued as the gallery's answer before the taps that open the gallery.
            phone.pick(video);
            phone.tap("share_promotion_tab_publish_iv");
            phone.settle(2000);
            phone.tap("video_entrance_tv");
            onTop(phone, ShortVideoTrimActivity.class);
            phone.tap("下一步");
            onTop(phone, ShortVideoEditActivity.class);
            phone.settle(1000);
            phone.tap("cover_tv");
            onTop(phone, ShortVideoCoverActivity.class);
            waitForScreen(phone, "cover_iv");
            phone.tap("cover_iv");
            // The toast confirms the cover was saved before done_tv returns to the edit screen.
            waitForToast("保存封面成功");
            phone.tap("done_tv");
            onTop(phone, ShortVideoEditActivity.class);
            phone.settle(1000);
            phone.tap("next_tv");
            onTop(phone, ShortVideoPublishActivity.class);
            // the screen takes its own cover from the picked frame meanwhile
            phone.settle(1000);
            // the goods shown with the video: 羊毛围巾, the second of the guider's goods
            phone.tap("goods_ll");
            onTop(phone, DynamicGoodsAddActivity.class);
            waitForScreen(phone, "羊毛围巾");
            // The #2 suffix picks the second check box among the goods rows, the one for 羊毛围巾.
            phone.tap("check_iv#2");
            phone.tap("toolbar_right_tv");
            onTop(phone, ShortVideoPublishActivity.class);
            waitForScreen(phone, "羊毛围巾");
            phone.type("input_et", "店里新到的外套");
            scrollTo(phone, "publish_btn");
            phone.tap("publish_btn");
            // The store is polled until the upload adds exactly one video; it is appended, so it
            // sits at index before.
            waitFor(() -> videos.size() == before + 1, "published video");
            assertEquals("店里新到的外套", videos.get(before).getAsJsonObject().get("title").getAsString());
            onTop(phone, ShortVideoPlayActivity.class);
            playsWithGoodsAndPublisher();
            // saved from the player, the published video is the one uploaded
            assertArrayEquals(Files.readAllBytes(video.toPath()), savedVideo());
            // opened again from the video list
            phone.back();
            onTop(phone, DgMainActivity.class);
            ScreenTestSupport.featuredTab(phone);
            phone.tap("img");
            onTop(phone, ShortVideoListActivity.class);
            // the covers make the rows taller as they come, which can take the title out of sight again after the scroll
            for (int i = 0; i < 10 && !phone.tap("店里新到的外套"); i++) {
                scrollTo(phone, "店里新到的外套");
            }
            onTop(phone, ShortVideoPlayActivity.class);
            playsWithGoodsAndPublisher();
        } finally {
            // Removing at index before until the size is back drops everything the test appended,
            // even when it failed partway; the goods links are trimmed the same way.
            while (videos.size() > before) {
                videos.remove(before);
            }
            while (videoGoods.size() > goodsBefore) {
                videoGoods.remove(goodsBefore);
            }
        }
    }

    /** The play screen shows the published video's goods, 羊毛围巾 at its member price, and the guider's nick as its publisher. */
    private void playsWithGoodsAndPublisher() throws Exception {
        waitForScreen(phone, "店里新到的外套");
        waitForScreen(phone, "羊毛围巾");
        String screen = phone.screen();
        // The price is matched as the view renders it, "¥179.00/ " with its trailing slash and
        // space, and the publisher as the nick with an @ in front.
        assertTrue(screen, screen.contains("\"¥179.00/ \"") && screen.contains("\"@晓晓\""));
    }
}
