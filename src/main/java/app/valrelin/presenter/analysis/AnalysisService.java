/*
 * Turns two callback-based ShopSupportApi requests, customer character analysis and customer tag
 * info, into Observables that emit the raw result string of the JsonResponse. Each Observable is
 * cold: the request is sent only when it is subscribed, and again on each new subscription. A
 * result emits once and completes. A status-code failure errors with a Throwable whose message is
 * that code as text.
 */
package app.valrelin.presenter.analysis;

import android.app.Activity;

import app.valrelin.api.ShopSupportApi;

import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class AnalysisService {

    /**
     * 获取会员特征分析数据
     */
    public Observable<String> getFeatureAnalysis(final Activity activity, final String customerId, final String shopId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().getCustomerCharacterAnalysis(customerId, shopId, new ApiCallback(activity, true, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        String result = jsonResponse.getResult();
                        // No parsing happens here; callers such as AnalysisPresenter decode the
                        // JSON themselves.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // The code becomes the message: for statusCode 500 the Throwable's message
                        // is "500".
                        subscriber.onError(new Throwable(statusCode + ""));
                    }
                });
            }
        });
    }

    public Observable<String> getTagList(final Activity activity, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().getCustomerTagInfo(customerId, new ApiCallback(activity, true, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        String result = jsonResponse.getResult();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Same error mapping as getFeatureAnalysis, so a subscriber can read the
                        // status code back from getMessage().
                        subscriber.onError(new Throwable(statusCode + ""));
                    }
                });
            }
        });
    }
}
