/*
 * Drives real-name verification in two requests. sendVerifyCode asks the server to send a code to
 * a mobile number. submitVerifyCode submits the ID card number, real name, code and mobile for
 * authentication. Each wraps a ShopSupportApi callback in an RxJava Observable bound to the
 * activity with a loading transformer and reports to the view through a LoadingSubscriber. Nothing
 * here checks that sendVerifyCode ran before submitVerifyCode. Both methods are package-private,
 * so only classes in this package can start them.
 */
package app.valrelin.view.commission;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class VerifyPresenter extends BasePresenter<VerifyContract.VerifyView> {

    public VerifyPresenter(Context context) {
        super(context);
    }

    /**
     * mContext is cast to RxAppCompatActivity below, so the presenter must be built with such an
     * activity.
     */
    void sendVerifyCode(final String mobile) {
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().getGuiderAllInPayVerifyCode(mobile, new ApiCallback(mContext, true, true) {
                    @Override
                    public void onError(int statusCode) {
                        // A status-code failure ends the stream with an error that carries no
                        // message. Only onError(int) is overridden, so JSON errors go to
                        // ApiCallback's own handling.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(RequestTransformers.<String>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String s) {
                        // Success and failure both end in onVerifyDone, so the view gets the same
                        // callback whatever the outcome and cannot tell them apart from it.
                        getView().onVerifyDone();
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        getView().onVerifyDone();
                    }
                });
    }

    void submitVerifyCode(final String idCardNumber,final String idCardRealName,
                          final String verifyCode, final String mobile) {
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().submitGuiderRealNameAuthentication(idCardNumber,idCardRealName,verifyCode,mobile, new ApiCallback(mContext, true, true) {
                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        // Code "002" counts as success. Its result is emitted and the view gets
                        // onSubmitDone, after the base error handling has already run. Other error
                        // codes end the stream with an error.
                        if ("002".equals(response.getCode())) {
                            subscriber.onNext(response.getResult());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Throwable());
                        }
                    }
                });
            }
        }).compose(RequestTransformers.<String>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new LoadingSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String s) {
                        // Loading is dismissed on both paths before any further view call; only
                        // success goes on to onSubmitDone.
                        getView().dismissRequestLoading();
                        getView().onSubmitDone();
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        // Failure only dismisses loading; no message is shown to the user from
                        // here.
                        getView().dismissRequestLoading();
                    }
                });
    }


    /**
     * Nothing to release; both streams end with the activity through their lifecycle binding.
     */
    @Override
    public void destroy() {

    }
}
