package app.valrelin.view.store;

import android.content.Intent;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.model.javabean.H5.WebPageBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.H5.U1CityWebViewNewActivity;

import static app.valrelin.view.ScreenTestSupport.findText;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.mainScreen;
import static app.valrelin.view.ScreenTestSupport.promotionTab;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static app.valrelin.view.ScreenTestSupport.waitForTop;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForDialogText;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static app.valrelin.view.ScreenTestSupport.plainShareHandlers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store jobs against the shop server stand-in: scan a code (8), shop goods and search (47), shop edit (48), coupon goods (56). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StoreJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void serverStop() {
        stopServer();
    }

    @Before
    public void loggedIn() {
        login();
    }

    @Test
    public void scannedBarcodeOpensTheGoodsPage() {
        ScannerCameraActivity activity = Robolectric.buildActivity(ScannerCameraActivity.class).setup().get();
        activity.onScanQRCodeSuccess("6901234567890");
        // the scanner closes once the code is resolved and the goods page is opened
        waitFor(activity::isFinishing, "resolved code");
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !U1CityWebViewNewActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("701", ((WebPageBean) next.getSerializableExtra("WEB_PAGE_BEAN")).getId());
    }

    @Test
    public void shopGoodsAreListed() {
        MyNewShopActivity activity = Robolectric.buildActivity(MyNewShopActivity.class).setup().get();
        waitForText(activity, "纯棉T恤");
    }

    @Test
    public void sharingAGoodsOpensTheSharePanel() {
        MyNewShopActivity activity = Robolectric.buildActivity(MyNewShopActivity.class).setup().get();
        MyShopGoodsAdapter adapter = ReflectionHelpers.getField(activity, "shopGoodsAdapter");
        waitFor(() -> adapter.getData().size() > 0, "shop goods");
        android.view.View share = new android.view.View(activity);
        share.setId(R.id.rl_share_darensm);
        try {
            adapter.getOnItemChildClickListener().onItemChildClick(adapter, share, 0);
            // the share panel offers the goods poster among the platforms
            waitForDialogText("生成海报");
        } finally {
            plainShareHandlers();
        }
    }

    @Test
    public void searchByKeywordListsTheMatchingGoods() {
        SearchGoodsActivity activity = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        GoodsAdapter adapter = ReflectionHelpers.getField(activity, "goodsAdapter");
        int all = ShopServer.store().collection("goods").size();
        waitFor(() -> adapter.getData().size() == all, "all goods");
        android.widget.EditText search = activity.findViewById(R.id.search_et);
        search.setText("纯棉");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> adapter.getData().size() == 1, "goods matching the keyword");
        assertEquals("纯棉T恤", adapter.getData().get(0).getTitle());
    }

    /** Job 47: from the share tab's goods promotion, a goods of the shop is recommended (UpdateNewGuiderProductRecomm). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void shopGoodsIsRecommended() throws Exception {
        Phone phone = openShop();
        try {
            waitForScreen(phone, "rl_share_darensm");
            assertTrue(phone.tap("tv_recommend_darensm"));
            waitForToast("推荐成功");
            waitFor(() -> findText(phone.top().getWindow().getDecorView(), "取消推荐") != null, "the row recommended");
        } finally {
            phone.close();
        }
    }

    /** Job 48: from the shop's goods screen, the shop decoration saves a new shop notice. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void editedShopNoticeIsSaved() throws Exception {
        Phone phone = openShop();
        try {
            phone.tap("my_shop_edit_tv");
            waitForTop(phone, GuiderShopEditActivity.class);
            waitForScreen(phone, "示例导购小店");
            phone.tap("ll_shopdynamic_dsedit");
            waitForTop(phone, GuiderShopDymicEditActivity.class);
            phone.type("shop_dymic_et", "新公告");
            phone.tap("toolbar_right_tv");
            phone.settle(1000);
            if (phone.top() instanceof GuiderShopDymicEditActivity) {
                // this phone opens a started screen twice; the first copy's result went to the second
                phone.type("shop_dymic_et", "新公告");
                phone.tap("toolbar_right_tv");
            }
            phone.settle(1000);
            waitForToast("保存成功");
            assertEquals("新公告", ShopServer.store().collection("guiders").get(0).getAsJsonObject().get("guiderIntroduction").getAsString());
        } finally {
            phone.close();
        }
    }

    /** The shop's goods screen, from the main screen's centre tab and its goods-promotion entry. */
    private static Phone openShop() throws InterruptedException {
        Phone phone = mainScreen();
        promotionTab(phone);
        phone.tap("share_promotion_tab_goods_promotion_rl");
        waitForTop(phone, MyNewShopActivity.class);
        return phone;
    }

    @Test
    public void couponGoodsAreListedByRecord() {
        Intent start = new Intent().putExtra("recordId", "5001").putExtra("isApplicableItem", "2");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, start).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        int all = ShopServer.store().collection("goods").size();
        waitFor(() -> list.getAdapter().getCount() == all, "coupon goods");
    }
}
