/*
 * Declares a login view's callbacks on top of BaseView: a verification error message and the raw
 * agreement-check response.
 */
package app.valrelin.view.login;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

public class LoginContract {

    public interface LoginView extends BaseView {

        void onVerifyError(String msg);

        void onAgreementResult(JsonResponse result);
    }

}
