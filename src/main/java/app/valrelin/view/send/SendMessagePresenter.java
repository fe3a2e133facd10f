/*
 * Sends a text message to a customer through the support API and reports the outcome to a
 * save-result view. sendMessage wraps the callback-style API call in an RxJava Observable, binds
 * it to the hosting activity's lifecycle with a loading indicator, and maps success to
 * onSaveSuccess and any failure to onSaveFailed. The context given to the constructor must be an
 * RxAppCompatActivity, because it is cast to one on each send.
 */
package app.valrelin.view.send;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class SendMessagePresenter extends BasePresenter<SaveResultContract.SaveResultView> {
    public SendMessagePresenter(Context context) {
        super(context);
    }

    public void sendMessage(final String customerId, final String content, final String extra) {
        Observable.unsafeCreate(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The two leading empty strings, the fixed type tag "RC:TxtMsg" and the 0 are the
                // same on every call; only customerId, content and extra vary.
                ShopSupportApi.getInstance().sendNewGroupMsg("","", customerId, "RC:TxtMsg", content, extra, 0, new ApiCallback(SendMessagePresenter.this.mContext, true, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The errorCode is dropped here, so downstream only learns that the call
                        // failed, not why.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) SendMessagePresenter.this.mContext, SendMessagePresenter.this.getView(), false))
                .subscribe(new LoadingSubscriber<String>(SendMessagePresenter.this.getView()) {
                    @Override
                    public void _onError(Throwable e) {
                        SendMessagePresenter.this.getView().onSaveFailed();
                    }

                    @Override
                    public void _onNext(String model) {
                        SendMessagePresenter.this.getView().onSaveSuccess();
                    }
                });
    }

    /**
     * The presenter keeps no fields of its own, so there is nothing to release here.
     */
    @Override
    public void destroy() {

    }
}
