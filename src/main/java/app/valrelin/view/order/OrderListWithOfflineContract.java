/*
 * Declares the callbacks for a screen combining online and offline orders: each list type arrives
 * with its refresh flag, plus a signal that refreshing finished.
 */
package app.valrelin.view.order;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import app.valrelin.model.javabean.order.OrderListBean;
import app.valrelin.model.javabean.order.OrderOfflineListBean;

/**
 * 订单、线下订单组合查看
 */
public interface OrderListWithOfflineContract {
    interface OrderListWithOfflineView extends BaseView {
        void showOrders(boolean isRefresh, OrderListBean data);
        void showOfflineOrders(boolean isRefresh, OrderOfflineListBean data);
        void onRefreshFinished();
    }

}
