/*
 * Turns two callback-style API calls, the bank list and the card bind, into single-item
 * Observables and routes each response to its own view method. Each request is built inside
 * Observable.create, so it starts only when subscribed; the compose step ties the stream to the
 * activity's lifecycle and a loading display, and a LoadingSubscriber hands the JsonResponse to
 * showList or showBindResult. Both calls read the guider id from AppConfig.guider, which must
 * already be set. Both also cast mContext to RxAppCompatActivity, so the presenter must be built
 * with such an activity.
 */
package app.valrelin.view.commission;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class CommissionPresenter extends BasePresenter<CommissionContract.CommissionView> {

    public CommissionPresenter(Context context) {
        super(context);
    }

    /**
     * Asks for all banks of the current guider and passes the raw JsonResponse to showList;
     * nothing is parsed here.
     */
    public void loadBankList() {
        Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                subscribeRequest(subscriber);
            }

            private void subscribeRequest(final Subscriber<? super JsonResponse> subscriber) {
                // The callback bridges to Rx: a result is emitted and the stream completes, an
                // error response becomes a Throwable carrying the server message, and a bare error
                // code becomes a Throwable with no message.
                ShopSupportApi.getInstance().getAllBankList(AppConfig.guider.getGuiderId(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // The base ApiCallback handling runs before the stream is failed.
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }

                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onError(Throwable e) {
                    }

                    @Override
                    public void _onNext(Object o) {
                        // LoadingSubscriber hands items over as Object, so this cast relies on the
                        // source above emitting only JsonResponse.
                        handleResult((JsonResponse) o);
                    }

                    private void handleResult(JsonResponse response) {
                        CommissionPresenter.this.getView().showList(response);
                    }
                });
    }

    /**
     * The same wrapping as loadBankList, for binding the card. The 0 passed after cityCode is a
     * fixed value, not a caller option.
     */
    public void bindBankCard(int bankId, String cardNo, String realName,
                             String provinceCode, String cityCode, String branchName) {
        Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                subscribeRequest(subscriber);
            }

            private void subscribeRequest(final Subscriber<? super JsonResponse> subscriber) {
                // The guider id comes first, then the caller's arguments in order; the card fields
                // are not validated here, so empty or null values reach the API as given.
                ShopSupportApi.getInstance().submitBindBank(AppConfig.guider.getGuiderId(),
                        bankId, cardNo, realName, provinceCode, cityCode, 0, branchName,
                        new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                subscriber.onNext(jsonResponse);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(JsonResponse jsonResponse) {
                                super.onError(jsonResponse);
                                subscriber.onError(new Throwable(jsonResponse.getMessage()));
                            }

                            @Override
                            public void onError(int i) {
                                // A numeric error code carries no text, so this Throwable has no
                                // message.
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onError(Throwable e) {
                    }

                    @Override
                    public void _onNext(Object o) {
                        handleResult((JsonResponse) o);
                    }

                    private void handleResult(JsonResponse response) {
                        // The result goes to showBindResult, not showList, so the view can tell
                        // the bind answer from the bank list.
                        CommissionPresenter.this.getView().showBindResult(response);
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
