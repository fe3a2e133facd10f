/*
 * Loads pages of online and offline orders from NetworkOrderListDataSource and hands them to the
 * view. The paging state inherited from BasePresenter is reset on refresh, read for each request
 * and advanced only after a page arrives, so a failed load retries the same page. On error the
 * view receives null data with the same refresh flag.
 */
package app.valrelin.view.order.orderList;

import android.content.Context;

import app.valrelin.model.javabean.order.OrderListBean;
import app.valrelin.model.javabean.order.OrderOfflineListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;

public class OrderListPresenterImpl extends BasePresenter<OrderListContract.OrderListView> implements OrderListContract.OrderListPresenter {

    private NetworkOrderListDataSource dataSource;

    public OrderListPresenterImpl(Context mContext) {
        super(mContext);
        dataSource = new NetworkOrderListDataSource();
    }

    @Override
    public void destroy() {
        // Once the data source is dropped, later load calls return without making a request.
        dataSource = null;
    }

    @Override
    public void loadOrders(final boolean refresh, int orderType, String keyword) {
        if (dataSource == null) {
            return;
        }
        if (refresh) {
            this.resetPage();
        }
        dataSource.fetchOrders(mContext,orderType, getIndexPage(), getPageSize(), keyword)
                .compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber(getView()) {

                    @Override
                    public void _onNext(Object data) {
                        addPage();
                        getView().showOrders(refresh, (OrderListBean) data);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        // A null result tells the view that the load failed; the page counter
                        // stays unchanged.
                        getView().showOrders(refresh, null);
                    }
                });
    }

    @Override
    public void loadOfflineOrders(final boolean refresh) {
        if (dataSource == null) {
            return;
        }
        if (refresh) {
            this.resetPage();
        }
        dataSource.fetchOfflineOrders(mContext, getIndexPage(), getPageSize())
                .compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber(getView()) {

                    @Override
                    public void _onNext(Object data) {
                        addPage();
                        getView().showOfflineOrders(refresh, (OrderOfflineListBean) data);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        getView().showOfflineOrders(refresh, null);
                    }
                });
    }
}
