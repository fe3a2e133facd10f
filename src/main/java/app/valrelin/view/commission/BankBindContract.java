/*
 * Callbacks BankBindPresenter drives: bank info text, authentication info with the caller's status
 * value, and the signal after a successful unbind.
 */
package app.valrelin.view.commission;

import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class BankBindContract {

    interface BankBindView extends BaseView {

        void showMessage(String message);

        void showAuthenticInfo(int status, GuiderAllInPayAuthenticBean info);

        /**
         * -- 解绑成功回调
         */
        void onBindSuccess();
    }
}
