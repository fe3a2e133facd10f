package app.valrelin.view.guider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.driver.Phone;
import app.valrelin.model.javabean.homepage.HomeMineInfoBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customView.ServiceWxDialog;
import app.valrelin.view.homepage.ModifyGuiderInfoActivity;

import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.mainScreen;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static app.valrelin.view.ScreenTestSupport.start;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14-16: my profile (and the head/nick/signature prompt of the share flows), my card and signature, the WeChat number and QR code customers see. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GuiderJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Before
    public void loggedIn() {
        login();
    }

    private static Intent withGuider(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("guide_bean", GsonUtils.toJson(AppConfig.guider));
    }

    private static JsonObject guider() {
        for (JsonElement element : ShopServer.store().collection("guiders")) {
            if ("1024".equals(element.getAsJsonObject().get("guiderId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no guider 1024");
    }

    private static String field(String name) {
        JsonElement value = guider().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    @Test
    public void profileShowsTheServerDataAndSavesTheRealNameAndAddress() {
        MyInfoActivity activity = start(MyInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
        waitFor(() -> "林晓".equals(((EditText) activity.findViewById(R.id.realname_et)).getText().toString()), "profile loaded");
        ((EditText) activity.findViewById(R.id.realname_et)).setText("林小晓");
        ((EditText) activity.findViewById(R.id.address_et)).setText("人民路1号");
        click(activity.findViewById(R.id.toolbar_right_tv));
        waitFor(() -> "林小晓".equals(field("name")), "real name saved");
        assertEquals("人民路1号", field("address"));
        assertEquals("13800000000", field("mobile"));
        waitFor(activity::isFinishing, "page closed");
    }

    @Test
    public void nickAndSignatureAreSavedFromTheShareProfilePrompt() {
        ModifyGuiderInfoActivity activity = start(ModifyGuiderInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ModifyGuiderInfoActivity.class));
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("小林导购");
        ((EditText) activity.findViewById(R.id.et_signature)).setText("欢迎来店试穿新款");
        click(activity.findViewById(R.id.ok_tv));
        waitFor(() -> "小林导购".equals(field("guiderNick")), "nick saved");
        assertEquals("欢迎来店试穿新款", field("guiderSignature"));
    }

    @Test
    public void signatureTemplateIsUsedAndSaved() {
        MySignActivity activity = start(MySignActivity.class, withGuider(MySignActivity.class));
        waitFor(() -> activity.findViewById(R.id.use_template_tv).getVisibility() == View.VISIBLE, "templates loaded");
        click(activity.findViewById(R.id.use_template_tv));
        assertEquals("专业搭配，为您挑选最合适的每一件", ((EditText) activity.findViewById(R.id.input_et)).getText().toString());
        click(activity.findViewById(R.id.toolbar_right_tv));
        waitFor(() -> "专业搭配，为您挑选最合适的每一件".equals(field("guiderSignature")), "signature saved");
        waitFor(activity::isFinishing, "page closed");
    }

    @Test
    public void tooShortSignatureIsNotSent() {
        String before = field("guiderSignature");
        MySignActivity activity = start(MySignActivity.class, withGuider(MySignActivity.class));
        ((EditText) activity.findViewById(R.id.input_et)).setText("太短");
        click(activity.findViewById(R.id.toolbar_right_tv));
        assertEquals("简介最少需要填写10字！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, field("guiderSignature"));
    }

    @Test
    public void cardNickAndWechatAreSaved() {
        MyCardActivity activity = start(MyCardActivity.class, withGuider(MyCardActivity.class));
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.card_style_rv)).getAdapter().getItemCount() == 3, "card styles loaded");
        ((EditText) activity.findViewById(R.id.content_nick_et)).setText("晓晓");
        ((EditText) activity.findViewById(R.id.content_wx_no_et)).setText("xiaoxiao88");
        click(activity.findViewById(R.id.toolbar_right_tv));
        waitFor(() -> "xiaoxiao88".equals(field("wechatNumber")), "card saved");
        assertEquals("晓晓", field("guiderNick"));
        waitFor(activity::isFinishing, "page closed");
    }

    /** Job 16: from the mine tab, the chat QR picture picked in the gallery is uploaded, then saved with the WeChat ID. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void chatQrCodeAndIdAreSavedFromTheMineTab() throws Exception {
        Phone phone = mainScreen();
        try {
            phone.tap("我的");
            phone.settle(2000);
            phone.tap("mine_service_wx_tv");
            phone.settle(1000);
            phone.tap("dialog_service_wx_qr_iv");
            phone.settle(500);
            phone.tap("从相册选择");
            phone.settle(500);
            Activity main = phone.top();
            File picture = new File(main.getCacheDir(), "qr.jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // the system gallery hands the picture back, then the system's crop its cropped copy
            shadowOf(main).receiveResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            phone.settle(500);
            shadowOf(main).receiveResult(new Intent("com.android.camera.action.CROP").setDataAndType(Uri.fromFile(picture), "image/*"),
                    Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
            waitForToast("二维码上传成功!");
            phone.type("dialog_service_wx_wechat_number_et", "shop_wx_01");
            phone.tap("dialog_service_wx_save_setting_tv");
            waitFor(() -> "shop_wx_01".equals(field("wechatNumber")) && field("wechatQrCodeUrl") != null && !field("wechatQrCodeUrl").isEmpty(), "QR code and ID saved");
        } finally {
            phone.close();
        }
    }

    /** Job 15: a card style picked from the mine tab's card page is saved as the style the server listed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pickedCardStyleIsSaved() throws Exception {
        Phone phone = ScreenTestSupport.onMainScreen();
        try {
            phone.tap("我的");
            phone.settle(1000);
            phone.tap("mine_update_card_tv");
            ScreenTestSupport.onTop(phone, MyDataActivity.class);
            phone.tap("edit_card_tv");
            MyCardActivity card = ScreenTestSupport.onTop(phone, MyCardActivity.class);
            phone.settle(1000);
            // the second style the server lists, 简约 (style 3), picked as the list reports a tap on its row
            BaseQuickAdapter styles = (BaseQuickAdapter) ((RecyclerView) card.findViewById(R.id.card_style_rv)).getAdapter();
            styles.getOnItemClickListener().onItemClick(styles, null, 1);
            phone.tap("toolbar_right_tv");
            waitFor(() -> "3".equals(field("cardStyle")), "card style saved");
        } finally {
            phone.close();
        }
    }
}
