/*
 * Callbacks that ConversationPresenter uses to hand presence, a fetched RongCloud token and
 * customer details back to the chat screen.
 */
package app.valrelin.sdk.rongyun.activity;

import app.valrelin.model.javabean.customer.CustomerInfoBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface ConversationContract {

  interface View2 extends BaseView {
    void setPresenceStatus(String presenceStatus);

    void onTokenReady(String token);

    void showCustomerInfo(final CustomerInfoBean bean);
  }
}
