/*
 * Drives the customer tab on a Robolectric phone to list a label's customers, add one and remove
 * another, and remove a group member, then checks both the screen and the requests the local shop
 * server recorded. One server is started for the whole class and restarted on the same port before
 * each test, followed by a fresh login. The third test skips the screens: it calls the manager
 * presenter directly with a recording view and points the app at a closed port, so the load must
 * fail.
 */
package app.valrelin.view.customer.fcy;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.FcyCustomerListBean;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customerGroup.CustomerGroupActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Jobs from the customer tab: the customers of a label or a group, adding and removing them; and a failed
 * load in the manager's presenter. Against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CustomerLinkJobsTest {

    /**
     * Port of the class-wide server, kept so each test's restart reuses the address the app was
     * configured with.
     */
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    /** Each test starts from the seed data, on the address the app was given. */
    @Before
    public void logIn() throws Exception {
        // Restarting before logging in gives every test the same starting data, whatever an
        // earlier test added or removed.
        ShopServer.start(port);
        ScreenTestSupport.login();
    }

    /** What the manager's presenter told its view. */
    private static class FakeView implements CustomerManagerContract.CustomerManagerView {
        /**
         * Every list passed to showCustomerList, in call order; a null element records a call that
         * carried no list.
         */
        final List<FcyCustomerListBean> lists = new ArrayList<>();

        @Override
        public void showCustomerList(FcyCustomerListBean customerList, boolean isSearch) {
            lists.add(customerList);
        }

        @Override
        public void onDeleteCustomerSuccess() {
        }

        @Override
        public void onAddCustomerSuccess() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showToast(String msg) {
        }

        @Override
        public void showRequestLoading() {
        }

        @Override
        public void dismissRequestLoading() {
        }

        @Override
        public void onRequestError(String msg) {
        }
    }

    /** A label's customers; one is picked and added to the label, another removed from it. */
    @Test
    public void labelCustomersAreListedAddedAndRemoved() throws Exception {
        Phone phone = customerTab();
        try {
            phone.tap("customer_label_rl");
            ScreenTestSupport.onTop(phone, CustomerLabelActivity.class);
            ScreenTestSupport.waitForScreen(phone, "新品关注");
            // Brings the row indexed main_cl#2 into view so the tap below lands on the last
            // main_cl row then visible.
            ScreenTestSupport.scrollTo(phone, "main_cl#2");
            phone.tap(ScreenTestSupport.lastInSight(phone, "main_cl"));
            ScreenTestSupport.onTop(phone, CustomerManagerActivity.class);
            ScreenTestSupport.waitForScreen(phone, "李强");
            phone.tap("addcustomer_ll");
            ScreenTestSupport.onTop(phone, CustomerSelectActivity.class);
            ScreenTestSupport.waitForScreen(phone, "赵磊");
            // Ticks one customer by row index; the toolbar action then submits the pick and
            // returns to the manager screen.
            phone.tap("select_iv#4");
            phone.tap("toolbar_right_tv");
            ScreenTestSupport.onTop(phone, CustomerManagerActivity.class);
            ScreenTestSupport.waitForScreen(phone, "toast: 添加顾客成功");
            // Finding the added name by scrolling shows it was really listed, not only that the
            // toast appeared.
            ScreenTestSupport.scrollTo(phone, "赵磊");

            ScreenTestSupport.scrollTo(phone, "李强");
            phone.tap("remove_tv");
            // Gives the confirmation dialog time to appear before its delete button is tapped.
            phone.settle(300);
            phone.tap("tv_del_del");
            ScreenTestSupport.waitForGone(phone, "李强");
            // The screen dump is the failure message; the removed row must no longer be reachable
            // by scrolling, while the next step checks that another member is still listed.
            assertFalse(phone.screen(), phone.scroll("李强"));
            ScreenTestSupport.scrollTo(phone, "陈静");
            // The last delete-tag request must carry label 502 and only the removed customer's id,
            // 3002, both read as strings.
            JsonObject sent = ShopServer.store().lastRequest("SubmitDeleteTagCustomer");
            assertEquals("502", sent.get("TagId").getAsString());
            assertEquals("3002", sent.get("CustomerIds").getAsString());
        } finally {
            // Closed in finally, so a failed step does not leave this phone open for the next
            // test.
            phone.close();
        }
    }

    /** A customer removed from a group leaves that group only. */
    @Test
    public void groupCustomersAreRemovedFromThatGroupOnly() throws Exception {
        Phone phone = customerTab();
        try {
            phone.tap("customer_group_rl");
            ScreenTestSupport.onTop(phone, CustomerGroupActivity.class);
            ScreenTestSupport.waitForScreen(phone, "潜在顾客");
            phone.tap("潜在顾客");
            ScreenTestSupport.onTop(phone, CustomerManagerActivity.class);
            ScreenTestSupport.waitForScreen(phone, "陈静");
            phone.tap("remove_tv");
            phone.settle(300);
            phone.tap("tv_del_del");
            ScreenTestSupport.waitForGone(phone, "陈静");
            // Removal from a group goes through its own request, and its GroupId of 602 shows that
            // only the tapped group was targeted.
            assertEquals("602", ShopServer.store().lastRequest("DelGoupCustomer").get("GroupId").getAsString());
        } finally {
            phone.close();
        }
    }

    /** The phone on the customer tab. */
    private static Phone customerTab() throws Exception {
        Phone phone = ScreenTestSupport.onMainScreen();
        phone.tap("顾客");
        // Waiting for the label row confirms the tab has switched before the caller taps anything
        // on it.
        ScreenTestSupport.waitForScreen(phone, "customer_label_rl");
        return phone;
    }

    /** The manager's presenter: a failed load gives its view no list and keeps the page. */
    @Test
    public void aFailedLoadGivesTheViewNothingAndKeepsThePage() throws Exception {
        FakeView view = new FakeView();
        CustomerPresenter presenter = new CustomerPresenter(App.getInstance());
        presenter.attachView(view);
        int closedPort;
        // Port 0 lets the system pick a free port; the socket is closed when the block ends, so
        // nothing listens there and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // AppConfig.shopSupportUrl is static and shared by all tests, so the old value is kept and
        // put back in finally; otherwise later tests would reach the dead port.
        String address = AppConfig.shopSupportUrl;
        AppConfig.shopSupportUrl = "http://127.0.0.1:" + closedPort + "/shopSupport";
        try {
            presenter.loadTagCustomers(true, "501");
            // The load finishes in the background, so the test waits for the single callback
            // instead of checking at once.
            ScreenTestSupport.waitFor(() -> view.lists.size() == 1, "failed load");
        } finally {
            AppConfig.shopSupportUrl = address;
        }
        // The one callback the view received carries null, not a list.
        assertNull(view.lists.get(0));
        // The page index is still 1, so a failed first load does not move paging forward.
        assertEquals(1, presenter.getIndexPage());
    }
}
