/*
 * Declares the view callbacks the donation-record presenter drives: one delivers a loaded page of
 * records, flagged as refresh or append, and one shows an error message.
 */
package app.valrelin.view.commission.donate;

import app.valrelin.model.javabean.commission.donate.DonateRecordBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class DonateRecordContract {
    interface DonateRecordView extends BaseView {
        void showRecords(boolean refresh, DonateRecordBean donateRecords);

        void showError(String msg);
    }
}
