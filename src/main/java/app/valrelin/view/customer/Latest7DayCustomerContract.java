/*
 * Defines the view callbacks that the latest-seven-day customer presenter uses to report either a
 * loaded page or a load error.
 */
package app.valrelin.view.customer;

import app.valrelin.model.javabean.customer.Latest7DayCustomerBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface Latest7DayCustomerContract {

    interface View2 extends BaseView {

        void showLoadError(String message);

        void showLatest7DayCustomers(boolean refresh, Latest7DayCustomerBean customers);
    }
}
