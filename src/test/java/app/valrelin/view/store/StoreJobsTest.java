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
import app.valrelin.model.javabean.H5.WebPageBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.H5.U1CityWebViewNewActivity;

import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForDialogText;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static app.valrelin.view.ScreenTestSupport.plainShareHandlers;
import static org.junit.Assert.assertEquals;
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

    @Test
    public void editedShopNoticeIsSaved() {
        Intent start = new Intent().putExtra("daRenShopName", "示例导购小店").putExtra("daRenShopInfo", "旧公告");
        GuiderShopEditActivity activity = Robolectric.buildActivity(GuiderShopEditActivity.class, start).setup().get();
        activity.findViewById(R.id.ll_shopdynamic_dsedit).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GuiderShopDymicEditActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, 3, new Intent().putExtra("daRenShopInfo", "新公告"));
        waitForToast("保存成功");
        assertEquals("新公告", ShopServer.store().collection("guiders").get(0).getAsJsonObject().get("guiderIntroduction").getAsString());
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
