/*
 * Fetches the guide's profile and payment-authentication info and hands each result to the mine
 * view. Each load wraps a callback-style API call in an Observable. The callback either emits one
 * value and completes, or errors. The stream is tied to the hosting activity with a loading
 * transformer and consumed by a LoadingSubscriber. Profile failures reach the view through
 * showError; authentication failures are dropped.
 */
package app.valrelin.view.homepage.minetab;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;
import app.valrelin.model.javabean.homepage.HomeMineInfoBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class MinePresenter extends BasePresenter<MineContract.View2> {

    /**
     * Package-private, so it is built from within this package, as
     * MineFragment.createMinePresenter does; the context must be an RxAppCompatActivity, because
     * both loads cast mContext to one.
     */
    MinePresenter(Context context) {
        super(context);
    }

    /**
     * 获取导购我的资料
     */
    void loadMineInfo() {
        // unsafeCreate starts the request each time the Observable is subscribed; here it is
        // subscribed exactly once, right below.
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                subscribeMineInfo(subscriber);
            }

            public void subscribeMineInfo(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderMineInfo(new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        // Emits the raw response and completes; parsing happens later, in
                        // handleResponse.
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    // A status-code error ends the stream with an error, so loading is dismissed.
                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // The parent handler runs first, then the stream errors with the server's
                        // message, which _onError passes to showError.
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber(getView()) {
            @Override
            public void _onNext(Object o) {
                handleResponse((JsonResponse) o);
            }

            public void handleResponse(final JsonResponse response) {
                // Parses the result into HomeMineInfoBean on the subscriber side, unlike the
                // authentication load, which parses inside the callback.
                HomeMineInfoBean mineInfo = JsonUtils.getInstance().fromJson(response.getResult(), HomeMineInfoBean.class);
                MinePresenter.this.getView().showMineInfo(mineInfo);
            }

            @Override
            public void _onError(Throwable e) {
                // On the status-code path the Throwable has no message, so getMessage returns null
                // here.
                MinePresenter.this.getView().showError(e.getMessage());
            }
        });
    }

    /**
     * 获取导购认证信息
     */
    void loadAuthenticInfo() {
        Observable.unsafeCreate(new Observable.OnSubscribe<GuiderAllInPayAuthenticBean>() {
            @Override
            public void call(Subscriber<? super GuiderAllInPayAuthenticBean> subscriber) {
                subscribeAuthenticInfo(subscriber);
            }

            public void subscribeAuthenticInfo(final Subscriber<? super GuiderAllInPayAuthenticBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderAllInPayAuthentic(new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // Parsing happens inside the callback, so only the finished bean travels
                        // down the stream.
                        GuiderAllInPayAuthenticBean allInPayAuthentic = JsonUtils.getInstance().fromJson(response.getResult(), GuiderAllInPayAuthenticBean.class);
                        subscriber.onNext(allInPayAuthentic);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Unlike loadMineInfo, only the status-code error handler is overridden
                        // here.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false)).subscribe(new LoadingSubscriber(getView()) {
            @Override
            public void _onNext(Object response) {
                handleAuthenticInfo((GuiderAllInPayAuthenticBean) response);
            }

            public void handleAuthenticInfo(GuiderAllInPayAuthenticBean response) {
                MinePresenter.this.getView().showAuthenticInfo(response);
            }

            // Errors are not reported, so the view keeps whatever authentic bean it already had;
            // if none ever arrived, guiderAuthentic stays null.
            @Override
            public void _onError(Throwable e) {
            }
        });
    }

    @Override
    public void destroy() {

    }
}
