/*
 * Loads and edits the customer list of the customer manager screen, for either a set of tag ids or
 * a group. Both load paths share the paging state kept by BasePresenter. A refresh resets that
 * state before the request, and the shared ListCallback advances it after a page arrives. The
 * callback then hands the list to the view with the refresh flag. Add and remove calls tell the
 * view only when they succeed.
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
 * Customers of one label or one group for the customer manager screen: paged loads, adding and
 * removing customers.
 */
public class CustomerPresenter extends BasePresenter<CustomerManagerContract.CustomerManagerView> {

    public CustomerPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
    }

    public void loadTagCustomers(final boolean isRefresh, String tagIds) {
        // The reset has to happen before getIndexPage() is read below, so a refresh starts from
        // the initial page. A load-more keeps the index that the last arrived page left.
        if (isRefresh) {
            resetPage();
        }
        ShopSupportApi.getInstance().getGuiderTagCustomerList(tagIds, getIndexPage(), getPageSize(), new ListCallback(isRefresh));
    }

    public void loadGroupCustomers(final boolean isRefresh, String groupId) {
        if (isRefresh) {
            resetPage();
        }
        // Unlike the tag list, the group list is scoped by the current guider's id, read from
        // AppConfig at call time.
        ShopSupportApi.getInstance().getCustomerListWithGroupId(AppConfig.getGuider().getGuiderId(), groupId,
                getIndexPage(), getPageSize(), new ListCallback(isRefresh));
    }

    public void removeTagCustomers(String tagIds, String customerIds) {
        // tagIds and customerIds are passed through unchanged. Success reaches the view through
        // the same onDeleteCustomerSuccess that removeGroupCustomers uses.
        ShopSupportApi.getInstance().submitDeleteTagCustomer(tagIds, customerIds, new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                getView().onDeleteCustomerSuccess();
            }

            @Override
            public void onError(int statusCode) {
            }
        });
    }

    public void removeGroupCustomers(String groupId, String customerIds) {
        ShopSupportApi.getInstance().delGoupCustomer(AppConfig.getGuider().getGuiderId(), groupId, customerIds, new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                getView().onDeleteCustomerSuccess();
            }

            @Override
            public void onError(int statusCode) {
            }
        });
    }

    public void addTagCustomers(String tagIds, String customerIds, String tagName) {
        ShopSupportApi.getInstance().submitAddCustomerToTag(tagIds, customerIds, tagName, new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                getView().onAddCustomerSuccess();
            }

            @Override
            public void onError(int statusCode) {
            }
        });
    }

    /**
     * A page moves the index on only when it arrived; a failed load gives the view null.
     */
    private class ListCallback extends ApiCallback {
        /**
         * Captured per request, so a late response still replaces or appends according to how it
         * was asked for.
         */
        private final boolean isRefresh;

        ListCallback(boolean isRefresh) {
            super(mContext, true);
            this.isRefresh = isRefresh;
        }

        @Override
        public void onResult(JsonResponse jsonResponse) throws Exception {
            // Parsing comes before addPage(), so if fromJson throws, the page index does not move.
            FcyCustomerListBean result = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), FcyCustomerListBean.class);
            // Advanced even when no view is attached, so the index follows what the server has
            // delivered.
            addPage();
            if (getView() != null) {
                getView().showCustomerList(result, isRefresh);
            }
        }

        @Override
        public void onError(JsonResponse response) {
            // Lets ApiCallback handle the response first, then falls through to onError(int), so
            // both error paths give the view the same null list. The status passed is never read
            // there.
            super.onError(response);
            onError(0);
        }

        @Override
        public void onError(int statusCode) {
            if (getView() != null) {
                // The page index is left as it was, so a retry asks for the same page again.
                getView().showCustomerList(null, isRefresh);
            }
        }
    }
}
