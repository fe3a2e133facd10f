/*
 * Loads two sets of invitation data for the invite-guider screen and hands the parsed results to
 * the bound view. Each load method wraps a ShopSupportApi callback in an Rx Observable. A success
 * becomes onNext followed by onCompleted, and each failure becomes onError with a message string.
 * The stream is tied to the hosting activity's lifecycle, so the presenter's Context must be an
 * RxAppCompatActivity or the cast fails. A LoadingSubscriber then casts the emitted object back to
 * JsonResponse, parses its result and calls the view.
 */
package app.valrelin.view.distribution.inviteguider;

import android.content.Context;

import app.valrelin.api.RequestBuilder;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.GuiderInvitationShareInfoBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.utils.json.builder.JsonParserBuilder;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class InviteGuiderPresenter extends BasePresenter<InviteGuiderContract.InviteGuiderView> {

    /**
     * Package-private, so only code in this package can build the presenter; the context goes to
     * the base class, and mContext is read from there below.
     */
    InviteGuiderPresenter(Context context) {
        super(context);
    }

    /**
     * Nothing is released here; each subscription ends through the activity lifecycle binding
     * applied in its load method.
     */
    @Override
    public void destroy() {
    }

    /**
     * Fetches the guider invitation data, parses the result into InviteGuiderBean and passes it to
     * showGuiderInfo; any failure reaches the user through showErrorTip.
     */
    void loadInviteGuider(){
        RequestBuilder.create(mContext, new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderInviteGuider(new ApiCallback(mContext){
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        // Emitting and then completing gives the subscriber exactly one value per
                        // request.
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    // A failure reported only by code is passed on as a Throwable carrying the
                    // code, so the stream ends and _onError is called.
                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // Unlike loadShareInfo, this handler does not call the base
                        // ApiCallback.onError; only the server message is passed down the stream.
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object jsonResponse) {
                        onGuiderLoaded((JsonResponse)jsonResponse);
                    }
                    // The cast in _onNext holds because the Observable above only emits
                    // JsonResponse.
                    public void onGuiderLoaded(JsonResponse response){
                        JsonParserBuilder parserBuilder = new JsonParserBuilder();
                        // A new parser is built for each response, and the bean goes to the view
                        // without a null check here.
                        InviteGuiderBean bean = parserBuilder.build().fromJson(response.getResult(), InviteGuiderBean.class);
                        getView().showGuiderInfo(bean);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        // The message is either the status code as text or the server's message,
                        // as set in the two onError callbacks above.
                        getView().showErrorTip(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches share info for recruiting guiders; it uses the loading-show transformer, which also
     * takes the view, and failures are only logged through logMessage.
     */
    void loadShareInfo(){
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderRecruitShareInfo(new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // The base handler runs first, and only then is the error passed down the
                        // stream.
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        })
                .compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        onShareInfoLoaded((JsonResponse) o);
                    }
                    public void onShareInfoLoaded(JsonResponse jsonResponse){
                        // Parsed with the shared JsonUtils instance rather than a new
                        // JsonParserBuilder as in loadInviteGuider.
                        GuiderInvitationShareInfoBean invitationShareInfoBean =
                                JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GuiderInvitationShareInfoBean.class);
                        getView().showShareInfo(invitationShareInfoBean);
                    }
                    @Override
                    public void _onError(Throwable throwable) {
                        getView().logMessage(throwable.getMessage());
                    }
                });
    }
}
