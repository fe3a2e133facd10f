/*
 * Drives the coupon screens under Robolectric: the mine tab's coupon library, issuing coupons and
 * their send records, a coupon's detail with the goods and stores it covers, a customer's coupons,
 * and a coupon sent from chat. The server starts once for the class. Before any test it gets one
 * extra coupon owned by another guider and one extra customer coupon owned by another customer,
 * and several tests check that these never show. Nothing reseeds between tests, so data one test
 * adds, such as a send record, stays for the tests after it. onCoupons, onChooseCustomer and
 * onCustomer walk the navigation and set the inherited phone field.
 */
package app.valrelin.view.coupon;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.sdk.rongyun.activity.ConversationActivity;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customer.CustomerInfoNewActivity;
import app.valrelin.view.send.VouchersChooseActivity;
import app.valrelin.view.store.GoodsListActivity;

import static app.valrelin.view.ScreenTestSupport.onMainScreen;
import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.shown;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupon jobs from the mine tab's coupons and the customer tab, against the shop server stand-in's seed coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CouponJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        ScreenTestSupport.startServer();
        // guider 1026's coupon and customer 李强's coupon, which guider 1024 and 王芳 don't have
        JsonObject othersCoupon = ShopServer.store().collection("coupons").get(0).getAsJsonObject().deepCopy();
        // A new id keeps the copy distinct from the seed coupon it was made from.
        othersCoupon.addProperty("couponId", 904);
        othersCoupon.addProperty("guiderId", 1026);
        othersCoupon.addProperty("couponName", "满500减100");
        othersCoupon.addProperty("title", "满500减100");
        ShopServer.store().collection("coupons").add(othersCoupon);
        JsonObject othersCustomerCoupon = ShopServer.store().collection("customerCoupons").get(0).getAsJsonObject().deepCopy();
        othersCustomerCoupon.addProperty("customerId", 3002);
        othersCustomerCoupon.addProperty("couponName", "满300减60");
        othersCustomerCoupon.addProperty("title", "满300减60");
        ShopServer.store().collection("customerCoupons").add(othersCustomerCoupon);
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    /** The mine tab's coupon library. */
    private VouchersActivity onCoupons() throws Exception {
        phone = onMainScreen();
        phone.tap("我的");
        phone.settle(1000);
        // the guider's own coupons that can be issued are counted
        assertTrue(phone.screen(), phone.screen().contains("mine_item_voucher_count_tv AppCompatTextView \"2\""));
        phone.tap("mine_voucher_rl");
        VouchersActivity screen = onTop(phone, VouchersActivity.class);
        shown(screen, "满100减20 50张");
        // guider 1026's coupon is not among them
        assertEquals(2, ((BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.rcv_voucher_list)).getAdapter()).getData().size());
        return screen;
    }

    /** The customer picker of a coupon to issue, from the library's issue dialog. */
    private ChooseCustomerActivity onChooseCustomer() throws Exception {
        onCoupons();
        // Opens the first coupon's issue dialog; its customer option leads to the picker.
        phone.tap("item_vouchers_list_send_btn");
        phone.tap("tv_issue_costomer");
        ChooseCustomerActivity screen = onTop(phone, ChooseCustomerActivity.class);
        shown(screen, "王芳");
        return screen;
    }

    /** The customer tab's first customer, 王芳. */
    private CustomerInfoNewActivity onCustomer() throws Exception {
        phone = onMainScreen();
        phone.tap("顾客");
        phone.settle(1000);
        phone.tap("portrait_iv");
        CustomerInfoNewActivity screen = onTop(phone, CustomerInfoNewActivity.class);
        phone.settle(1000);
        return screen;
    }

    /** The library's send records; a coupon issued to the guider page is confirmed; the history tab has the ended coupon only. */
    @Test
    public void libraryShowsItsRecordsAndIssuesACoupon() throws Exception {
        onCoupons();
        phone.tap("toolbar_right_tv");
        IssueRecordActivity records = onTop(phone, IssueRecordActivity.class);
        shown(records, "王芳");
        shown(records, "未使用");
        phone.back();
        onTop(phone, VouchersActivity.class);
        phone.tap("item_vouchers_list_send_btn");
        // Issuing to the guider page needs no customer and confirms with a toast.
        phone.tap("tv_issue_main");
        waitForToast("操作成功");
        // The history tab must list the ended coupon but not the current one.
        phone.tap("历史");
        waitForScreen(phone, "满200减50");
        assertFalse(phone.screen(), phone.screen().contains("满100减20"));
    }

    /** Issuing to a picked customer sends the coupon message, goes back to the library and joins the send records. */
    @Test
    public void chosenCustomersGetTheCoupon() throws Exception {
        onChooseCustomer();
        phone.tap("李强");
        // Sending to the picked customer issues the coupon as a group message.
        phone.tap("send_btn");
        waitForToast("发放成功");
        onTop(phone, VouchersActivity.class);
        JsonObject sent = ShopServer.store().lastRequest("SendNewGroupMsg");
        assertEquals("UC:CouponMessage", sent.get("ObjectName").getAsString());
        // The message goes out as the coupon message type, addressed to the picked customer's id.
        assertEquals("3002", sent.get("ToUsers").getAsString());
        phone.tap("toolbar_right_tv");
        // The new send appears in the library's records.
        shown(onTop(phone, IssueRecordActivity.class), "李强");
    }

    /** Rule: nothing is sent until a customer is picked. */
    @Test
    public void sendingWithoutCustomerIsRefused() throws Exception {
        ChooseCustomerActivity screen = onChooseCustomer();
        phone.tap("send_btn");
        // Read at once after the tap: the refusal is a toast, not a request.
        assertEquals("请选择顾客", ShadowToast.getTextOfLatestToast());
        phone.settle(300);
        assertSame(phone.screen(), screen, phone.top());
    }

    /** From the customer tab: the coupons a customer holds now; the one used is not among them. */
    @Test
    public void customerCouponsAreListed() throws Exception {
        onCustomer();
        phone.tap("card_voucher");
        shown(onTop(phone, VouchersCustomerActivity.class), "满100减20");
        assertFalse(phone.screen(), phone.screen().contains("9折券"));
        // The other customer's coupon added in server() must not appear.
        assertFalse(phone.screen(), phone.screen().contains("满300减60"));
    }

    /** A coupon's detail, then the goods it covers. */
    @Test
    public void couponDetailAndTheGoodsItCovers() throws Exception {
        onCoupons();
        phone.tap("满100减20");
        shown(onTop(phone, VoucherDetailNewActivity.class), "2026-01-01~2026-03-31");
        phone.tap("limit_range_rl");
        GoodsListActivity goods = onTop(phone, GoodsListActivity.class);
        // The goods list receives the coupon's id as a string extra.
        assertEquals("901", goods.getIntent().getStringExtra("recordId"));
        shown(goods, "纯棉T恤");
    }

    /**
     * A coupon's stores are asked for by the phone's last known place while a new fix is still coming.
     */
    @Test
    public void couponStoresAreAskedForByThePhonesPlace() throws Exception {
        LocationManager locations = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        onCoupons();
        phone.tap("满100减20");
        onTop(phone, VoucherDetailNewActivity.class);
        phone.settle(1000);
        // The fix is set before the detail opens and cleared before the stores open, so the
        // coordinates sent must come from the fix read in between.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        phone.tap("limit_store_rl");
        ApplyStoreActivity stores = onTop(phone, ApplyStoreActivity.class);
        shown(stores, "南京东路店");
        shown(stores, "上海市黄浦区南京东路1号");
        // the store's distance from where the phone is
        shown(stores, "2.2km");
        JsonObject asked = ShopServer.store().lastRequest("GetGuiderStoreListByCouponId");
        // Coordinates are sent as strings, exactly as set on the fix.
        assertEquals("121.47", asked.get("Longitude").getAsString());
        assertEquals("31.23", asked.get("Latitude").getAsString());
        // the fix that comes later asks for them again, by the new place
        phone.location(31.24, 121.48);
        phone.settle(1000);
        asked = ShopServer.store().lastRequest("GetGuiderStoreListByCouponId");
        // The latest request carries the new fix's coordinates.
        assertEquals("121.48", asked.get("Longitude").getAsString());
        assertEquals("31.24", asked.get("Latitude").getAsString());
    }

    /** A coupon given from the chat with a customer goes out as a coupon message. */
    @Test
    public void couponSentInChat() throws Exception {
        phone = onMainScreen();
        phone.tap("顾客");
        phone.settle(1000);
        phone.tap("王芳");
        onTop(phone, ConversationActivity.class);
        // Opens the chat's plugin panel, where the coupon entry is.
        phone.tap("rc_plugin_toggle");
        phone.tap("发券");
        shown(onTop(phone, VouchersChooseActivity.class), "满100减20");
        phone.tap("item_vouchers_list_send_btn");
        phone.tap("confirmBtn");
        waitForToast("群发送成功!");
        JsonObject sent = ShopServer.store().lastRequest("SendNewGroupMsg");
        assertEquals("UC:CouponMessage", sent.get("ObjectName").getAsString());
        // The message is addressed to the chat's customer by id.
        assertEquals("3001", sent.get("ToUsers").getAsString());
    }
}
