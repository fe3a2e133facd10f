/*
 * Loads the tracking details of one package and moves a StateView through its loading, content and
 * error states. The caller first stores the order id with requestByOrderId. requestByLogisticId
 * then sends the guider id, that order id and the package id, and gives the view the parsed
 * LogisticInfoBean keyed by the package id.
 */
package app.valrelin.presenter.refund;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.order.LogisticInfoBean;
import app.valrelin.view.order.StateView;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

/**
 * Fetches one shipment (GetGuiderExpressInfoList by order and package id) and shows it in a
 * StateView.
 */
public class LogisticsDetailPresenter implements LogisticsPresenter {

    private Context context;
    private StateView<LogisticInfoBean> view;
    private String orderId;

    public LogisticsDetailPresenter(Context context, StateView<LogisticInfoBean> view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestByOrderId(String orderId) {
        // Only stores the id and fetches nothing; requestByLogisticId later sends whatever was
        // stored, which is null if this was never called.
        this.orderId = orderId;
    }

    @Override
    public void requestByLogisticId(final String logisticId) {
        view.showLoadingView();
        // The guider id is sent as a string, and each of the three callbacks below stops the
        // loading view before it shows anything.
        ShopSupportApi.getInstance().getGuiderExpressInfoList(String.valueOf(AppConfig.guider.getGuiderId()), orderId, logisticId, new ApiCallback(context) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                view.stopLoadingView();
                LogisticInfoBean info = JsonUtils.getInstance().fromJson(response.getResult(), LogisticInfoBean.class);
                // A result that parses to null is shown as an error with the server message, not
                // as empty content.
                if (info == null) {
                    view.showErrorView(response.getMessage());
                } else {
                    view.showContent(logisticId, info);
                }
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
                view.stopLoadingView();
                view.showErrorView(response.getMessage());
            }

            @Override
            public void onError(int statusCode) {
                view.stopLoadingView();
                // A status-code failure carries no response, so the error view gets null as its
                // message.
                view.showErrorView(null);
            }
        });
    }
}
