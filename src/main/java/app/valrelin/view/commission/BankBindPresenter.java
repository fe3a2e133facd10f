/*
 * Runs three independent guider requests for the bank binding screen. Each one wraps a
 * ShopSupportApi callback in an RxJava Observable that turns it into one emission or one error,
 * binds it to the activity lifecycle and consumes it with a LoadingSubscriber that calls the view.
 * loadMessage passes the raw bank info string to showMessage, and unbindBank reports success
 * through onBindSuccess and failure as a toast. loadAuthenticInfo parses the authentication bean
 * and hands it back with the caller's type. No state is kept between calls, and only unbindBank
 * shows failures to the user.
 */
package app.valrelin.view.commission;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class BankBindPresenter extends BasePresenter<BankBindContract.BankBindView> {

    public BankBindPresenter(Context context) {
        super(context);
    }

    public void loadMessage() {
        // mContext is cast to RxAppCompatActivity for the lifecycle binding, so this presenter
        // must be built with such an activity or the cast throws ClassCastException when the
        // method runs.
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The guider id is read from AppConfig.UserSession at subscription time. Only the
                // status-code error is overridden here, so server-side JSON errors go to
                // ApiCallback's own handling.
                ShopSupportApi.getInstance().getGuiderBankInfo(AppConfig.UserSession.getGuiderId(), new ApiCallback(mContext) {
                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(RequestTransformers.<String>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<String>(getView()) {

                    @Override
                    public void _onNext(String message) {
                        getView().showMessage(message);
                    }

                    // Failures are dropped, so the view keeps whatever it showed before.
                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    // 解绑
    public void unbindBank() {
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Both error paths end the stream with a message for the toast below: a fixed
                // retry prompt for status-code failures, and the server's message for JSON errors.
                ShopSupportApi.getInstance().submitGuiderUntieBindBank(new ApiCallback(mContext, false, false) {

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable("解绑失败，请稍后再试！"));
                    }

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.<String>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<String>(getView()) {

                    @Override
                    public void _onNext(String s) {
                        // The emitted result string is not used; reaching onNext is what marks the
                        // unbind as done.
                        getView().onBindSuccess();
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    // 加载用户认证信息
    public void loadAuthenticInfo(final int type) {
        // type is never sent with the request; it is held in the closure and returned unchanged
        // with the parsed info.
        Observable.unsafeCreate(new Observable.OnSubscribe<GuiderAllInPayAuthenticBean>() {
            @Override
            public void call(final Subscriber<? super GuiderAllInPayAuthenticBean> subscriber) {
                // Only a parsed success emits. A server error ends the stream with an error; the
                // int error callback is empty.
                ShopSupportApi.getInstance().getGuiderAllInPayAuthentic(new ApiCallback(mContext, true) {

                    @Override
                    public void onError(int statusCode) {

                    }

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        GuiderAllInPayAuthenticBean authenticInfo = JsonUtils.getInstance().fromJson(response.getResult(), GuiderAllInPayAuthenticBean.class);
                        subscriber.onNext(authenticInfo);
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The base handling runs first, then the server message ends the stream;
                        // _onError below ignores it.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.<GuiderAllInPayAuthenticBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<GuiderAllInPayAuthenticBean>(getView()) {

                    @Override
                    public void _onNext(GuiderAllInPayAuthenticBean authenticInfo) {
                        getView().showAuthenticInfo(type, authenticInfo);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * Nothing to release; each request is tied to the activity through its lifecycle binding.
     */
    @Override
    public void destroy() {

    }
}
