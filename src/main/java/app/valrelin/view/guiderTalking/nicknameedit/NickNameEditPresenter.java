/*
 * Saves a guider's nickname by wrapping the callback-based ShopSupportApi.updateGuiderStation call
 * in an RxJava Observable. The chain is bound to the activity through a loading transformer. A
 * successful response reaches the view as onSaveSuccess with the submitted nickname, and API
 * errors reach it as showError with a message. The logo, background and signature are sent
 * unchanged alongside the new nickname.
 */
package app.valrelin.view.guiderTalking.nicknameedit;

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

public class NickNameEditPresenter extends BasePresenter<NickNameEditContract.NickNameEditView> {

    NickNameEditPresenter(Context context) {
        super(context);
    }

    /**
     * The presenter holds nothing of its own to release.
     */
    @Override
    public void destroy() {

    }

    /**
     *  保存录入的"昵称"
     */
    void saveNickname(final String logoUrl,final String backUrl,final String nickname,final String signature){

        // The request is sent only when the chain below is subscribed; the callback then forwards
        // its single result or error into the subscriber.
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {
                // Reads AppConfig.guider directly, so it must be non-null when saving.
                ShopSupportApi.getInstance().updateGuiderStation(AppConfig.guider.getGuiderId(),logoUrl,backUrl,nickname, signature, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse resposne) {
                        // The stream completes right after its one value, so _onNext runs once for
                        // each save.
                        subscriber.onNext(resposne);
                        subscriber.onCompleted();
                    }

                    // This overload ends the subscriber with an error carrying the error code.
                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }

                    @Override
                    public void onError(JsonResponse resposne) {
                        // The base callback's own error handling runs first. The server message
                        // then becomes the Throwable message that _onError shows.
                        super.onError(resposne);
                        subscriber.onError(new Throwable(resposne.getMessage()));
                    }
                });
            }

        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity)mContext,getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        onSaved((JsonResponse)o);
                    }

                    public void onSaved(JsonResponse response){

                        // The nickname captured from saveNickname is reported; nothing is read
                        // from the response.
                        NickNameEditPresenter.this.getView().onSaveSuccess(nickname);
                    }

                    @Override
                    public void _onError(Throwable e) {

                        // For a numeric error code the message is the code as text, so an error
                        // code of 500 shows as "500".
                        NickNameEditPresenter.this.getView().showError(e.getMessage());
                    }
                });

    }


}
