/*
 * Callbacks the password change presenter calls on its view; none of them carries an error
 * message.
 */
package app.valrelin.view.settting.modifypwd;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface PasswordModifyContract {

    interface View2 extends BaseView {
        void onCountDownStart();

        void onCodeRequestFailed();

        void onModifySuccess();

        void onModifyFailed();
    }

}
