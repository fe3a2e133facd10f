/*
 * Requests a login verification code for a phone number, shop id and country code, adapting the
 * callback API into an Observable bound to the activity's lifecycle and loading state. Success
 * calls onVerifyCodeSent. Error responses travel as their full JSON text inside the Throwable
 * message, so _onError can rebuild a JsonResponse and branch on its code. Code "003" opens the
 * guider identity screen for this phone, any other code shows the server message, and unparseable
 * text shows an empty error.
 */
package app.valrelin.view.login.getbackpwd;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.nav.AppNavigator;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class PasswordGetBackPresenter extends BasePresenter<PasswordGetBackContract.PasswordGetBackView> {


    PasswordGetBackPresenter(Context context){
        super(context);
    }
    /**
     * The context passed to the constructor must be an RxAppCompatActivity, because it is cast for
     * the lifecycle binding.
     */
    void sendVerifyCode(final String phone, final String loginTmallShopId, final String phoneCode) {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance()
                        .getGuiderLoginVerifyCode(phone,
                                loginTmallShopId,
                                phoneCode,
                                new ApiCallback(mContext) {
                                    public void onResult(JsonResponse response) {
                                        // A result emits once and completes; its content is not
                                        // inspected, so any non-error response counts as sent.
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(final JsonResponse response) {
                                        super.onError(response);
                                        // The whole JSON body, not just its message, becomes the
                                        // Throwable message so the response code survives to
                                        // _onError.
                                        subscriber.onError(new Throwable(response.getJson().toString()));
                                    }

                                    // For this index-based error an empty message ends the request;
                                    // ApiCallback has already shown the network error.
                                    @Override
                                    public void onError(final int index) {
                                        subscriber.onError(new Throwable(""));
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
                        PasswordGetBackPresenter.this.getView().onVerifyCodeSent();
                    }

                    @Override
                    public void _onError(Throwable t) {
                        String message = t.getMessage();
                        try {
                            // Example: the empty message from the index-based error makes
                            // JSONObject throw JSONException, so the catch branch calls
                            // onError("") and the view re-enables the button.
                            JSONObject json=new JSONObject(message);
                            JsonResponse jsonResponse = new JsonResponse(json);
                            // On code "003" the view gets no callback; navigation takes the place
                            // of the error message.
                            if ("003".equals(jsonResponse.getCode())) {
                                // The identity screen receives the phone, with empty strings in
                                // the other two positions.
                                AppNavigator.openGuiderIdentitySelect(PasswordGetBackPresenter.this.mContext, "", phone, "");
                            }else{
                                PasswordGetBackPresenter.this.getView().onError(jsonResponse.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            PasswordGetBackPresenter.this.getView().onError("");
                        }

                    }
                });
    }
    @Override
    public void destroy() {

    }
}
