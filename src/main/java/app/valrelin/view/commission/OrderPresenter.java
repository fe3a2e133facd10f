/*
 * Fetches one of three order detail variants for a guider and order id and pushes the result
 * straight to the view, without Rx or a loading wrapper. Each method calls a different
 * ShopSupportApi endpoint, parses the response's result JSON into an OrderBean and calls the
 * matching show method; on an error response it calls the matching error method with the server
 * message.
 */
package app.valrelin.view.commission;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.order.OrderBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

public class OrderPresenter extends BasePresenter<OrderContract.OrderView> {

    public OrderPresenter(Context context) {
        super(context);
    }

    public void loadOrder(int guiderId, String orderId) {
        // The caller supplies guiderId here, unlike the commission presenter, which reads
        // AppConfig.guider.
        ShopSupportApi.getInstance().getGuiderOnlineArchievementDetail(guiderId, orderId, new ApiCallback(mContext) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                // Parsing runs inside onResult, which may throw; if fromJson throws, the exception
                // leaves onResult and showOrder is not called.
                OrderBean order = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), OrderBean.class);
                OrderPresenter.this.getView().showOrder(order);
            }

            @Override
            public void onError(JsonResponse jsonResponse) {
                // The base handling runs before the view receives the message.
                super.onError(jsonResponse);
                OrderPresenter.this.getView().showOrderError(jsonResponse.getMessage());
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    /**
     * Same flow as loadOrder, but through getGuiderCommissionDetail into showRefund and
     * showRefundError.
     */
    public void loadRefund(int guiderId, String orderId) {
        ShopSupportApi.getInstance().getGuiderCommissionDetail(guiderId, orderId, new ApiCallback(mContext) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                OrderBean order = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), OrderBean.class);
                OrderPresenter.this.getView().showRefund(order);
            }

            @Override
            public void onError(JsonResponse jsonResponse) {
                super.onError(jsonResponse);
                OrderPresenter.this.getView().showRefundError(jsonResponse.getMessage());
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    /**
     * Same flow again, through getGuiderOutlineCommissionDetail into showSettlement and
     * showSettlementError.
     */
    public void loadSettlement(int guiderId, String orderId) {
        ShopSupportApi.getInstance().getGuiderOutlineCommissionDetail(guiderId, orderId, new ApiCallback(mContext) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                OrderBean order = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), OrderBean.class);
                OrderPresenter.this.getView().showSettlement(order);
            }

            @Override
            public void onError(JsonResponse jsonResponse) {
                super.onError(jsonResponse);
                OrderPresenter.this.getView().showSettlementError(jsonResponse.getMessage());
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
