/*
 * Declares the view that DonateRangePresenter drives: showRange receives each ranking page with
 * the refresh flag, and showError receives a message to display.
 */
package app.valrelin.view.commission.donate;

import app.valrelin.model.javabean.commission.donate.DonateRangeBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * @func: 捐赠排行榜contract
 */

public class DonateRangeContract {

    interface DonateRangeView extends BaseView {

        void showRange(boolean refresh, DonateRangeBean rangeBean);

        void showError(String msg);


    }
}
