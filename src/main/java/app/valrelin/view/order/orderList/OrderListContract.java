/*
 * Groups the three roles of the order list screen. The view receives a page of online or offline
 * orders along with a refresh flag, the presenter loads these pages, and the data source fetches
 * each page as an Observable. Only the view interface is public; the other two are
 * package-private.
 */
package app.valrelin.view.order.orderList;

import android.content.Context;

import app.valrelin.model.javabean.order.OrderListBean;
import app.valrelin.model.javabean.order.OrderOfflineListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import rx.Observable;

public class OrderListContract {

    public interface OrderListView extends BaseView {
        void showOrders(boolean refresh, OrderListBean data);

        void showOfflineOrders(boolean refresh, OrderOfflineListBean data);
    }

    interface OrderListPresenter {
        void loadOrders(boolean refresh, int orderType, String keyword);

        void loadOfflineOrders(boolean refresh);
    }

    interface OrderListDataSource {
        Observable<OrderListBean> fetchOrders(Context context, int orderType, int page, int pageSize, String keyword);

        Observable<OrderOfflineListBean> fetchOfflineOrders(Context context, int page, int pageSize);
    }
}
