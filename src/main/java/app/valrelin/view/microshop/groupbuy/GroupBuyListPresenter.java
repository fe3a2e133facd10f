/*
 * Loads one page of the group-buy activity list for a title and item filter and hands the parsed
 * result to the view. The presenter keeps the page index that the base presenter tracks. A refresh
 * resets that index before the request. Each successful response advances it, so the next
 * load-more call asks for the following page.
 */
package app.valrelin.view.microshop.groupbuy;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.GroupListBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

public class GroupBuyListPresenter extends com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter<GroupBuyContract.GroupBuyView> {

    public GroupBuyListPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    //拼团列表
    public void loadGroupList(final boolean isRefresh, final boolean isLoadMore, String title, String itemId) {
        // Resetting before the request makes a refresh fetch from the first page whatever was
        // loaded earlier.
        if (isRefresh)
            resetPage();
        ApiCallback callback = new ApiCallback(mContext, false) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                GroupListBean groupListBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GroupListBean.class);
                getView().showGroupList(isRefresh, isLoadMore, groupListBean);
                // The page only advances after a response is parsed and shown, so a failed request
                // retries the same page next time.
                addPage();
            }

            @Override
            public void onError(int i) {
                // On failure nothing is shown, and only the loading indicator is hidden.
                getView().hideLoading();
            }
        };
        ShopSupportApi.getInstance().getGuiderGroupActivityList(getIndexPage(), getPageSize(), title, itemId, callback);
    }

}
