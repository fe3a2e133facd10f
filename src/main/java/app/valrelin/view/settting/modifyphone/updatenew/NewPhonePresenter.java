/*
 * Sends the two server requests of the new-phone step, one asking for a verification code for the
 * new number and one submitting that number with the code, and reports the outcome to the
 * NewPhoneUpdateView. Each request wraps one ShopSupportApi callback in an rx Observable that
 * emits a single response and completes, or else fails with a Throwable that carries the server
 * message when there is one. The stream is bound to the host activity and consumed by a
 * LoadingSubscriber. Each success and each failure maps to its own view method.
 */
package app.valrelin.view.settting.modifyphone.updatenew;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.view.settting.modifyphone.updatenew.NewPhoneUpdateContract.NewPhoneUpdateView;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Subscriber;

public class NewPhonePresenter extends BasePresenter<NewPhoneUpdateView> {

    /**
     * Requires a context that is an RxAppCompatActivity, since both requests cast mContext to one.
     */
    NewPhonePresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * Passes the step code "2" first, the same value as PhoneModifyStep.STEP_UPDATE, followed by
     * the number and the area code unchanged.
     */
    void requestVerifyCode(final String newPhone,final String areaCode) {
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderModifyMobileVerifyCode("2", newPhone,areaCode,new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    // Errors reported only by code end the stream with an error, so the get-code
                    // button is enabled again.
                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // The base error handling runs before the message is wrapped, so the
                        // view's showError receives the server text.
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
            @Override
            public void _onNext(JsonResponse jsonResponse) {
                handleResult(jsonResponse);
            }

            void handleResult(JsonResponse jsonResponse) {
                // Only the fact of success is passed on; the response body is not read.
                NewPhonePresenter.this.getView().onVerifyCodeSent();
            }

            @Override
            public void _onError(Throwable e) {
                NewPhonePresenter.this.getView().showError(e.getMessage());
            }
        });
    }

    /**
     * The number, the code and the area code are sent exactly as given, and no checks are made
     * here; the fragment runs its own checks before calling.
     */
    void submitNewPhone(final String newPhone, final String verifyCode,final String areaCode) {
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().submitGuiderModifyMobile(newPhone, verifyCode,areaCode,new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    // Errors reported only by code end the stream with an error, which enables
                    // the submit button again.
                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
            @Override
            public void _onNext(JsonResponse jsonResponse) {
                handleResult(jsonResponse);
            }

            void handleResult(JsonResponse jsonResponse) {
                NewPhonePresenter.this.getView().onSubmitSuccess();
            }

            @Override
            public void _onError(Throwable e) {
                // A failure reported only by code arrives here with a null message, and it is
                // passed on to showSubmitError as it is.
                NewPhonePresenter.this.getView().showSubmitError(e.getMessage());
            }
        });
    }
}
