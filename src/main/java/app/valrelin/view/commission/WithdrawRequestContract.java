/*
 * Callbacks for WithdrawRequestPresenter. onLoaded, onWithdrawSuccess, onRequestSuccess and
 * onRequestFinished each take the raw response of one request; showError takes a failure message,
 * which may be null.
 */
package app.valrelin.view.commission;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

public interface WithdrawRequestContract {

    interface WithdrawRequestView extends BaseView {

        void onLoaded(JsonResponse response);
        void showError(String message);
        void onWithdrawSuccess(JsonResponse response);
        void onRequestSuccess(JsonResponse response);
        void onRequestFinished(JsonResponse response);
    }
}
