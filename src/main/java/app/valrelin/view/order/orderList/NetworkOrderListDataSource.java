/*
 * Turns two callback-based ShopSupportApi requests, the guider's order list and the store order
 * list, into RxJava 1 Observables for the presenter. Both requests use the current guider id from
 * AppConfig, so a guider must be set before subscribing. Each success parses the JSON result into
 * a bean, emits it once and then completes. Each failure signals onError with a plain Throwable.
 */
package app.valrelin.view.order.orderList;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.order.OrderListBean;
import app.valrelin.model.javabean.order.OrderOfflineListBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

/*
 * 订单列表数据访问接口实现类
 */
public class NetworkOrderListDataSource implements OrderListContract.OrderListDataSource {

    @Override
    public Observable<OrderListBean> fetchOrders(Context context, int orderType, int page, int pageSize, String keyword) {
        // unsafeCreate runs call() again for each subscription, so every subscriber starts its own
        // network request and nothing is cached or shared between them.
        return Observable.unsafeCreate(new Observable.OnSubscribe<OrderListBean>() {
            @Override
            public void call(Subscriber<? super OrderListBean> orderSubscriber) {
                // In this call pageSize comes before page, which is the reverse of the offline
                // request below; keep the order matched to the API method's parameters when
                // editing.
                ShopSupportApi.getInstance().getNewGuiderAllOrderList(AppConfig.guider.getGuiderId(),pageSize, page,orderType, keyword,new ApiCallback(context, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // The result string is parsed into OrderListBean, and calling onNext then
                        // onCompleted gives exactly one item per request.
                        OrderListBean dataBean = JsonUtils.getInstance().fromJson(response.getResult(), OrderListBean.class);
                        orderSubscriber.onNext(dataBean);
                        orderSubscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        orderSubscriber.onError(new Throwable());
                    }
                });
            }
        });
    }

    @Override
    public Observable<OrderOfflineListBean> fetchOfflineOrders(Context context, int page, int pageSize) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<OrderOfflineListBean>() {
            @Override
            public void call(Subscriber<? super OrderOfflineListBean> orderSubscriber) {
                // Here page comes before pageSize.
                ShopSupportApi.getInstance().getGuiderStoreOrderList(AppConfig.guider.getGuiderId(), page, pageSize,new ApiCallback(context, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        OrderOfflineListBean dataBean = JsonUtils.getInstance().fromJson(response.getResult(), OrderOfflineListBean.class);
                        orderSubscriber.onNext(dataBean);
                        orderSubscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        orderSubscriber.onError(new Throwable());
                    }
                });
            }
        });
    }

}
