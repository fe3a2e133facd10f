package app.valrelin.view.guiderTalking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.shopserver.ShopServer;
import com.sylarix.androidframe.permission.PermissionGroups;
import app.valrelin.view.ListedData;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicDetailActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicPraiseListActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicPublishActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicSubmitSuccessActivity;
import app.valrelin.view.guiderTalking.nicknameedit.GuiderNickNameEditActivity;
import app.valrelin.view.guiderTalking.stationedit.DecorationStationEditActivity;

import static app.valrelin.view.ScreenTestSupport.mainScreen;
import static app.valrelin.view.ScreenTestSupport.promotionTab;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static app.valrelin.view.ScreenTestSupport.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dynamics jobs 37-40 against the shop server stand-in; the header, likes list, publishing and station from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DynamicJobsTest {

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

    /** Job 37: the guider's dynamics feed. */
    @Test
    public void dynamicsAreListed() {
        Activity screen = Robolectric.buildActivity(GuiderTalkingActivity.class, new Intent()).setup().get();
        ListedData.waitForListed(screen, "今天到了一批新款");
    }

    /** Job 37: a dynamic deleted through its more-actions and the confirmation leaves the server's feed. */
    @Test
    public void dynamicIsDeletedFromTheFeed() {
        JsonArray dynamics = ShopServer.store().collection("dynamics");
        JsonElement seeded = dynamics.get(0).deepCopy();
        try {
            Activity screen = Robolectric.buildActivity(GuiderTalkingActivity.class, new Intent()).setup().get();
            View list = screen.findViewById(R.id.rcv_guider_talking);
            ScreenTestSupport.click(ScreenTestSupport.rowWith(list, "今天到了一批新款，欢迎来店试穿").findViewById(R.id.iv_item_guide_menu));
            ScreenTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
            ScreenTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
            ScreenTestSupport.waitFor(() -> dynamics.size() == 0, "dynamic deleted");
        } finally {
            if (dynamics.size() == 0) {
                dynamics.add(seeded);
            }
        }
    }

    /** Job 38: a dynamic's detail with its comments. */
    @Test
    public void dynamicDetailShowsComments() {
        Intent intent = new Intent().putExtra("dynamicId", "601");
        Activity screen = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        ListedData.waitForListed(screen, "颜色很好看");
    }

    /** Job 38: a comment sent from the detail is kept by the server: the detail opened again lists it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sentCommentIsListedAgain() {
        Intent intent = new Intent().putExtra("dynamicId", "601");
        Activity screen = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        ListedData.waitForListed(screen, "颜色很好看");
        ((EditText) screen.findViewById(R.id.dynamic_comment_content_et)).setText("欢迎来店试穿");
        ScreenTestSupport.click(screen.findViewById(R.id.send_comment_tv));
        ListedData.waitForListed(screen, "欢迎来店试穿");
        Activity again = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        ListedData.waitForListed(again, "欢迎来店试穿");
    }

    /**
     * Job 37: the dynamics screen from the share tab's store marketing shows the guider in its
     * header; its photos tab lists the album, and a photo is deleted.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void albumPhotoIsDeletedFromThePhotosTab() throws Exception {
        JsonArray albums = ShopServer.store().collection("albums");
        albums.add(new JsonParser().parse("{\"total\":\"1\",\"albumDate\":\"2025-12-20\",\"albumList\":"
                + "[{\"albumPicId\":\"951\",\"albumDate\":\"2025-12-20\",\"url\":\"{server}/m/img/g1.png\"}]}"));
        Phone phone = openDynamics();
        try {
            waitForScreen(phone, "header_shoppers_guide_name AppCompatTextView \"晓晓\"");
            phone.tap("head_shop_guide_photos_rl");
            phone.settle(1000);
            swipeUp(phone);
            waitForScreen(phone, "1 张");
            assertTrue(phone.tap("iv_deleter"));
            waitForToast("删除成功！");
        } finally {
            phone.close();
            albums.remove(albums.size() - 1);
        }
    }

    /** Job 38: a dynamic with more likers than its detail shows opens the likes list from the detail's arrow. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void likesListOpensFromTheDetail() throws Exception {
        JsonObject detail = ShopServer.store().collection("dynamicDetails").get(0).getAsJsonObject();
        detail.addProperty("praiseTotal", "8");
        Phone phone = openDynamics();
        try {
            swipeUp(phone);
            assertTrue(phone.screen(), phone.tap("今天到了一批新款"));
            waitForTop(phone, DynamicDetailActivity.class);
            phone.settle(2000);
            assertTrue(phone.screen(), phone.tap("praise_more_iv"));
            waitForTop(phone, DynamicPraiseListActivity.class);
            // the liker's row (GetGuiderDynamicPraiseList)
            waitForScreen(phone, "tv_name");
        } finally {
            phone.close();
            detail.addProperty("praiseTotal", "1");
        }
    }

    /** Job 39: from the share tab's publish button, a picked picture is published and the share screen opens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pictureDynamicIsPublished() throws Exception {
        Phone phone = mainScreen();
        int before = ShopServer.store().collection("dynamics").size();
        try {
            promotionTab(phone);
            phone.tap("share_promotion_tab_publish_iv");
            phone.settle(2000);
            // the publish dialog, where the business lets its guiders publish short videos too
            phone.tap("pic_entrance_tv");
            DynamicPublishActivity publish = waitForTop(phone, DynamicPublishActivity.class);
            phone.type("input_et", "周末全场八折");
            // the phone already lets the app use the camera and storage
            shadowOf(App.getInstance()).grantPermissions(PermissionGroups.CAMERA);
            shadowOf(App.getInstance()).grantPermissions(PermissionGroups.STORAGE);
            phone.tap("camera_iv");
            phone.settle(1000);
            File picture = new File(publish.getCacheDir(), "pick.jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // the system gallery hands the picked picture back
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            waitForScreen(phone, "iv_deleter");
            phone.tap("toolbar_right_tv");
            phone.settle(500);
            phone.tap("继续发布");
            waitForTop(phone, DynamicSubmitSuccessActivity.class);
            JsonObject published = ShopServer.store().collection("dynamics").get(before).getAsJsonObject();
            assertEquals("周末全场八折", published.get("dynamicTitle").getAsString());
            assertEquals(published.get("id").getAsString(), phone.top().getIntent().getStringExtra("dynamicId"));
        } finally {
            phone.close();
            while (ShopServer.store().collection("dynamics").size() > before) {
                ShopServer.store().collection("dynamics").remove(before);
            }
        }
    }

    /** Job 40: the header's settings icon opens the station; a new nick edited from there is saved on the server. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stationNickIsSaved() throws Exception {
        Phone phone = openDynamics();
        try {
            phone.tap("head_shop_guide_settings_iv");
            waitForTop(phone, DecorationStationEditActivity.class);
            waitForScreen(phone, "晓晓");
            phone.tap("decoration_station_edit_nickname_rl");
            waitForTop(phone, GuiderNickNameEditActivity.class);
            phone.type("guider_nickname_edit_nickname_input_et", "小林");
            phone.tap("toolbar_right_tv");
            ScreenTestSupport.waitFor(() -> "小林".equals(guiderField("guiderNick")), "saved nick");
        } finally {
            phone.close();
            ShopServer.store().collection("guiders").get(0).getAsJsonObject().addProperty("guiderNick", "晓晓");
        }
    }

    /** The dynamics screen, from the main screen's share tab and its store-marketing entry. */
    private static Phone openDynamics() throws InterruptedException {
        Phone phone = mainScreen();
        promotionTab(phone);
        phone.tap("share_promotion_tab_k_store_marketing_rl");
        waitForTop(phone, GuiderTalkingActivity.class);
        return phone;
    }

    /** A finger swipes the dynamics list up past its header. */
    private static void swipeUp(Phone phone) throws InterruptedException {
        ((RecyclerView) phone.top().findViewById(R.id.rcv_guider_talking)).scrollBy(0, 2000);
        phone.settle(500);
    }

    private static String guiderField(String field) {
        for (JsonElement element : ShopServer.store().collection("guiders")) {
            JsonObject guider = element.getAsJsonObject();
            if (guider.get("guiderId").getAsInt() == 1024 && guider.has(field) && !guider.get(field).isJsonNull()) {
                return guider.get(field).getAsString();
            }
        }
        return null;
    }
}
