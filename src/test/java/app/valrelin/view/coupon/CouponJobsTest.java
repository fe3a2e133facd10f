package app.valrelin.view.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.utils.json.JsonUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.model.javabean.coupon.CashCouponBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.send.VouchersChooseActivity;
import app.valrelin.view.store.GoodsListActivity;

import static app.valrelin.view.ScreenTestSupport.intent;
import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.shown;
import static app.valrelin.view.ScreenTestSupport.start;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupon jobs 55-57 from their screens, against the shop server stand-in's seed coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CouponJobsTest {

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

    private static CashCouponBean seedCoupon() {
        return JsonUtils.getInstance().fromJson("{\"recordId\":\"901\",\"couponName\":\"满100减20\",\"couponType\":1,"
                + "\"couponValue\":\"20\",\"remainNum\":50,\"sendStartTime\":\"2025-01-01\"}", CashCouponBean.class);
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity screen, String text) {
        View view = shown(screen, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Job 55: the coupon library lists the coupons; issuing one to the guider page is confirmed. */
    @Test
    public void libraryListsCouponsAndIssuesOne() {
        VouchersActivity screen = start(VouchersActivity.class, intent(VouchersActivity.class));
        shown(screen, "满100减20 50张");
        screen.findViewById(R.id.item_vouchers_list_send_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_issue_main).performClick();
        waitForToast("操作成功");
    }

    /** Job 55: issuing to picked customers sends the coupon message and closes with RESULT_OK. */
    @Test
    public void chosenCustomersGetTheCoupon() {
        ChooseCustomerActivity screen = start(ChooseCustomerActivity.class,
                intent(ChooseCustomerActivity.class).putExtra("CashCouponBean", seedCoupon()));
        tapRow(screen, "王芳");
        screen.findViewById(R.id.send_btn).performClick();
        waitForToast("发放成功");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Job 55: a coupon issued to a picked customer joins the send records. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void issuedCouponJoinsTheSendRecords() {
        ChooseCustomerActivity screen = start(ChooseCustomerActivity.class,
                intent(ChooseCustomerActivity.class).putExtra("CashCouponBean", seedCoupon()));
        tapRow(screen, "李强");
        screen.findViewById(R.id.send_btn).performClick();
        waitForToast("发放成功");
        shown(start(IssueRecordActivity.class, intent(IssueRecordActivity.class)), "李强");
    }

    /** Job 55, rule: nothing is sent until a customer is picked. */
    @Test
    public void sendingWithoutCustomerIsRefused() {
        ChooseCustomerActivity screen = start(ChooseCustomerActivity.class,
                intent(ChooseCustomerActivity.class).putExtra("CashCouponBean", seedCoupon()));
        shown(screen, "王芳");
        screen.findViewById(R.id.send_btn).performClick();
        assertEquals("请选择顾客", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** Job 55: the send records. */
    @Test
    public void issueRecordsAreListed() {
        IssueRecordActivity screen = start(IssueRecordActivity.class, intent(IssueRecordActivity.class));
        shown(screen, "王芳");
        shown(screen, "未使用");
    }

    /** Job 29 (from the coupon screens): the coupons a customer holds. */
    @Test
    public void customerCouponsAreListed() {
        VouchersCustomerActivity screen = start(VouchersCustomerActivity.class,
                intent(VouchersCustomerActivity.class).putExtra("customerId", 3001));
        shown(screen, "满100减20");
    }

    /** Job 56: coupon detail, then the stores where it applies and the goods it covers. */
    @Test
    public void couponDetailAndItsStores() {
        VoucherDetailNewActivity detail = start(VoucherDetailNewActivity.class, intent(VoucherDetailNewActivity.class)
                .putExtra("CouponType", 1).putExtra("recordId", "901").putExtra("VOUCHER_LIST_TYPE", 1));
        shown(detail, "2026-01-01~2026-03-31");

        detail.findViewById(R.id.limit_store_rl).performClick();
        Intent storesIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyStoreActivity.class.getName(), storesIntent.getComponent().getClassName());
        ApplyStoreActivity stores = start(ApplyStoreActivity.class, storesIntent);
        shown(stores, "南京东路店");
        shown(stores, "上海市黄浦区南京东路1号");

        detail.findViewById(R.id.limit_range_rl).performClick();
        Intent goodsIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goodsIntent.getComponent().getClassName());
        assertEquals("901", goodsIntent.getStringExtra("recordId"));
        GoodsListActivity goods = start(GoodsListActivity.class, goodsIntent);
        shown(goods, "纯棉T恤");
    }

    /** Job 57: a coupon given to one customer from the chat goes out as a coupon message. */
    @Test
    public void couponSentInChat() {
        VouchersChooseActivity screen = start(VouchersChooseActivity.class,
                intent(VouchersChooseActivity.class).putExtra("customerId", 3001));
        shown(screen, "满100减20");
        screen.findViewById(R.id.item_vouchers_list_send_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirmBtn).performClick();
        waitForToast("群发送成功!");
    }

    /**
     * Job 56: a coupon's stores, from the mine tab's coupons, are asked for by the phone's last known place
     * while a new fix is still coming.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void couponStoresAreAskedForByThePhonesPlace() throws Exception {
        LocationManager locations = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Phone phone = ScreenTestSupport.onMainScreen();
        try {
            phone.tap("我的");
            phone.settle(1000);
            phone.tap("mine_voucher_rl");
            onTop(phone, VouchersActivity.class);
            phone.settle(1000);
            phone.tap("满100减20");
            onTop(phone, VoucherDetailNewActivity.class);
            phone.settle(1000);
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
            phone.tap("limit_store_rl");
            shown(onTop(phone, ApplyStoreActivity.class), "南京东路店");
            JsonObject asked = ShopServer.store().lastRequest("GetGuiderStoreListByCouponId");
            assertEquals("121.47", asked.get("Longitude").getAsString());
            assertEquals("31.23", asked.get("Latitude").getAsString());
        } finally {
            phone.close();
        }
    }
}
