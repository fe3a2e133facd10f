/*
 * Callbacks through which the verification-code request reports success or an error message.
 */
package app.valrelin.view.login.getbackpwd;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface PasswordGetBackContract {
   interface PasswordGetBackView extends BaseView{
       void onVerifyCodeSent();
       void onError(String info);
   }
}
