/*
 * Loads one page of orders for the current guider, filtered by list type and keyword, and hands it
 * to the view. The API callback is wrapped in an Observable, bound to the activity's lifecycle,
 * and consumed by a LoadingSubscriber that sends results to showOrders and failures to a toast.
 * Page position lives in the inherited page counter: a refresh resets it first, and each
 * successful response advances it.
 */
package app.valrelin.view.order;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.order.OrderListBean;
import app.valrelin.view.order.orderList.OrderListContract;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class OrderListPresenter extends BasePresenter<OrderListContract.OrderListView> {

    public OrderListPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * Pass isRefresh true for the first page; false continues from where the last successful load
     * left off. mContext must be an RxAppCompatActivity, since it is cast for lifecycle binding.
     */
    public void loadOrders(boolean isRefresh, final int listType, final String keyWord) {
        if (isRefresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<OrderListBean>() {
            @Override
            public void call(Subscriber<? super OrderListBean> subscriber) {
                requestOrders(subscriber);
            }

            private void requestOrders(final Subscriber<? super OrderListBean> subscriber) {
                ShopSupportApi.getInstance().getNewGuiderAllOrderList(AppConfig.guider.getGuiderId(),
                        getPageSize(),
                        getIndexPage(),
                        listType,
                        keyWord,
                        new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) {
                                // The page advances only on success, so after a failed load the
                                // next call asks for the same page again.
                                addPage();
                                OrderListBean data = JsonUtils.getInstance().fromJson(jsonResponse.getResult(),
                                        OrderListBean.class);
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {
                                // The Throwable has no message, so the toast gets a null message.
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        })
                .compose(RequestTransformers.bindActivityLifecycle(
                        (com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<OrderListBean>(getView()) {
                    @Override
                    public void _onError(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                    }

                    @Override
                    public void _onNext(OrderListBean orderListBean) {
                        onOrdersLoaded(orderListBean);
                    }

                    private void onOrdersLoaded(OrderListBean data) {
                        // isRefresh is passed back so the view can tell a replaced list from a
                        // further page.
                        getView().showOrders(isRefresh, data);
                    }
                });
    }
}
