/*
 * Runs order jobs from the mine tab's order list against ShopServer's seeded orders. Before each
 * test the seed is reseeded, so edits made through order(n) or added store purchases don't carry
 * into the next test. The helpers chain onto one another: onOrders opens the list from the main
 * screen, onOrderOf opens a customer's detail from it, and onCashier opens the unpaid order's
 * cashier from its detail. The payment tests drive PayActivity's lifecycle through Instrumentation
 * and read Robolectric shadows for its result code and the app's broadcasts. The WeChat answer is
 * sent through MMessageActV2 to WXPayEntryActivity.
 */
package app.valrelin.view.order;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.sp.CommonSp;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.H5.U1CityWebViewNewActivity;
import app.valrelin.view.customer.CustomerInfoNewActivity;
import app.valrelin.view.order.orderDetail.OrderDetailActivity;
import app.valrelin.view.order.orderList.OrdersListActivity;
import app.valrelin.view.order.orderOffline.OrderOfflineDetailActivity;
import app.valrelin.view.pay.PayActivity;
import app.valrelin.wxapi.WXPayEntryActivity;

import static app.valrelin.view.ScreenTestSupport.onMainScreen;
import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.reseed;
import static app.valrelin.view.ScreenTestSupport.scrollTo;
import static app.valrelin.view.ScreenTestSupport.shown;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order jobs from the mine tab's order list, against the shop server stand-in's seed orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OrderJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    /** Each test has the seed as it stands; a test may change it. */
    @Before
    public void seeded() throws Exception {
        // Runs before each test, so every test starts from the seed whatever the previous test
        // changed.
        reseed(null);
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** The stand-in's orders (801 shipped in two packages, 802 unpaid, 803 a return, 804 a refund), the n-th to change. */
    private static JsonObject order(int n) {
        // Returns the store's own record, so a change made through it alters what the server
        // answers next.
        return ShopServer.store().collection("orders").get(n).getAsJsonObject();
    }

    /** The mine tab's order list. */
    private OrdersListActivity onOrders() throws Exception {
        phone = onMainScreen();
        phone.tap("我的");
        phone.settle(1000);
        phone.tap("mine_customer_order_rl");
        OrdersListActivity screen = onTop(phone, OrdersListActivity.class);
        // The first order's summary line showing marks the list as loaded.
        shown(screen, "共 2 件商品，订单金额：￥298.00");
        return screen;
    }

    /** An order's detail, from its row on the order list. */
    private OrderDetailActivity onOrderOf(String customer) throws Exception {
        onOrders();
        // The customer's row may be below the first screen, so it is scrolled into view before the
        // tap.
        phone.scroll(customer);
        phone.tap(customer);
        return onTop(phone, OrderDetailActivity.class);
    }

    /** The online tab lists the guider's orders; the store tab lists store purchases, which open their (not POS) detail. */
    @Test
    public void ordersOnlineThenAStorePurchaseAndItsDetail() throws Exception {
        OrdersListActivity screen = onOrders();
        phone.tap("right_tab_tv");
        shown(screen, "门店消费记录仅显示业绩归属您的订单");
        phone.tap("2025-12-18");
        OrderOfflineDetailActivity store = onTop(phone, OrderOfflineDetailActivity.class);
        shown(store, "消费时间：2025-12-18 14:20:00");
        shown(store, "南京东路店");
        // 9101 is the seeded store purchase's record id, which the detail request sends.
        assertEquals("9101", ShopServer.store().lastRequest("GetGuiderStoreOrderDetail").get("RecordId").getAsString());
        // a purchase the server no longer finds: its error shows and the loading is gone from over the screen
        phone.back();
        onTop(phone, OrdersListActivity.class);
        // Gives the purchase an id the server no longer finds, so the next detail request gets an
        // error.
        ShopServer.store().collection("storeOrders").get(0).getAsJsonObject().addProperty("recordId", "9199");
        phone.tap("2025-12-18");
        onTop(phone, OrderOfflineDetailActivity.class);
        waitForToast("没有找到记录");
        // The latest dialog is the loading one, and it must be closed after the error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Store purchases past the first page (each a head, goods and foot row) load as the list is scrolled down. */
    @Test
    public void storePurchasesPastTheFirstPage() throws Exception {
        JsonArray purchases = ShopServer.store().collection("storeOrders");
        // Adds 10 copies, record ids 9102 to 9111, timed 2025-11-01 to 2025-11-10 (%02d pads the
        // day). Reaching the last one requires the list to load past its first page.
        for (int i = 1; i <= 10; i++) {
            JsonObject purchase = purchases.get(0).getAsJsonObject().deepCopy();
            purchase.addProperty("recordId", String.valueOf(9101 + i));
            purchase.addProperty("time", String.format("2025-11-%02d 10:00:00", i));
            purchases.add(purchase);
        }
        onOrders();
        phone.tap("right_tab_tv");
        scrollTo(phone, "2025-11-10");
    }

    /** An order's detail with its goods' titles, SKU and count, and its two packages. */
    @Test
    public void orderDetailAndItsPackages() throws Exception {
        OrderDetailActivity detail = onOrderOf("王芳");
        shown(detail, "订单编号：NO202512200001");
        waitForScreen(phone, "goods_title_tv AppCompatTextView \"纯棉T恤\"");
        String goods = phone.screen();
        assertTrue(goods, goods.contains("goods_sku_tv AppCompatTextView \"白色 M\"") && goods.contains("goods_num_tv AppCompatTextView \"x1\"")
                && goods.contains("goods_title_tv AppCompatTextView \"羊毛围巾\""));
        shown(detail, "上海市黄浦区南京东路1号");
        shown(detail, "已拆分为2个包裹发货");
        phone.scroll("logistics_cl");
        phone.tap("logistics_cl");
        MultiLogisticsDetailActivity packages = onTop(phone, MultiLogisticsDetailActivity.class);
        shown(packages, "快递单号：SF1000000001");
        shown(packages, "快递单号：YT2000000002");
        shown(packages, "派送中");
    }

    /** An order sent as one package shows its trace; one whose trace the server lacks shows the empty view. */
    @Test
    public void onePackagesTraceOrTheEmptyView() throws Exception {
        // Without its package list, order 801 counts as sent in one package. 802 gets an express
        // number the server has no trace for.
        order(0).remove("multiPackageList");
        order(1).addProperty("expressNo", "ZT3000000003");
        onOrderOf("王芳");
        phone.scroll("logistics_cl");
        phone.tap("logistics_cl");
        LogisticsDetailActivity logistics = onTop(phone, LogisticsDetailActivity.class);
        shown(logistics, "快递单号：SF1000000001");
        shown(logistics, "快递公司：顺丰速运");
        shown(logistics, "已签收");
        shown(logistics, "共1件商品");
        phone.back();
        phone.settle(300);
        // Two backs, from the trace to the detail and then to the list, with a settle in between.
        phone.back();
        onTop(phone, OrdersListActivity.class);
        phone.scroll("李强");
        phone.tap("李强");
        onTop(phone, OrderDetailActivity.class);
        phone.scroll("logistics_cl");
        phone.tap("logistics_cl");
        LogisticsDetailActivity none = onTop(phone, LogisticsDetailActivity.class);
        // The empty view turns VISIBLE once the trace request is answered, and the trace layout
        // stays GONE.
        waitFor(() -> none.findViewById(R.id.fragment_logistic_detail_empty_ll).getVisibility() == View.VISIBLE, "empty view");
        assertEquals(View.GONE, none.findViewById(R.id.fragment_logistic_detail_ll).getVisibility());
    }

    /** Push: the push SDK started with the app hands a tapped order notification to the app's handler, which opens the orders. */
    @Test
    public void tappedOrderNotificationOpensTheOrders() throws Exception {
        phone = onMainScreen();
        UMessage notification = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"新订单\",\"text\":\"您有新的订单\",\"after_open\":\"go_custom\",\"custom\":\"order\"},"
                + "\"extra\":{\"noti_type\":\"sendOrder\"}}"));
        // what the SDK does when the notification is tapped
        notification.clickOrDismiss = true;
        // Calls the click handler the app gave the push SDK when it started. noti_type sendOrder
        // is what leads it to open the order list.
        PushAgent.getInstance(App.getInstance()).getNotificationClickHandler().handleMessage(App.getInstance(), notification);
        onTop(phone, OrdersListActivity.class);
    }

    /** An order's detail, opened from the order list, closes. */
    @Test
    public void orderDetailCloses() throws Exception {
        OrderDetailActivity detail = onOrderOf("王芳");
        shown(detail, "订单编号：NO202512200001");
        // what the system runs when the screen is closed (the phone only reports a crash there)
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pause, stop and destroy run in the order the system uses; any exception thrown during
        // closing fails the test.
        system.callActivityOnPause(detail);
        system.callActivityOnStop(detail);
        system.callActivityOnDestroy(detail);
        assertTrue(detail.isDestroyed());
    }

    /** From the customer tab: a customer's online orders (not their returns and refunds), then their store purchases. */
    @Test
    public void customerSpendingOnlineAndInStore() throws Exception {
        phone = onMainScreen();
        phone.tap("顾客");
        phone.settle(1000);
        // Taps the first customer's portrait to open that customer's info screen.
        phone.tap("portrait_iv");
        onTop(phone, CustomerInfoNewActivity.class);
        phone.settle(1000);
        phone.tap("customer_expenditure_record_ll");
        CustExpenditrueRecordNewActivity screen = onTop(phone, CustExpenditrueRecordNewActivity.class);
        shown(screen, "订单号：NO202512200001");
        // A return's status must not appear among the customer's online orders.
        assertFalse(phone.screen(), phone.screen().contains("退货中"));
        phone.tap("门店消费");
        phone.settle(1000);
        shown(screen, "¥99.00");
    }

    /** The order list's return and refund tabs open a return's and a refund's detail; the refund's order opens from it. */
    @Test
    public void returnAndRefundDetails() throws Exception {
        OrdersListActivity list = onOrders();
        phone.tap("退货单");
        phone.settle(1000);
        shown(list, "退货中");
        // Tapping the row's status text opens that return's detail.
        phone.tap("退货中");
        RefundGoodsOrderDetailsActivity goods = onTop(phone, RefundGoodsOrderDetailsActivity.class);
        shown(goods, "退货单号：TH202512230001");
        shown(goods, "同意退货");
        phone.back();
        onTop(phone, OrdersListActivity.class);
        phone.tap("退款单");
        phone.settle(1000);
        shown(list, "退款中");
        phone.tap("退款中");
        RefundOrderDetailActivity refund = onTop(phone, RefundOrderDetailActivity.class);
        shown(refund, "退款单号：TK202512240001");
        shown(refund, "待退款");
        shown(refund, "查看退款关联订单");
        // the refund's order, opened from that refund, has no link back to it
        phone.tap("查看退款关联订单");
        OrderDetailActivity order = onTop(phone, OrderDetailActivity.class);
        shown(order, "下单顾客：王芳");
        // An order opened from its refund hides the link to its after-sales.
        assertEquals(View.GONE, order.findViewById(R.id.go_return_detail_tv).getVisibility());
    }

    /** An order with after-sales (801, the seed's) lists them from its detail. */
    @Test
    public void anOrdersAfterSalesAreListed() throws Exception {
        onOrderOf("王芳");
        phone.scroll("go_return_detail_tv");
        phone.tap("go_return_detail_tv");
        shown(onTop(phone, AfterSalesListActivity.class), "退款金额：￥99.00");
    }

    /** Error path: a return row without its id shows an error and opens nothing. */
    @Test
    public void aReturnWithoutItsIdIsNotOpened() throws Exception {
        // order(2) is 803, the return; blanking its goodsId leaves the row without the id it
        // needs.
        order(2).addProperty("goodsId", "");
        OrdersListActivity list = onOrders();
        phone.tap("退货单");
        phone.settle(1000);
        shown(list, "退货中");
        phone.tap("退货中");
        phone.settle(500);
        waitForToast("数据错误");
        // The list is still the very activity on top, so nothing was opened.
        assertSame(phone.screen(), list, phone.top());
    }

    /** The cashier of the unpaid order, from its detail. */
    private PayActivity onCashier() throws Exception {
        // 李强's order is 802, the unpaid one, so its detail shows the pay button.
        shown(onOrderOf("李强"), "待付款：");
        phone.scroll("go_pay_btn");
        phone.tap("go_pay_btn");
        return onTop(phone, PayActivity.class);
    }

    /**
     * The cashier lists the pay methods; paying asks the server for a pay order and hands it to the
     * payment SDK; no wallet app is here, so coming back the order is still unpaid: the status check opens
     * the failure page without the success broadcast.
     */
    @Test
    public void payLeavesTheOrderUnpaid() throws Exception {
        PayActivity screen = onCashier();
        shown(screen, "共购买1件商品");
        shown(screen, "¥59.00");
        shown(screen, "微信支付");
        shown(screen, "支付宝支付");
        phone.tap("pay_btn");
        // With no WeChat installed the app only shows a toast, but the pay-order request has
        // already been sent with the order number.
        waitForToast("请安装微信客户端");
        assertEquals("NO202511020001", ShopServer.store().lastRequest("SubmitNewGuiderPayOrderByOrderNo").get("OrderNo").getAsString());

        // the payment flow marks the order for a status check; the person leaves for the wallet and comes back
        CommonSp.put(screen, "EXTRA_GET_ORDER_STATUS", true);
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming stands in for the trip to the wallet and back; the resume is what
        // runs the status check the flag asks for.
        system.callActivityOnPause(screen);
        system.callActivityOnResume(screen);
        // Gives the status check 3.5 s before waiting for the cashier to finish.
        phone.settle(3500);
        waitFor(screen::isFinishing, "status check");
        assertNotEquals(2, shadowOf(screen).getResultCode());
        // No broadcast of any kind may carry ACTION_PAY_SUCCESS.
        for (Intent sent : shadowOf(App.getInstance()).getBroadcastIntents()) {
            assertNotEquals("ACTION_PAY_SUCCESS", sent.getAction());
        }
    }

    /**
     * Paying with WeChat (not on this phone), whose paid result reaches the app's WXPayEntryActivity:
     * the cashier announces the payment and opens the success page.
     */
    @Test
    public void weChatPaymentResultReachesTheCashier() throws Exception {
        shown(onCashier(), "微信支付");
        phone.tap("pay_btn");
        waitForToast("请安装微信客户端");
        // WeChat answers the payment request as it does on a phone that has it
        MMessageActV2.Args answer = new MMessageActV2.Args();
        // Addresses the answer to the app's own WXPayEntryActivity.
        answer.targetPkgName = App.getInstance().getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.token = "com.tencent.mm.openapi.token";
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        answer.bundle = new Bundle();
        paid.toBundle(answer.bundle);
        // The token goes both in the args and in the bundle under wx_token_key.
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(App.getInstance(), answer);
        // The success page opens as U1CityWebViewNewActivity.
        onTop(phone, U1CityWebViewNewActivity.class);
        boolean announced = false;
        // Any one broadcast carrying ACTION_PAY_SUCCESS is enough to count as announced.
        for (Intent sent : shadowOf(App.getInstance()).getBroadcastIntents()) {
            announced |= "ACTION_PAY_SUCCESS".equals(sent.getAction());
        }
        assertTrue(announced);
    }

    /** Rule: an order without an order number is not paid. */
    @Test
    public void payWithoutOrderNumberIsRefused() throws Exception {
        // Blanks taobaoTradeId on order 802, the field this test relies on for the order number;
        // with it empty the cashier refuses to pay.
        order(1).addProperty("taobaoTradeId", "");
        onCashier();
        phone.tap("pay_btn");
        waitForToast("订单编号为空");
    }
}
