/*
 * Single view callback that receives the withdrawal commission info as a
 * WithdrawCommissionInfoBean for display.
 */
package app.valrelin.view.commission;

import app.valrelin.model.javabean.commission.WithdrawCommissionInfoBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface WithdrawInfoContract {

    interface WithdrawInfoView extends BaseView {

        void showWithdrawInfo(WithdrawCommissionInfoBean infoBean);
    }
}
