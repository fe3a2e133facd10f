/*
 * Sends group-buy module data to ShopSupportApi, either as a new entry or as a change to an
 * existing one, and hands the server's reply to the view. Both requests parse the response's
 * result JSON into a GroupModularBean and pass it to showGroupModular. Error codes get no handling
 * here, so the view is called only after a result arrives.
 */
package app.valrelin.view.microshop.groupbuy;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.storeDecorate.GroupModularBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

public class GroupModularPresenter extends BasePresenter<GroupModularContract.GroupModularView> {

    /**
     * Kept for building the ApiCallback of each request.
     */
    private Context context;

    public GroupModularPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public void requestGroupModular(String sceneType, int sceneCode, String groupId, String itemIds, String modularId) {
        ShopSupportApi.getInstance().addGroupModularData(sceneType, sceneCode, groupId, itemIds, modularId, new ApiCallback(context) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                GroupModularBean modular = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GroupModularBean.class);
                getView().showGroupModular(modular);
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    /**
     * The change overload takes the group id last, after the item count and module id, in the same
     * order modifyGroupModularData receives them.
     */
    public void requestGroupModular(String itemIds, String id, int itemCount, String modularId, String groupId) {
        ShopSupportApi.getInstance().modifyGroupModularData(itemIds, id, itemCount, modularId, groupId,new ApiCallback(context) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                GroupModularBean modular = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GroupModularBean.class);
                getView().showGroupModular(modular);
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    @Override
    public void destroy() {

    }

}
