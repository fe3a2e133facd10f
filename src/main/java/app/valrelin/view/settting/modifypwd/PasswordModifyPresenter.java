/*
 * Runs the code request and password change calls for PasswordModifyActivity. Each method adapts a
 * callback-based ShopSupportApi call into an Observable and composes it with the activity-bound
 * loading transformer. It then subscribes so that one success response triggers the view's success
 * callback and any error triggers its failure callback. Error messages are put into the
 * Throwables, but the view callbacks take no arguments, so the messages never reach the view.
 */
package app.valrelin.view.settting.modifypwd;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import rx.Observable;

public class PasswordModifyPresenter extends BasePresenter<PasswordModifyContract.View2> {

    /**
     * Receives the activity as its context; the casts to RxAppCompatActivity below require it to
     * be one.
     */
    PasswordModifyPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
    }

    /**
     * Requests a code through getGuiderLoginVerifyCode with the mobile, business id and country
     * code supplied by the activity. Success starts the view's countdown; any error re-enables its
     * code button.
     */
    void requestVerifyCode(final String mobile, final String businessId, final String phoneCode) {
        Observable
                .unsafeCreate((Observable.OnSubscribe<JsonResponse>) subscriber -> ShopSupportApi.getInstance().getGuiderLoginVerifyCode(mobile, businessId,
                        phoneCode, new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) {
                                // Emits the response once and then completes, so _onNext fires at
                                // most once.
                                subscriber.onNext(jsonResponse);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                // A failure without a response produces a Throwable with no
                                // message.
                                subscriber.onError(new Throwable());
                            }

                            @Override
                            public void onError(JsonResponse jsonResponse) {
                                // The base callback runs first, then the stream fails with the
                                // response's message.
                                super.onError(jsonResponse);
                                subscriber.onError(new Throwable(jsonResponse.getMessage()));
                            }
                        }))
                .compose(RequestTransformers.<JsonResponse>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse jsonResponse) {
                        getView().onCountDownStart();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().onCodeRequestFailed();
                    }
                });
    }

    /**
     * Sends the already encoded password with the mobile, code and country code to
     * modifyGuiderPwd. Success lets the view show its tip and close; failure shows the failure
     * tip.
     */
    void changePassword(final String mobile, final String code, final String password, final String phoneCode) {
        Observable
                .unsafeCreate((Observable.OnSubscribe<JsonResponse>) subscriber ->
                        ShopSupportApi.getInstance().modifyGuiderPwd(password, mobile, code, phoneCode, (VolleyResponseHandler) new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) {
                                subscriber.onNext(jsonResponse);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                // Both error paths end in onModifyFailed, so the view cannot tell
                                // this failure from an error response.
                                subscriber.onError(new Throwable());
                            }

                            @Override
                            public void onError(JsonResponse jsonResponse) {
                                super.onError(jsonResponse);
                                subscriber.onError(new Throwable(jsonResponse.getMessage()));
                            }
                        }))
                .compose(RequestTransformers.<JsonResponse>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse jsonResponse) {
                        getView().onModifySuccess();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().onModifyFailed();
                    }
                });

    }

}
