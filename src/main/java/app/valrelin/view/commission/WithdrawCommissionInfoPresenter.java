/*
 * Fetches the current guider's withdrawable commission details and hands them to the bound
 * WithdrawInfoContract view. loadWithdrawInfo sends one asynchronous request keyed by the guider
 * id from AppConfig. Only a response with the success code is parsed into a
 * WithdrawCommissionInfoBean and shown; other codes and numeric errors lead to no view call.
 */
package app.valrelin.view.commission;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.commission.WithdrawCommissionInfoBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

/**
 * 加载导购可提现佣金信息
 */

public class WithdrawCommissionInfoPresenter extends BasePresenter<WithdrawInfoContract.WithdrawInfoView> {

    public WithdrawCommissionInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadWithdrawInfo(){
        ShopSupportApi.getInstance().getWithdrawCommissionInfo(AppConfig.guider.getGuiderId(), new ApiCallback(mContext) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                if (response.isCode000()) {
                    // The parsed bean goes to the view as is, including when parsing yields null.
                    WithdrawCommissionInfoBean bean = JsonUtils.getInstance().fromJson(response.getResult(), WithdrawCommissionInfoBean.class);
                    getView().showWithdrawInfo(bean);
                }
            }

            @Override
            public void onError(int i) {

            }
        });
    }
}
