/*
 * Runs the four requests behind bank card binding: loading the sign contract, looking up bank info
 * for a card number, requesting a bank verification code, and submitting the binding. Each method
 * turns a ShopSupportApi callback into an RxJava Observable, binds it to the activity with a
 * loading transformer and passes the whole JsonResponse to its own view callback, leaving parsing
 * to the view. Only getBankVerifyCode reports failures to the view; the others have empty _onError
 * bodies. The methods keep no state between calls.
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

public class WithdrawRequestPresenter extends BasePresenter<WithdrawRequestContract.WithdrawRequestView> {

    public WithdrawRequestPresenter(Context context) {
        super(context);
    }

    /**
     * Loads the sign-contract content and shows the loading UI while the request runs. Any
     * failure ends the request with an error.
     */
    public void loadSignContract() {
        // mContext is cast to RxAppCompatActivity for the lifecycle binding, so the presenter must
        // be created with such an activity.
        Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {

                // ApiCallback is built with only the context here; the other three methods pass
                // two extra true flags.
                ShopSupportApi.getInstance().getGuiderSignContract(new ApiCallback(mContext) {

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // The whole response is emitted, not just its result, so onLoaded gets its
                        // code and message as well.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onError(Throwable e) {

                    }

                    @Override
                    public void _onNext(JsonResponse response) {

                        getView().onLoaded(response);
                    }
                });
    }

    /**
     * All seven values are passed to the server as given.
     */
    public void bindAllInPayBank(final String bankName, final String bankCode,
                          final String bankCardNo, final String realName,
                          final String mobile, final String verifyCode,
                          final String tranceNum) {
        Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {

                ShopSupportApi.getInstance().submitGuiderBindAllInPayBank(bankName, bankCode, bankCardNo, realName, mobile, verifyCode, tranceNum, new ApiCallback(mContext, true, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        // Base handling runs first; the server message then ends the stream, which
                        // _onError ignores.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        // A status-code failure ends the stream with an error that has no message.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {

                        // Any successful submit reaches onWithdrawSuccess with the full response.
                        getView().onWithdrawSuccess(response);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * Uses bindActivityWithLoading with false rather than the loading-show transformer the other
     * three methods use.
     */
    public void loadAllInPayBankInfo(final String bankCardNo) {
        Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {

                ShopSupportApi.getInstance().getGuiderAllInPayBankInfo(bankCardNo, new ApiCallback(mContext, true,true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        // JSON errors end the stream with the server message, which the empty
                        // _onError then drops.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // Empty: a status-code failure neither emits nor ends the stream, so
                    // onRequestSuccess is not called.
                    @Override
                    public void onError(int statusCode) {

                    }
                });
            }
        })
                .compose(RequestTransformers.<JsonResponse>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {

                        getView().onRequestSuccess(response);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }



    /**
     * isSupportQuicklyCheck is a String passed through as given.
     */
    public void getBankVerifyCode(final String mobile, final String bankCardNo, final String realName,
                           final String isSupportQuicklyCheck) {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {

                // Requests the bank verification code for the card and its reserved mobile.
                ShopSupportApi.getInstance().getGuiderBankVerifyCode(mobile, bankCardNo, realName, isSupportQuicklyCheck, new ApiCallback(mContext, true, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        // The server message ends the stream and, through the onError override
                        // below, reaches showError.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        // This error has no message, so showError below receives null for a
                        // status-code failure.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {

                        getView().onRequestFinished(response);
                    }

                    // Overrides LoadingSubscriber's onError itself rather than _onError, so
                    // showError runs after the base handling; _onError stays empty.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        getView().showError(e.getMessage());
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * Nothing to release; streams end with the activity through their lifecycle binding.
     */
    @Override
    public void destroy() {

    }
}
