package app.valrelin.view.order;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.sp.CommonSp;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import butterknife.internal.DebouncingOnClickListener;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.model.javabean.order.OrderOffLineBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.H5.U1CityWebViewNewActivity;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.order.orderDetail.OrderDetailActivity;
import app.valrelin.view.order.orderList.OrdersListActivity;
import app.valrelin.view.order.orderList.OrdersOfflineFragment;
import app.valrelin.view.order.orderOffline.OrderOfflineDetailActivity;
import app.valrelin.view.pay.PayActivity;
import app.valrelin.wxapi.WXPayEntryActivity;

import static app.valrelin.view.ScreenTestSupport.intent;
import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.shown;
import static app.valrelin.view.ScreenTestSupport.start;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order jobs 77-80 from their screens, against the shop server stand-in's seed orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OrderJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    @Before
    public void logIn() throws Exception {
        ScreenTestSupport.login();
        // ButterKnife's click debounce re-enables itself on the next main-loop pass, which the
        // end of an earlier test may have dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Job 77: the online tab lists the guider's orders; the store tab lists store purchases. */
    @Test
    public void ordersListOnlineThenStore() {
        OrdersListActivity screen = start(OrdersListActivity.class, intent(OrdersListActivity.class));
        shown(screen, "共 2 件商品，订单金额：￥298.00");
        screen.findViewById(R.id.right_tab_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment store = screen.getSupportFragmentManager().findFragmentByTag(OrdersOfflineFragment.class.getName());
        RecyclerView storeList = store.getView().findViewById(R.id.recycler_view);
        ScreenTestSupport.waitFor(() -> {
            for (Object row : ((BaseQuickAdapter) storeList.getAdapter()).getData()) {
                if ("南京东路店".equals(((OrderOffLineBean) row).getStoreName())) {
                    return true;
                }
            }
            return false;
        }, "the store purchase");
    }

    /** Job 78: order detail, its shipment, and a store purchase's detail. */
    @Test
    public void orderDetailLogisticsAndStorePurchase() {
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra("detail_orderId", "801"));
        shown(detail, "订单编号：NO202512200001");
        shown(detail, "上海市黄浦区南京东路1号");
        shown(detail, "已拆分为2个包裹发货");

        // The order went out in two packages: one page per package.
        detail.findViewById(R.id.logistics_cl).performClick();
        Intent packagesIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MultiLogisticsDetailActivity.class.getName(), packagesIntent.getComponent().getClassName());
        MultiLogisticsDetailActivity packages = start(MultiLogisticsDetailActivity.class, packagesIntent);
        shown(packages, "快递单号：SF1000000001");
        shown(packages, "快递单号：YT2000000002");
        shown(packages, "派送中");

        LogisticsDetailActivity logistics = start(LogisticsDetailActivity.class,
                intent(LogisticsDetailActivity.class).putExtra("key_order_id", "801"));
        shown(logistics, "快递单号：SF1000000001");
        shown(logistics, "快递公司：顺丰速运");
        shown(logistics, "已签收");
        shown(logistics, "共1件商品");

        OrderOfflineDetailActivity store = start(OrderOfflineDetailActivity.class,
                intent(OrderOfflineDetailActivity.class).putExtra("recordId", "9101"));
        shown(store, "消费时间：2025-12-18 14:20:00");
        shown(store, "南京东路店");
    }

    /** Job 78, error path: an order without a shipment shows the empty view instead of the trace. */
    @Test
    public void logisticsOfUnknownOrderShowsEmptyView() {
        LogisticsDetailActivity logistics = start(LogisticsDetailActivity.class,
                intent(LogisticsDetailActivity.class).putExtra("key_order_id", "999"));
        ScreenTestSupport.waitFor(() -> {
            View empty = logistics.findViewById(R.id.fragment_logistic_detail_empty_ll);
            return empty != null && empty.getVisibility() == View.VISIBLE;
        }, "empty view");
        assertEquals(View.GONE, logistics.findViewById(R.id.fragment_logistic_detail_ll).getVisibility());
    }

    /** Job 29 (from the order screens): a customer's online orders, then their store purchases. */
    @Test
    public void customerSpendingOnlineAndInStore() {
        CustExpenditrueRecordNewActivity screen = start(CustExpenditrueRecordNewActivity.class,
                intent(CustExpenditrueRecordNewActivity.class).putExtra("customerId", 3001).putExtra("nickName", "王芳"));
        shown(screen, "订单号：NO202512200001");
        ((ViewPager) screen.findViewById(R.id.vp_cost_record)).setCurrentItem(1);
        shown(screen, "¥158.00");
    }

    /** Job 79: the after-sales tabs, a refund and a return with their status texts. */
    @Test
    public void afterSalesRefundAndReturnDetails() {
        AfterSalesListActivity list = start(AfterSalesListActivity.class, intent(AfterSalesListActivity.class));
        shown(list, "退款金额：￥99.00");

        RefundOrderDetailActivity refund = start(RefundOrderDetailActivity.class,
                intent(RefundOrderDetailActivity.class).putExtra("MONEY_ID", "6001"));
        shown(refund, "退款单号：TK202512240001");
        shown(refund, "待退款");
        shown(refund, "查看退款关联订单");

        RefundGoodsOrderDetailsActivity goods = start(RefundGoodsOrderDetailsActivity.class,
                intent(RefundGoodsOrderDetailsActivity.class).putExtra("GOODS_ID", "5001"));
        shown(goods, "退货单号：TH202512230001");
        shown(goods, "同意退货");
    }

    /** Job 79, error path: a return screen opened without its id closes with a toast. */
    @Test
    public void returnDetailWithoutIdCloses() {
        RefundGoodsOrderDetailsActivity goods = start(RefundGoodsOrderDetailsActivity.class,
                intent(RefundGoodsOrderDetailsActivity.class));
        assertTrue(goods.isFinishing());
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 80: from an unpaid order's detail the cashier lists the pay methods; paying asks the
     * server for a pay order and hands it to the payment SDK; no wallet app is here, so the order
     * stays unpaid and the status check opens the failure page without the success broadcast.
     */
    @Test
    public void payLeavesTheOrderUnpaid() {
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra("detail_orderId", "802"));
        shown(detail, "待付款：");
        detail.findViewById(R.id.go_pay_btn).performClick();
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, payIntent).setup();
        PayActivity screen = controller.get();
        shown(screen, "共购买1件商品");
        shown(screen, "¥59.00");
        shown(screen, "微信支付");
        shown(screen, "支付宝支付");

        screen.findViewById(R.id.pay_btn).performClick();
        waitForToast("请安装微信客户端");

        CommonSp.put(screen, "EXTRA_GET_ORDER_STATUS", true);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ScreenTestSupport.waitFor(screen::isFinishing, "status check");
        assertNotEquals(2, shadowOf(screen).getResultCode());
        for (Intent sent : shadowOf(App.getInstance()).getBroadcastIntents()) {
            assertNotEquals("ACTION_PAY_SUCCESS", sent.getAction());
        }
    }

    /** Job 80, rule: without an order number the cashier refuses to pay. */
    @Test
    public void payWithoutOrderNumberIsRefused() {
        PayActivity screen = start(PayActivity.class, intent(PayActivity.class));
        screen.findViewById(R.id.pay_btn).performClick();
        assertEquals("订单编号为空", ShadowToast.getTextOfLatestToast());
    }

    /** The phone on the mine tab's order list. */
    private static Phone onOrders() throws Exception {
        Phone phone = ScreenTestSupport.onMainScreen();
        phone.tap("我的");
        phone.settle(1000);
        phone.tap("mine_customer_order_rl");
        onTop(phone, OrdersListActivity.class);
        phone.settle(1000);
        return phone;
    }

    /** Job 78: a store purchase tapped on the order list opens its detail. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void storePurchaseOpensItsDetail() throws Exception {
        Phone phone = onOrders();
        try {
            phone.tap("right_tab_tv");
            phone.settle(1000);
            phone.tap("2025-12-18");
            shown(onTop(phone, OrderOfflineDetailActivity.class), "南京东路店");
            assertEquals("9101", ShopServer.store().lastRequest("GetGuiderStoreOrderDetail").get("RecordId").getAsString());
        } finally {
            phone.close();
        }
    }

    /**
     * Job 80: paying an unpaid order with WeChat from the mine tab's orders; WeChat (not on this
     * phone) hands the paid result to the app's WXPayEntryActivity, and the cashier announces the
     * payment and opens the success page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void weChatPaymentResultReachesTheCashier() throws Exception {
        Phone phone = ScreenTestSupport.mainScreen();
        try {
            phone.tap("我的");
            phone.settle(1000);
            phone.tap("mine_customer_order_rl");
            ScreenTestSupport.waitForTop(phone, OrdersListActivity.class);
            ScreenTestSupport.waitForScreen(phone, "customers_order_all_price_tv");
            // a finger swipes the list up until the unpaid order shows
            for (int i = 0; i < 10 && !phone.tap("帆布包"); i++) {
                ((RecyclerView) phone.top().findViewById(R.id.recycler_view)).scrollBy(0, 150);
                phone.settle(300);
            }
            ScreenTestSupport.waitForTop(phone, OrderDetailActivity.class);
            ScreenTestSupport.waitForScreen(phone, "go_pay_btn");
            phone.tap("go_pay_btn");
            ScreenTestSupport.waitForTop(phone, PayActivity.class);
            ScreenTestSupport.waitForScreen(phone, "pay_check");
            phone.tap("pay_btn");
            waitForToast("请安装微信客户端");
            // WeChat answers the payment request as it does on a phone that has it
            MMessageActV2.Args answer = new MMessageActV2.Args();
            answer.targetPkgName = App.getInstance().getPackageName();
            answer.targetClassName = WXPayEntryActivity.class.getName();
            answer.token = "com.tencent.mm.openapi.token";
            PayResp paid = new PayResp();
            paid.errCode = BaseResp.ErrCode.ERR_OK;
            answer.bundle = new Bundle();
            paid.toBundle(answer.bundle);
            answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.send(App.getInstance(), answer);
            ScreenTestSupport.waitForTop(phone, U1CityWebViewNewActivity.class);
            boolean announced = false;
            for (Intent sent : shadowOf(App.getInstance()).getBroadcastIntents()) {
                announced |= "ACTION_PAY_SUCCESS".equals(sent.getAction());
            }
            assertTrue(announced);
        } finally {
            phone.close();
        }
    }

    /** Job 78: an order's detail, opened from the order list, closes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void orderDetailCloses() throws Exception {
        Phone phone = onOrders();
        try {
            phone.tap("王芳");
            OrderDetailActivity detail = onTop(phone, OrderDetailActivity.class);
            shown(detail, "订单编号：NO202512200001");
            // what the system runs when the screen is closed (the phone only reports a crash there)
            Instrumentation system = InstrumentationRegistry.getInstrumentation();
            system.callActivityOnPause(detail);
            system.callActivityOnStop(detail);
            system.callActivityOnDestroy(detail);
            assertTrue(detail.isDestroyed());
        } finally {
            phone.close();
        }
    }

    /** Push: the push SDK started with the app hands a tapped order notification to the app's handler, which opens the orders. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tappedOrderNotificationOpensTheOrders() throws Exception {
        Phone phone = ScreenTestSupport.mainScreen();
        try {
            UMessage notification = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                    + "\"body\":{\"title\":\"新订单\",\"text\":\"您有新的订单\",\"after_open\":\"go_custom\",\"custom\":\"order\"},"
                    + "\"extra\":{\"noti_type\":\"sendOrder\"}}"));
            // what the SDK does when the notification is tapped
            notification.clickOrDismiss = true;
            PushAgent.getInstance(App.getInstance()).getNotificationClickHandler().handleMessage(App.getInstance(), notification);
            ScreenTestSupport.waitForTop(phone, OrdersListActivity.class);
        } finally {
            phone.close();
        }
    }
}
