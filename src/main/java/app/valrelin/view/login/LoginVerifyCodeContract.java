/*
 * Callbacks that the SMS-code login presenter drives on its screen.
 */
package app.valrelin.view.login;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

/**
 * View callbacks of the SMS-code login: code sent or not, login failed, login answer.
 */
public interface LoginVerifyCodeContract {

    interface LoginVerifyCodeView extends BaseView {
        void startCountdown();

        void showVerifyCodeFailure(String msg);

        void onLoginError(String message);

        /**
         * Gets the whole success response after the presenter has stored the guider's settings.
         */
        void onAgreementResult(JsonResponse result);
    }
}
