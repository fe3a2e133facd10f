/*
 * Declares what a customer-message screen must handle: receiving the customer list, then being
 * told loading has finished.
 */
package app.valrelin.view.message;

import app.valrelin.model.javabean.customer.CustomerBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import java.util.List;

public interface CustomerMessageContract {

    interface CustomerMessageView extends BaseView {
        void showCustomers(List<CustomerBean> customers);

        void onLoadFinished();
    }
}
