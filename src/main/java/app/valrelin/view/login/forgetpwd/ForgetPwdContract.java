/*
 * Callbacks the password-reset presenter uses to report a reset's outcome back to its screen.
 */
package app.valrelin.view.login.forgetpwd;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

public interface ForgetPwdContract {
   interface ForgetPwdView extends BaseView{
       void onResetSuccess(JsonResponse response, String password);
       void onResetFailed();
   }
}
