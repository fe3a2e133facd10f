package app.valrelin.view.guiderTalking;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylarix.androidframe.permission.PermissionGroups;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.comment.CommentMessageActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicDetailActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicPraiseListActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicPublishActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicSubmitSuccessActivity;
import app.valrelin.view.guiderTalking.nicknameedit.GuiderNickNameEditActivity;
import app.valrelin.view.guiderTalking.stationedit.DecorationStationEditActivity;
import app.valrelin.view.homepage.main.DgMainActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.promotionTab;
import static app.valrelin.view.ScreenTestSupport.scrollTo;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForGone;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dynamics jobs from the share tab on the phone (store marketing, publish), against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DynamicJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    /** The feed lists the guider's dynamic; deleted through its more-actions and the confirmation, it leaves the server's feed. */
    @Test
    public void dynamicIsDeletedFromTheFeed() throws Exception {
        JsonArray dynamics = ShopServer.store().collection("dynamics");
        JsonElement seeded = dynamics.get(0).deepCopy();
        try {
            openDynamics();
            scrollTo(phone, "iv_item_guide_menu");
            phone.tap("iv_item_guide_menu");
            phone.settle(500);
            phone.tap("tv_delete");
            phone.settle(500);
            phone.tap("ok_btn");
            waitFor(() -> dynamics.size() == 0, "dynamic deleted");
        } finally {
            if (dynamics.size() == 0) {
                dynamics.add(seeded);
            }
        }
    }

    /** The feed's dynamic opens its detail with its comments; a comment sent there is kept by the server: the detail opened again lists it. */
    @Test
    public void sentCommentIsListedAgain() throws Exception {
        openDynamics();
        scrollTo(phone, "今天到了一批新款");
        phone.tap("今天到了一批新款");
        onTop(phone, DynamicDetailActivity.class);
        scrollTo(phone, "颜色很好看");
        // the comment total line shows from the first load of a dynamic with comments
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.total_comment_tv).getVisibility());
        phone.type("dynamic_comment_content_et", "欢迎来店试穿");
        phone.tap("send_comment_tv");
        waitForScreen(phone, "欢迎来店试穿");
        phone.settle(500);
        phone.back();
        onTop(phone, GuiderTalkingActivity.class);
        scrollTo(phone, "今天到了一批新款");
        phone.tap("今天到了一批新款");
        onTop(phone, DynamicDetailActivity.class);
        scrollTo(phone, "欢迎来店试穿");
    }

    /** After answering a customer's reply, the guider replies to a comment from its reply icon; the server keeps that reply. */
    @Test
    public void commentIsRepliedToAfterAReply() throws Exception {
        JsonArray comments = ShopServer.store().collection("comments");
        JsonArray seeded = comments.deepCopy();
        try {
            JsonObject reply = new JsonObject();
            reply.addProperty("replyId", 901);
            reply.addProperty("replyContent", "请问这件有没有M码");
            reply.addProperty("fromId", 5001);
            reply.addProperty("fromName", "王芳");
            reply.addProperty("fromType", 0);
            reply.addProperty("toId", 1024);
            reply.addProperty("toName", "晓晓");
            comments.get(0).getAsJsonObject().getAsJsonArray("replyList").add(reply);
            JsonObject second = comments.get(0).deepCopy().getAsJsonObject();
            second.addProperty("commentId", 802);
            second.addProperty("commentContent", "什么时候上新");
            second.add("replyList", new JsonArray());
            comments.add(second);
            openDynamics();
            scrollTo(phone, "今天到了一批新款");
            phone.tap("今天到了一批新款");
            onTop(phone, DynamicDetailActivity.class);
            scrollTo(phone, "请问这件有没有M码");
            phone.tap("请问这件有没有M码");
            phone.settle(500);
            phone.tap("回复");
            phone.type("dynamic_comment_content_et", "有的");
            phone.tap("send_comment_tv");
            waitForToast("回复成功");
            scrollTo(phone, "dynamic_comment_iv");
            phone.tap("dynamic_comment_iv#1");
            phone.type("dynamic_comment_content_et", "欢迎来店试穿");
            phone.tap("send_comment_tv");
            waitFor(() -> comments.toString().contains("欢迎来店试穿"), "reply kept");
        } finally {
            while (comments.size() > 0) {
                comments.remove(0);
            }
            comments.addAll(seeded);
        }
    }

    /**
     * The dynamics screen from the share tab's store marketing shows the guider in its
     * header, with the new-comments banner until the notices it opens are read; its photos tab
     * lists the album, and a photo is deleted: the album opened again has the other one.
     */
    @Test
    public void albumPhotoIsDeletedFromThePhotosTab() throws Exception {
        JsonObject notice = ShopServer.store().collection("commentMessages").get(0).getAsJsonObject();
        JsonArray albums = ShopServer.store().collection("albums");
        JsonArray seeded = albums.deepCopy();
        try {
            openDynamics();
            waitForScreen(phone, "header_shoppers_guide_name AppCompatTextView \"晓晓\"");
            waitForScreen(phone, "您有1条新消息");
            phone.tap("header_shoppers_new_Toast_tv");
            onTop(phone, CommentMessageActivity.class);
            waitFor(() -> notice.get("isRead").getAsInt() == 1, "notices read");
            phone.back();
            onTop(phone, GuiderTalkingActivity.class);
            waitForGone(phone, "您有1条新消息");
            phone.tap("head_shop_guide_photos_rl");
            scrollTo(phone, "iv_deleter");
            phone.tap("iv_deleter");
            waitForToast("删除成功！");
            phone.back();
            onTop(phone, DgMainActivity.class);
            // K店营销 takes one tap a second.
            phone.settle(1000);
            phone.tap("share_promotion_tab_k_store_marketing_rl");
            onTop(phone, GuiderTalkingActivity.class);
            phone.tap("head_shop_guide_photos_rl");
            scrollTo(phone, "1 张");
            assertEquals(phone.screen(), 2, phone.screen().split(" iv_deleter ").length);
        } finally {
            notice.addProperty("isRead", 0);
            while (albums.size() > 0) {
                albums.remove(0);
            }
            albums.addAll(seeded);
        }
    }

    /** A dynamic with more likers than its detail shows opens the likes list from the detail's arrow. */
    @Test
    public void likesListOpensFromTheDetail() throws Exception {
        JsonObject detail = ShopServer.store().collection("dynamics").get(0).getAsJsonObject();
        detail.addProperty("praiseNum", "8");
        try {
            openDynamics();
            scrollTo(phone, "今天到了一批新款");
            phone.tap("今天到了一批新款");
            onTop(phone, DynamicDetailActivity.class);
            scrollTo(phone, "praise_more_iv");
            phone.tap("praise_more_iv");
            onTop(phone, DynamicPraiseListActivity.class);
            // the liker's row (GetGuiderDynamicPraiseList)
            waitForScreen(phone, "tv_name");
        } finally {
            detail.addProperty("praiseNum", "3");
        }
    }

    /** From the share tab's publish button, a picked picture is published and the share screen opens; the feed then lists it first, above the seed's, and its detail opens. */
    @Test
    public void pictureDynamicIsPublished() throws Exception {
        int before = ShopServer.store().collection("dynamics").size();
        try {
            phone = ScreenTestSupport.onMainScreen();
            promotionTab(phone);
            phone.tap("share_promotion_tab_publish_iv");
            phone.settle(2000);
            // the publish dialog, where the business lets its guiders publish short videos too
            phone.tap("pic_entrance_tv");
            onTop(phone, DynamicPublishActivity.class);
            phone.type("input_et", "周末全场八折");
            // the phone already lets the app use the camera and storage
            shadowOf(App.getInstance()).grantPermissions(PermissionGroups.CAMERA);
            shadowOf(App.getInstance()).grantPermissions(PermissionGroups.STORAGE);
            // the picture the gallery gives back
            File picture = new File(App.getInstance().getCacheDir(), "pick.jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            phone.pick(picture);
            phone.tap("camera_iv");
            waitForScreen(phone, "iv_deleter");
            phone.tap("toolbar_right_tv");
            phone.settle(500);
            phone.tap("继续发布");
            onTop(phone, DynamicSubmitSuccessActivity.class);
            JsonObject published = ShopServer.store().collection("dynamics").get(before).getAsJsonObject();
            assertEquals("周末全场八折", published.get("dynamicTitle").getAsString());
            assertEquals(published.get("id").getAsString(), phone.top().getIntent().getStringExtra("dynamicId"));
            // the published picture's address serves the picture that was uploaded
            JsonElement pictures = published.get("picUrlList");
            Matcher url = Pattern.compile("http://[^\"',\\s]+").matcher((pictures.isJsonPrimitive() ? pictures.getAsString() : pictures.toString()).replace("\\/", "/"));
            assertTrue(published.toString(), url.find());
            try (InputStream in = new URL(url.group()).openStream()) {
                assertArrayEquals(Base64.getMimeDecoder().decode(ShopServer.store().lastRequest("PostGuiderPostImageTwoUrl").get("ImageData").getAsString()), in.readAllBytes());
            }
            phone.tap("toolbar_right_tv");
            onTop(phone, DgMainActivity.class);
            phone.tap("share_promotion_tab_k_store_marketing_rl");
            onTop(phone, GuiderTalkingActivity.class);
            waitForScreen(phone, "周末全场八折");
            assertTrue(phone.screen(), phone.screen().split("tv_item_guide_title AppCompatTextView \"")[1].startsWith("周末全场八折"));
            phone.tap("周末全场八折");
            onTop(phone, DynamicDetailActivity.class);
            waitForScreen(phone, "tv_dynamic_content EmojiconTextView \"周末全场八折\"");
        } finally {
            while (ShopServer.store().collection("dynamics").size() > before) {
                ShopServer.store().collection("dynamics").remove(before);
            }
        }
    }

    /** The header's settings icon opens the station; a new nick edited from there is saved on the server. */
    @Test
    public void stationNickIsSaved() throws Exception {
        try {
            openDynamics();
            phone.tap("head_shop_guide_settings_iv");
            onTop(phone, DecorationStationEditActivity.class);
            waitForScreen(phone, "晓晓");
            phone.tap("decoration_station_edit_nickname_rl");
            onTop(phone, GuiderNickNameEditActivity.class);
            phone.type("guider_nickname_edit_nickname_input_et", "小林");
            phone.tap("toolbar_right_tv");
            waitFor(() -> "小林".equals(guiderField("guiderNick")), "saved nick");
        } finally {
            ShopServer.store().collection("guiders").get(0).getAsJsonObject().addProperty("guiderNick", "晓晓");
        }
    }

    /** With the server out of reach, the station opened from the header stops loading. */
    @Test
    public void stationStopsLoadingWithoutTheServer() throws Exception {
        try {
            openDynamics();
            ShopServer.stop();
            phone.tap("head_shop_guide_settings_iv");
            DecorationStationEditActivity station = onTop(phone, DecorationStationEditActivity.class);
            waitFor(() -> !((Dialog) ReflectionHelpers.getField(station, "loadingDialog")).isShowing(), "the loading to end");
        } finally {
            reseed(null);
        }
    }

    /** The dynamics screen, from the main screen's share tab and its store-marketing entry. */
    private void openDynamics() throws InterruptedException {
        phone = ScreenTestSupport.onMainScreen();
        promotionTab(phone);
        phone.tap("share_promotion_tab_k_store_marketing_rl");
        onTop(phone, GuiderTalkingActivity.class);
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
