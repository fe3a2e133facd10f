/*
 * Declares the callbacks VouchersRecordPresenter uses to hand the view a page of voucher send
 * records with its refresh flag, or an error.
 */
package app.valrelin.view.coupon;

import app.valrelin.model.javabean.coupon.VouchersRecordListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface VouchersRecordContract {

    interface VouchersRecordView extends BaseView {

        void showRecords(boolean refresh, VouchersRecordListBean vouchersRecordListBean);

        void showError();
    }
}
