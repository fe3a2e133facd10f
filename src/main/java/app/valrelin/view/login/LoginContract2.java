/*
 * Declares the view callbacks the registration and verify-code presenter uses to report login
 * results, messages, failures and a passed code check.
 */
package app.valrelin.view.login;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

public interface LoginContract2 {

    interface RegisterView extends BaseView {

        void showLoginResult(JsonResponse response);

        void showMessage(String response);

        void showFailure(String message);

        void onVerifySuccess();
    }
}
