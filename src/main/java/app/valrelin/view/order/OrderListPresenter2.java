/*
 * Loads paged customer orders: online orders for the current guider, or offline records for a
 * shop. Each loader wraps the callback-based ShopSupportApi request in an Observable, binds it to
 * the hosting activity's lifecycle and passes the parsed bean, with the refresh flag, to the view.
 * Both loaders read and advance the same inherited page counter. A refresh resets it first, and
 * only a successful response moves it forward, so after a failure the next call asks for the same
 * page again.
 */
package app.valrelin.view.order;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.order.OrderListBean;
import app.valrelin.model.javabean.order.OrderOfflineListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * @desc 描述:顾客订单列表
 */
public class OrderListPresenter2 extends
        BasePresenter<OrderListWithOfflineContract.OrderListWithOfflineView> {

    public OrderListPresenter2(Context context) {
        super(context);
    }

    /**
     * Nothing to release; the presenter holds no subscription or model, and requests are tied to
     * the activity lifecycle instead.
     */
    @Override
    public void destroy() {

    }

    /**
     * When refresh is true, the page counter restarts before the request; type is passed to the
     * API unchanged, together with the guider id, page index and page size.
     */
    public void loadOrders(final boolean refresh, final int type) {
        if (refresh) {
            resetPage();
        }

        // The chain is composed with an activity-lifecycle binding that casts mContext to
        // RxAppCompatActivity, so this presenter must be created with such an activity as its
        // context.
        Observable.create(new Observable.OnSubscribe<OrderListBean>() {
            @Override
            public void call(Subscriber<? super OrderListBean> subscriber) {
                subscribeOrders(subscriber);
            }

            public void subscribeOrders(final Subscriber<? super OrderListBean> subscriber) {
                // Page index and size are read when the subscription starts, which happens at once
                // from the subscribe call below, so the request uses the counter as it stood after
                // the optional reset.
                ShopSupportApi.getInstance().getGuiderCustomerOrderList(AppConfig.guider.getGuiderId(), type, getIndexPage(), getPageSize(), new
                        ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) {
                                // The page moves forward only here, on a successful response,
                                // before the result is parsed and emitted.
                                addPage();
                                OrderListBean orderListBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), OrderListBean.class);
                                subscriber.onNext(orderListBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int statusCode) {
                                // The status code is dropped; the subscriber sees only a Throwable
                                // with no message.
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object obj) {
                        handleOrders((OrderListBean) obj);
                    }

                    public void handleOrders(OrderListBean orderListBean) {
                        // The refresh flag reaches the view unchanged along with the parsed list.
                        getView().showOrders(refresh, orderListBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // On failure the view is only told that the refresh ended; no data or
                        // error text is passed.
                        getView().onRefreshFinished();
                    }
                });

    }

    /**
     * Same flow as loadOrders, but it queries offline records by type and shop id, without the
     * guider id, and hands an OrderOfflineListBean to showOfflineOrders.
     */
    public void loadOfflineOrders(final boolean refresh, final int type, final int shopId) {
        if (refresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<OrderOfflineListBean>() {
            @Override
            public void call(Subscriber<? super OrderOfflineListBean> subscriber) {
                subscribeOfflineOrders(subscriber);
            }

            public void subscribeOfflineOrders(final Subscriber<? super OrderOfflineListBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderCustomerOutlineArchievementList(type, shopId, getIndexPage(), getPageSize(), new
                        ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                // As in loadOrders, the page counter advances only on a successful
                                // response.
                                addPage();
                                OrderOfflineListBean orderOfflineListBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), OrderOfflineListBean.class);
                                subscriber.onNext(orderOfflineListBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int statusCode) {
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object obj) {
                        handleOfflineOrders((OrderOfflineListBean) obj);
                    }

                    public void handleOfflineOrders(OrderOfflineListBean orderOfflineListBean) {
                        getView().showOfflineOrders(refresh, orderOfflineListBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().onRefreshFinished();
                    }
                });
    }

}
