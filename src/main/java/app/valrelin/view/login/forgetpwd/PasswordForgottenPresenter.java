/*
 * Sends the password reset request and turns the callback-style API into an Observable, so the
 * reset runs under the activity's loading and lifecycle binding. A result reaches the view as
 * onResetSuccess with the encrypted password it was called with. Either error callback becomes
 * onResetFailed, and no message is passed on.
 */
package app.valrelin.view.login.forgetpwd;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class PasswordForgottenPresenter extends BasePresenter<ForgetPwdContract.ForgetPwdView> {

    PasswordForgottenPresenter(Context context){
        super(context);
    }
    /**
     * The context given to the constructor must be an RxAppCompatActivity, because it is cast for
     * the lifecycle binding in compose.
     */
    void resetPassword(final String phone, final String password, final String verifyCode, final String phoneCode){
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {

            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {
                // The API takes the password before the phone number, unlike this method's
                // parameter order.
                ShopSupportApi.getInstance().modifyGuiderPwd(
                        password, phone,
                        verifyCode, phoneCode,
                        new ApiCallback(mContext) {
                            @Override
                            public void onResult(final JsonResponse response) {
                                // A result ends the stream with one item followed by completion.
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(final JsonResponse response) {
                                // The base callback handles the error response first; the
                                // forwarded message is never read, since _onError ignores its
                                // Throwable.
                                super.onError(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }

                            // The index-based error is forwarded so the subscriber fails.
                            @Override
                            public void onError(final int index) {
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        }).compose(RequestTransformers
                .<JsonResponse>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(final JsonResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(final JsonResponse response){
                        PasswordForgottenPresenter.this.getView().onResetSuccess(response,password);
                    }

                    @Override
                    public void _onError(Throwable t) {
                        // Every failure, whether a server error response or an index-based error,
                        // lands here, and the view shows a generic failure toast.
                        PasswordForgottenPresenter.this.getView().onResetFailed();
                    }
                });
    }
    @Override
    public void destroy() {

    }



}
