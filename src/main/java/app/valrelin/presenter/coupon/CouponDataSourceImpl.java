/*
 * Fetches coupon details through ShopSupportApi and exposes each lookup as a cold Observable of
 * CouponDetailBean, one by coupon id and one by coupon code. Inside each request the JSON result
 * is parsed before it is emitted, so subscribers get a bean rather than a string. Two failure
 * paths are mapped. An error response errors with the server's message, and a status-code failure
 * errors with the code as text.
 */
package app.valrelin.presenter.coupon;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.coupon.CouponDetailBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class CouponDataSourceImpl implements CouponContract.CouponDataSource {

    @Override
    public Observable<CouponDetailBean> getCouponDetail(final Context context, final int couponId, final String rqid) {
        return Observable.create(new Observable.OnSubscribe<CouponDetailBean>() {
            @Override
            public void call(final Subscriber<? super CouponDetailBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderCouponInfo(couponId, rqid, new ApiCallback(context, true, false) {
                    // This is a failure the server reports in its response. Its message becomes
                    // the Throwable's message, which CouponPresenter may pass on to showError.
                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }

                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        // Parsing happens before onNext, so the stream emits one parsed bean and
                        // then completes.
                        CouponDetailBean couponDetailBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), CouponDetailBean.class);
                        subscriber.onNext(couponDetailBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // This is a status-code failure: for statusCode 404 the message is "404",
                        // not a server text.
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        });
    }

    @Override
    public Observable<CouponDetailBean> getCouponDetailByCode(final Context context, final String couponCode, final String mobile, final String guiderId, final double latitude, final double large) {
        return Observable.create(new Observable.OnSubscribe<CouponDetailBean>() {
            @Override
            public void call(final Subscriber<? super CouponDetailBean> subscriber) {
                // The second argument is the signed-in guider's id from AppConfig, turned into
                // text by concatenation. The guiderId parameter is passed as the third argument,
                // followed by latitude and large.
                ShopSupportApi.getInstance().getCustomerCouponDetail(couponCode, AppConfig.guider.getGuiderId() + "", guiderId, latitude, large, new ApiCallback(context, true, false) {
                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }

                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        CouponDetailBean couponDetailBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), CouponDetailBean.class);
                        subscriber.onNext(couponDetailBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        });
    }
}
