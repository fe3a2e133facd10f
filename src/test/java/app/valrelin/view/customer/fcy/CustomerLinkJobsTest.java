package app.valrelin.view.customer.fcy;

import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONArray;
import org.json.JSONObject;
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

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.App;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.FcyCustomerBean;
import app.valrelin.model.javabean.customer.FcyCustomerListBean;
import app.valrelin.view.ScreenTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 30 and 32/33 below the screens: the customers of a label or a group, adding and removing them,
 * and a new group made from picked customers, through the presenters and the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CustomerLinkJobsTest {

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
        ShopServer.start(port);
        ScreenTestSupport.login();
    }

    /** What the manager and selection presenters told their view. */
    private static class FakeView implements CustomerManagerContract.CustomerManagerView, CustomerSelectContract.CustomerSelectView {
        final List<FcyCustomerListBean> lists = new ArrayList<>();
        int deleted;
        int added;
        int groupsAdded;

        @Override
        public void showCustomerList(FcyCustomerListBean customerList, boolean isSearch) {
            lists.add(customerList);
        }

        @Override
        public void showCustomers(FcyCustomerListBean listBean) {
            lists.add(listBean);
        }

        @Override
        public void onDeleteCustomerSuccess() {
            deleted++;
        }

        @Override
        public void onAddCustomerSuccess() {
            added++;
        }

        @Override
        public void onGroupAddSuccess() {
            groupsAdded++;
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

    private static List<String> ids(List<FcyCustomerBean> customers) {
        List<String> ids = new ArrayList<>();
        if (customers != null) {
            for (FcyCustomerBean customer : customers) {
                ids.add(customer.getCustomerId());
            }
        }
        return ids;
    }

    private static CustomerPresenter managerPresenter(FakeView view) {
        CustomerPresenter presenter = new CustomerPresenter(App.getInstance());
        presenter.attachView(view);
        return presenter;
    }

    private static List<String> tagCustomers(String tagId) {
        FakeView view = new FakeView();
        managerPresenter(view).loadTagCustomers(true, tagId);
        ScreenTestSupport.waitFor(() -> view.lists.size() == 1, "customers of label " + tagId);
        return ids(view.lists.get(0).getTagCustomerList());
    }

    private static List<String> groupCustomers(String groupId) {
        FakeView view = new FakeView();
        managerPresenter(view).loadGroupCustomers(true, groupId);
        ScreenTestSupport.waitFor(() -> view.lists.size() == 1, "customers of group " + groupId);
        return ids(view.lists.get(0).getGuiderCustomerList());
    }

    @Test
    public void labelCustomersAreListedAddedAndRemoved() {
        assertEquals(List.of("3002", "3003"), tagCustomers("502"));

        FakeView view = new FakeView();
        CustomerPresenter presenter = managerPresenter(view);
        presenter.addTagCustomers("502", "3004", "新品关注");
        ScreenTestSupport.waitFor(() -> view.added == 1, "customer added to the label");
        assertEquals(List.of("3002", "3003", "3004"), tagCustomers("502"));

        presenter.removeTagCustomers("502", "3002,3004");
        ScreenTestSupport.waitFor(() -> view.deleted == 1, "customers removed from the label");
        assertEquals(List.of("3003"), tagCustomers("502"));
    }

    @Test
    public void groupCustomersAreRemovedFromThatGroupOnly() {
        assertTrue(groupCustomers("602").contains("3003"));
        FakeView view = new FakeView();
        managerPresenter(view).removeGroupCustomers("602", "3003");
        ScreenTestSupport.waitFor(() -> view.deleted == 1, "customer removed from the group");
        assertFalse(groupCustomers("602").contains("3003"));
    }

    @Test
    public void pickedCustomersMakeANewStaticGroup() throws Exception {
        FakeView view = new FakeView();
        CustomerSelectPresenter presenter = new CustomerSelectPresenter(App.getInstance());
        presenter.attachView(view);

        presenter.getCustomerList("");
        ScreenTestSupport.waitFor(() -> view.lists.size() == 1, "customers to pick from");
        assertEquals(List.of("3001", "3002", "3003", "3004"), ids(view.lists.get(0).getGuiderCustomerList()));

        presenter.addCustomersToGroup("0", "周末到店", "3001,3004");
        ScreenTestSupport.waitFor(() -> view.groupsAdded == 1, "group made");

        final JSONArray[] groups = new JSONArray[1];
        ShopSupportApi.getInstance().getGuiderGroupList(1024, 1, 20, 0, new ApiCallback(App.getInstance()) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                groups[0] = new JSONObject(response.getResult()).getJSONArray("groupList");
            }

            @Override
            public void onError(int statusCode) {
            }
        });
        ScreenTestSupport.waitFor(() -> groups[0] != null, "group list");
        String newGroupId = null;
        for (int i = 0; i < groups[0].length(); i++) {
            if ("周末到店".equals(groups[0].getJSONObject(i).getString("groupName"))) {
                newGroupId = groups[0].getJSONObject(i).getString("groupId");
            }
        }
        assertTrue("new group listed", newGroupId != null);
        assertEquals(List.of("3001", "3004"), groupCustomers(newGroupId));
    }

    @Test
    public void aFailedLoadGivesTheViewNothingAndKeepsThePage() throws Exception {
        FakeView view = new FakeView();
        CustomerPresenter presenter = managerPresenter(view);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String address = AppConfig.shopSupportUrl;
        AppConfig.shopSupportUrl = "http://127.0.0.1:" + closedPort + "/shopSupport";
        try {
            presenter.loadTagCustomers(true, "501");
            ScreenTestSupport.waitFor(() -> view.lists.size() == 1, "failed load");
        } finally {
            AppConfig.shopSupportUrl = address;
        }
        assertNull(view.lists.get(0));
        assertEquals(1, presenter.getIndexPage());
    }
}
