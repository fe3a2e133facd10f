package app.valrelin.view.guiderTalking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.model.javabean.guiderTalking.DynamicDetailAddingInfoBean;
import app.valrelin.presenter.pending.ImageLoader2;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ListedData;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicDetailActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.SubmitLoadingActivity;
import app.valrelin.view.guiderTalking.nicknameedit.GuiderNickNameEditActivity;
import app.valrelin.view.guiderTalking.stationedit.DecorationStationEditActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Dynamics jobs 37-40 from their screens, against the shop server stand-in. */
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

    /** Job 39: the picked picture is uploaded, the dynamic published with it and its detail opened. */
    @Test
    public void pictureDynamicIsPublished() {
        Application app = App.getInstance();
        ImageLoader2.bitmapCache.clear();
        ImageLoader2.bitmapCache.add(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        DynamicDetailAddingInfoBean info = new DynamicDetailAddingInfoBean();
        info.setContent("周末全场八折");
        Intent intent = new Intent().putExtra("photos", "nophoto").putExtra("info", info)
                .putExtra("ductInfoList", new ArrayList<>());
        int before = ShopServer.store().collection("dynamics").size();
        Robolectric.buildActivity(SubmitLoadingActivity.class, intent).setup();
        ScreenTestSupport.waitFor(() -> ShopServer.store().collection("dynamics").size() == before + 1, "published dynamic");
        JsonObject published = ShopServer.store().collection("dynamics").get(before).getAsJsonObject();
        assertEquals("周末全场八折", published.get("dynamicTitle").getAsString());
        final Intent[] started = new Intent[1];
        ScreenTestSupport.waitFor(() -> (started[0] = shadowOf(app).peekNextStartedActivity()) != null
                && DynamicDetailActivity.class.getName().equals(started[0].getComponent().getClassName()), "detail screen");
        assertEquals(published.get("id").getAsString(), started[0].getStringExtra("dynamicId"));
    }

    /** Job 40: the station shows the guider's nick; a new nick edited from there is saved on the server. */
    @Test
    public void stationNickIsSaved() {
        Activity screen = Robolectric.buildActivity(DecorationStationEditActivity.class, new Intent()).setup().get();
        ScreenTestSupport.waitForText(screen, "晓晓");
        screen.findViewById(R.id.decoration_station_edit_nickname_rl).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        GuiderNickNameEditActivity editor = Robolectric.buildActivity(GuiderNickNameEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.guider_nickname_edit_nickname_input_et)).setText("小林");
        editor.clickBiz(editor.findViewById(R.id.toolbar_right_tv));
        ScreenTestSupport.waitFor(() -> "小林".equals(guiderField("guiderNick")), "saved nick");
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
