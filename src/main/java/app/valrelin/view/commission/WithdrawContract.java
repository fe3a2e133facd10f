/*
 * Declares the callbacks a withdrawal screen implements so WithdrawPresenter can report loaded
 * commission details, submission tips or failure, authentication info, a successful account
 * submission and error messages.
 */
package app.valrelin.view.commission;

import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;
import app.valrelin.model.javabean.commission.WithdrawCommissionInfoBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface WithdrawContract {
    /**
     * WithdrawPresenter calls each of these from inside a network callback, once the related
     * request has answered.
     */
    interface WithdrawView extends BaseView {
        /**
         * 显示用户可提现佣金明细
         */
        void showWithdrawInfo(WithdrawCommissionInfoBean withdrawCommissionInfoBean);

        /**
         * 显示提现金额提交后的提示信息
         */
        void showSubmitTips(String submitTips, String returnTips);

        /**
         * 提现提交失败
         */
        void onSubmitFailed();

        /**
         * 显示通联授权信息
         *
         * @param type 调用方传入的类型，原样回传
         */
        void showAuthenticInfo(int type, GuiderAllInPayAuthenticBean authenticBean);

        /**
         * 提现申请提交成功
         */
        void onWithdrawSucceed();

        /**
         * 显示提现错误信息
         */
        void showError(String errorMessage);
    }
}
