/*
 * Declares the callbacks a donation screen implements: DonatePresenter calls showDonate with the
 * loaded donation info, then showDonateResult or showError after a donation is submitted.
 */
package app.valrelin.view.commission.donate;

import app.valrelin.model.javabean.commission.donate.DonateBean;
import app.valrelin.model.javabean.commission.donate.DonateResultBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * @function 捐赠
 */

public interface DonateContract {

    interface DonateView extends BaseView {

        void showDonate(DonateBean donateBean);

        void showDonateResult(DonateResultBean result);

        void showError();

    }

}
