/*
 * Declares the callbacks an order list screen implements: an error message, and a page of orders
 * with a flag telling whether it came from a refresh.
 */
package app.valrelin.view.order;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import app.valrelin.model.javabean.order.OrderListBean;

public interface OrderListContract {

    interface OrderListView extends BaseView {
        void showError(String message);
        void showOrders(boolean isRefresh, OrderListBean data);
    }
}
