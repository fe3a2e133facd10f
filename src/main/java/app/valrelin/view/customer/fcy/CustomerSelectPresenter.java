/*
 * Fetches the customers a guider can pick from and adds the picked ones to a static group. Both
 * list loads always ask for page 1 and keep no paging state. They share ListCallback, which parses
 * the answer and hands it to the view, or hands null on error.
 */
package app.valrelin.view.customer.fcy;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.FcyCustomerListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

/**
 * Customers to pick from (all of the guider's, or those a group does not hold yet) and adding the
 * picked ones to a group. The selection page shows one list, so each load asks for one large page.
 */
public class CustomerSelectPresenter extends BasePresenter<CustomerSelectContract.CustomerSelectView> {
    /**
     * Page size of every list request; with page 1 fixed, customers past this count are never
     * requested.
     */
    private static final int ALL = 1000;

    public CustomerSelectPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
    }

    public void getGroupCustomerList(String groupId, String keyword) {
        // A null group id or keyword is turned into an empty string, so the API never receives
        // null for either.
        ShopSupportApi.getInstance().getFilterCustomerListWithGroupId(groupId == null ? "" : groupId, 1, ALL,
                keyword == null ? "" : keyword, new ListCallback());
    }

    public void getCustomerList(String keyword) {
        // Scoped by the current guider's id from AppConfig; the keyword gets the same
        // null-to-empty treatment as in getGroupCustomerList.
        ShopSupportApi.getInstance().getGuiderCustomerList(AppConfig.getGuider().getGuiderId(), 1, ALL,
                keyword == null ? "" : keyword, 0, 0, new ListCallback());
    }

    public void addCustomersToGroup(String groupId, String groupName, String customerIds) {
        // groupName is sent along with the id; the view hears only of success, and only while it
        // is attached.
        ShopSupportApi.getInstance().addCustomerToStaticGroup(AppConfig.getGuider().getGuiderId(), groupId, groupName,
                customerIds, new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        if (getView() != null) {
                            getView().onGroupAddSuccess();
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                    }
                });
    }

    private class ListCallback extends ApiCallback {
        ListCallback() {
            super(mContext, true);
        }

        @Override
        public void onResult(JsonResponse response) throws Exception {
            // Parsing runs before the view check, so a detached view simply drops the parsed list.
            FcyCustomerListBean listBean = JsonUtils.getInstance().fromJson(response.getResult(), FcyCustomerListBean.class);
            if (getView() != null) {
                getView().showCustomers(listBean);
            }
        }

        @Override
        public void onError(int statusCode) {
            // A failed load still reaches the view, so it can end whatever loading state it shows.
            if (getView() != null) {
                getView().showCustomers(null);
            }
        }
    }
}
