/*
 * Fetches pages of invite records filtered by date range and guider name, and hands each parsed
 * page to the view. Paging state lives in the base presenter. A reset rewinds it before the
 * request, and each success advances it after the view has the data, so the next non-reset call
 * asks for the following page.
 */
package app.valrelin.view.distribution.invitestorekeeper;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.distribution.InvitedStorekeeperRecordBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

public class InvitedStorekeeperPresenter extends BasePresenter<InvitedStorekeeperContract.InvitedStorekeeperView> {

    public InvitedStorekeeperPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadRecords(final boolean reset, String beginDate, String endDate, String guiderName) {
        if (reset) {
            resetPage();
        }
        // The page index is read here, after any reset, so a reset takes effect on this same
        // request.
        ShopSupportApi.getInstance().getGuiderInviteGuiderList(getIndexPage(), getPageSize(), beginDate, endDate, guiderName, new ApiCallback(mContext, false) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                InvitedStorekeeperRecordBean record = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), InvitedStorekeeperRecordBean.class);
                getView().showRecords(reset, record);
                addPage();
            }

            @Override
            public void onError(int i) {
                getView().showLoadError();
            }

            // Both error paths end in showLoadError, but only this response-level one runs the
            // base callback's handling first.
            @Override
            public void onError(JsonResponse jsonResponse) {
                super.onError(jsonResponse);
                getView().showLoadError();
            }
        });

    }
}
