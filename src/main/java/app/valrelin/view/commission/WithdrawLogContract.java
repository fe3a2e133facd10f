/*
 * View callbacks for the paged withdrawal log: one page with the refresh flag it was requested
 * with, or a load failure.
 */
package app.valrelin.view.commission;

import app.valrelin.model.javabean.commission.WithdrawDepositLogBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class WithdrawLogContract {

    interface WithdrawLogView extends BaseView {

        void showLogPage(boolean refresh, WithdrawDepositLogBean log);
        void onLoadFailed();
    }
}
