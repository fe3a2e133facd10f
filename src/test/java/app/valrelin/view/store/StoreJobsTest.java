/*
 * End-to-end store screens against ShopServer, started once for the class: scanning a generated
 * EAN-13 picture, filtering and searching the shop goods, recommending and sorting, editing the
 * shop notice and logo, and listing a coupon's goods. openShopGoods is the shared way in, and it
 * also closes the commission tips so each caller starts on the goods list. Checks pair the screen
 * dump with the last request of a named call recorded by ShopServer.store(), so each test shows
 * both what was shown and what was sent.
 */
package app.valrelin.view.store;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import app.valrelin.core.App;
import app.valrelin.model.javabean.H5.WebPageBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.H5.U1CityWebViewNewActivity;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.coupon.VoucherDetailNewActivity;
import app.valrelin.view.coupon.VouchersActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Store jobs against the shop server stand-in: scan a code, shop goods, recommendation and search, shop edit, coupon goods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StoreJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void serverStop() {
        stopServer();
    }

    /** The shop goods, from the share tab's goods promotion, past the commission tips shown on the first visit. */
    private void openShopGoods() throws Exception {
        phone = ScreenTestSupport.onMainScreen();
        ScreenTestSupport.promotionTab(phone);
        phone.tap("share_promotion_tab_goods_promotion_rl");
        onTop(phone, MyNewShopActivity.class);
        // close_iv is tapped only once the tips are up, and the goods row is awaited afterwards.
        waitForScreen(phone, "commission_calculate_tv");
        phone.tap("close_iv");
        phone.settle(500);
        waitForScreen(phone, "纯棉T恤");
    }

    /** A barcode picture picked in the business tab's scanner opens the goods page. */
    @Test
    public void scannedBarcodeOpensTheGoodsPage() throws Exception {
        phone = ScreenTestSupport.onMainScreen();
        // a picture of a goods' barcode, which the gallery gives back
        BitMatrix bars = new MultiFormatWriter().encode("6901234567892", BarcodeFormat.EAN_13, 300, 120);
        Bitmap picture = Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 120; y++) {
                picture.setPixel(x, y, bars.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = new File(App.getInstance().getCacheDir(), "barcode.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the bars reach the scanner exactly as drawn.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture is queued as the gallery's answer before the scanner's photo button asks for
        // it.
        phone.pick(file);
        phone.tap("toolbar_right_iv");
        onTop(phone, ScannerCameraActivity.class);
        phone.tap("photo_iv");
        onTop(phone, U1CityWebViewNewActivity.class);
        // The web page screen receives its page as the WEB_PAGE_BEAN extra; its id 701 is the
        // goods the server answers for the scanned code.
        assertEquals("701", ((WebPageBean) phone.top().getIntent().getSerializableExtra("WEB_PAGE_BEAN")).getId());
    }

    /** The shop goods of a picked category; the search from the shop goods lists the goods matching the keyword. */
    @Test
    public void searchByKeywordListsTheMatchingGoods() throws Exception {
        openShopGoods();
        // a category picked lists its goods only
        phone.tap("classify_tv");
        phone.settle(300);
        phone.tap("配饰");
        phone.settle(300);
        // Asserting the tap makes a missing 围巾 entry fail with the screen dump instead of letting
        // the test go on.
        assertTrue(phone.screen(), phone.tap("围巾"));
        // A T-shirt row must disappear first, which shows the list was filtered rather than only
        // extended.
        ScreenTestSupport.waitForGone(phone, "纯棉T恤");
        waitForScreen(phone, "羊毛围巾");
        phone.tap("toolbar_right_iv2");
        onTop(phone, SearchGoodsActivity.class);
        waitForScreen(phone, "纯棉T恤");
        phone.type("search_et", "纯棉");
        // the keyboard's search key
        phone.action();
        // The T-shirt was already on screen before the search, so only the request's KeyWord shows
        // that the search ran.
        waitFor(() -> "纯棉".equals(ShopServer.store().lastRequest("GetNewGuiderProduct").get("KeyWord").getAsString()), "search");
        waitForScreen(phone, "纯棉T恤");
        // a searched row's price as the shop's list writes it, and no 推荐, which the search doesn't handle
        String found = phone.screen();
        // Both conditions go in one assert so a failure prints the whole dump once.
        assertTrue(found, found.contains("价格：¥99.00") && !found.contains("推荐"));
    }

    /** A goods of the shop is recommended from its row (UpdateNewGuiderProductRecomm); the sales tab sorts the goods. */
    @Test
    public void shopGoodsIsRecommended() throws Exception {
        openShopGoods();
        phone.tap("tv_recommend_darensm");
        waitForToast("推荐成功");
        // The row's label turning to 取消推荐 shows its recommended state flipped after the call
        // succeeded.
        waitForScreen(phone, "取消推荐");
        // the sales tab sorts the list by sales
        phone.tap("销量");
        // Sales sorting is sent as OrderType "1" inside JsonOrderType, in the format
        // buildOrderTypeJson writes.
        waitFor(() -> ShopServer.store().lastRequest("GetGuiderShopInfo").get("JsonOrderType").getAsString().contains("\"OrderType\":\"1\""), "sales sort");
    }

    /** The shop goods screen's shop decoration saves a new shop notice and logo; opened again, it shows the saved ones. */
    @Test
    public void editedShopNoticeIsSaved() throws Exception {
        openShopGoods();
        phone.tap("my_shop_edit_tv");
        onTop(phone, GuiderShopEditActivity.class);
        waitForScreen(phone, "示例导购小店");
        phone.tap("ll_shopdynamic_dsedit");
        onTop(phone, GuiderShopDymicEditActivity.class);
        phone.type("shop_dymic_et", "新公告");
        phone.tap("toolbar_right_tv");
        onTop(phone, GuiderShopEditActivity.class);
        waitForScreen(phone, "新公告");
        // The notice is read back from the first guider record in the store, which shows the save
        // reached the server and not only the screen.
        waitFor(() -> "新公告".equals(ShopServer.store().collection("guiders").get(0).getAsJsonObject().get("guiderShopNotice").getAsString()), "notice saved");
        File picture = new File(App.getInstance().getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        phone.pick(picture);
        phone.tap("ll_shoplogo_dsedit");
        phone.settle(500);
        // 从相册选择 opens the gallery, which answers with the picked logo.
        phone.tap("从相册选择");
        // the gallery and the crop screen answer
        phone.settle(2000);
        // A LogoImg holding /upload/ shows the picture was uploaded first and its returned path
        // then submitted with the shop info.
        waitFor(() -> ShopServer.store().lastRequest("SubmitGuiderShopInfo").get("LogoImg").getAsString().contains("/upload/"), "logo saved");
        // The request is kept so its image paths can be compared with what the reopened edit
        // screen receives.
        JsonObject saved = ShopServer.store().lastRequest("SubmitGuiderShopInfo");
        phone.back();
        onTop(phone, MyNewShopActivity.class);
        phone.tap("my_shop_edit_tv");
        GuiderShopEditActivity edit = onTop(phone, GuiderShopEditActivity.class);
        waitForScreen(phone, "新公告");
        // The shop screen passes the logo and background URLs to the edit screen as extras, so
        // equality shows it reloaded the saved shop info.
        assertEquals(saved.get("LogoImg").getAsString(), edit.getIntent().getStringExtra("daRenShopLogoPicUrl"));
        assertEquals(saved.get("BackImg").getAsString(), edit.getIntent().getStringExtra("daRenShopBackPicUrl"));
    }

    /** A coupon's goods, from the mine tab's coupons, are listed by its record. */
    @Test
    public void couponGoodsAreListedByRecord() throws Exception {
        phone = ScreenTestSupport.onMainScreen();
        phone.tap("我的");
        phone.settle(1000);
        phone.tap("mine_voucher_rl");
        onTop(phone, VouchersActivity.class);
        phone.settle(1000);
        phone.tap("满100减20");
        onTop(phone, VoucherDetailNewActivity.class);
        phone.settle(1000);
        phone.tap("limit_range_rl");
        onTop(phone, GoodsListActivity.class);
        waitForScreen(phone, "纯棉T恤");
        // The coupon's goods are asked for by its record id, 901, not by the coupon itself.
        assertEquals("901", ShopServer.store().lastRequest("GetGuiderItemListByCouponRecordId").get("RecordId").getAsString());
    }
}
