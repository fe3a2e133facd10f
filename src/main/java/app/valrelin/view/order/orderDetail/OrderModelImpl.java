/*
 * Fetches one order detail for the current guider and exposes the callback-based request as an
 * Observable.
 */
package app.valrelin.view.order.orderDetail;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.order.OrderBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class OrderModelImpl implements OrderDetailContract.OrderModel {
    @Override
    public Observable<OrderBean> fetchOrder(final Context context, final String orderId) {
        // unsafeCreate skips RxJava's safe-subscriber wrapping, so the callback calls the
        // subscriber directly; each subscription issues a fresh request.
        return Observable.unsafeCreate(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(Subscriber<? super OrderBean> subscriber) {
                subscribeOrder(subscriber);
            }

            public void subscribeOrder(final Subscriber<? super OrderBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderOrderDetailByOrderId(AppConfig.guider.getGuiderId(), orderId, new ApiCallback(context, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        // On success the result is parsed into an OrderBean, emitted once, and the
                        // stream completes.
                        OrderBean orderBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), OrderBean.class);
                        subscriber.onNext(orderBean);
                        subscriber.onCompleted();
                    }

                    // Both error overloads end the stream with an empty Throwable; the
                    // JsonResponse variant first runs the base callback's own handling.
                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
    }
}
