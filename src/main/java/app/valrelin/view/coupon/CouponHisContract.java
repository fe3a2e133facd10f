/*
 * Declares the view callbacks that CouponHisPresenter drives: a page of customers with its refresh
 * flag, a sent-message signal and a load error.
 */
package app.valrelin.view.coupon;

import app.valrelin.model.response.GuiderCustomerSummary;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface CouponHisContract {

    interface CouponHisView extends BaseView {

        void onMessageSent();

        void showCustomers(boolean isRefresh, GuiderCustomerSummary guiderCustomerSummary);

        void onError();
    }
}
