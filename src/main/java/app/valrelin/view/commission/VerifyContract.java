/*
 * View callbacks VerifyPresenter calls when the code request ends and when the real-name
 * submission succeeds.
 */
package app.valrelin.view.commission;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface VerifyContract {

    interface VerifyView extends BaseView {

        void onVerifyDone();
        void onSubmitDone();
    }

}
