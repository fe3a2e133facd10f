/*
 * Declares the customer list view: showCustomers receives the refresh flag with one page of
 * customers, and showError receives a failure message.
 */
package app.valrelin.view.customerDevelop;

import app.valrelin.model.javabean.customer.WechatCustomerListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface WechatCustomerContract {
    interface WechatCustomerView extends BaseView {
        void showCustomers(boolean refresh, WechatCustomerListBean noticeListBean);
        void showError(String errorMessage);
    }
}
