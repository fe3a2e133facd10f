/*
 * Declares the view callbacks GuiderMessagePresenter uses to show the message list, a customer, a
 * remind result and errors.
 */
package app.valrelin.view.message;

import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.model.javabean.message.GuiderMessageRemindBean;
import app.valrelin.model.javabean.message.GuiderMsgListRequest;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface GuiderMessageContract {

    interface GuiderMessageView extends BaseView {
        void showCustomer(CustomerBean customerBean);

        void showRemind(GuiderMessageRemindBean item, int position, String message);

        void showMessageList(GuiderMsgListRequest mMessageListData, boolean isRefresh);

        void showError(String errMsg);

        /**
         * Receives a visitor-style bean when the customer lookup fails or its data cannot be read.
         */
        void showFallbackCustomer(CustomerBean fallbackBean);
    }
}
