/*
 * Declares the view side of the customer selection screen: one call delivers the list to pick
 * from, another confirms that the chosen customers joined a group.
 */
package app.valrelin.view.customer.fcy;

import app.valrelin.model.javabean.customer.FcyCustomerListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * Callbacks the customer selection presenter makes on its view.
 */
public class CustomerSelectContract {
    interface CustomerSelectView extends BaseView {
        /**
         * listBean is null when the load failed.
         */
        void showCustomers(FcyCustomerListBean listBean);

        void onGroupAddSuccess();
    }
}
