/*
 * Runs the two network requests of current-phone verification and reports their outcomes to the
 * view. Each method wraps a callback-style ShopSupportApi call in an Observable and composes it
 * with the loading transformer built from the hosting activity. It then subscribes with a
 * LoadingSubscriber that turns the single emitted response into a success callback and any error
 * into a failure callback carrying its message. mContext must be an RxAppCompatActivity, or the
 * casts in both chains throw.
 */
package app.valrelin.view.settting.modifyphone.verifycur;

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

public class CurPhoneVerifyPresenter extends BasePresenter<CurPhoneVerifyContract.View2> {

    /**
     * Package-private; created by CurPhoneVerifyFragment.newPresenter with the fragment's context.
     */
    CurPhoneVerifyPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * Requests a verification code for the stored guider mobile with the given country code. On
     * success the view starts its countdown; on failure it receives the error text.
     */
    void requestVerifyCode(final String phoneCode) {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderModifyMobileVerifyCode("1", AppConfig.guider.getMobile(),
                        phoneCode, new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse resultCode) {
                                // A result is emitted once and the stream completes right after,
                                // so _onNext runs at most once per request.
                                subscriber.onNext(resultCode);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                // This failure carries no message, so the view's failure callback
                                // receives null on this path.
                                subscriber.onError(new Throwable());
                            }

                            @Override
                            public void onError(JsonResponse resultCode) {
                                // super.onError runs before the stream fails, and the response
                                // message becomes the text the view receives.
                                super.onError(resultCode);
                                subscriber.onError(new Throwable(resultCode.getMessage()));
                            }
                        });
            }
        })
                .compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse jsonResponse) {
                        getView().onCountDownStart();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().onCodeRequestFailed(e.getMessage());
                    }
                });
    }

    /**
     * Submits the stored mobile, the typed code and the country code. The same callback-to-stream
     * pattern as requestVerifyCode routes the outcome to onPhoneChanged or onChangeFailed.
     */
    void changePhone(final String mobile, final String verifyCode, final String phoneCode) {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().submitCheckModifyMobileVerifyCode(mobile, verifyCode, phoneCode, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse resultCode) {
                        subscriber.onNext(resultCode);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // As in requestVerifyCode, this path gives onChangeFailed a null message.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse resultCode) {
                        super.onError(resultCode);
                        subscriber.onError(new Throwable(resultCode.getMessage()));
                    }
                });
            }
        })
                .compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse jsonResponse) {
                        getView().onPhoneChanged();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().onChangeFailed(e.getMessage());
                    }
                });
    }

}
