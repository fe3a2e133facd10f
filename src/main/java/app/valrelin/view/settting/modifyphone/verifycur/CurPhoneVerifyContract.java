/*
 * Callbacks the current-phone verification presenter calls on its view: countdown start, code
 * request failure, and phone change success or failure.
 */
package app.valrelin.view.settting.modifyphone.verifycur;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface CurPhoneVerifyContract {

    interface View2 extends BaseView {
        void onCountDownStart();

        void onCodeRequestFailed(String errorMessage);

        void onPhoneChanged();

        void onChangeFailed(String errorMessage);
    }

}
