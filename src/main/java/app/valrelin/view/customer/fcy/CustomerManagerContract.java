/*
 * Declares the callbacks a customer management screen implements: list display with a search flag,
 * loading show and hide, and delete or add success.
 */
package app.valrelin.view.customer.fcy;

import app.valrelin.model.javabean.customer.FcyCustomerListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class CustomerManagerContract {
    interface CustomerManagerView extends BaseView {
        void showCustomerList(FcyCustomerListBean customerList, boolean isSearch);
        void showLoading();
        void hideLoading();
        void onDeleteCustomerSuccess();
        void onAddCustomerSuccess();
    }
}
