/*
 * Runs the card-style screen's three server calls: uploading a picture, saving the guider's
 * details and fetching the list of card styles. Each method wraps one ShopSupportApi callback in
 * an Observable, so a result becomes onNext followed by onCompleted, and a failure code becomes
 * onError. The Observable is then composed with the transformer from bindActivityWithLoadingShow,
 * and its values are handed to the view. Every request casts the constructor's context to
 * RxAppCompatActivity, so that context must be one. Results reach the view only through getView();
 * on a failure in any of the three calls, the view's request loading is dismissed and nothing else
 * is shown.
 */
package app.valrelin.view.guider;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.guider.CardStyleListBean;
import app.valrelin.model.javabean.login.GuiderBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class CardStylePresenter extends BasePresenter<GuiderCardStyleContract.View2> {

    public CardStylePresenter(Context context) {
        super(context);
    }

    /**
     * The presenter keeps no subscriptions or other fields, so there is nothing to release here.
     */
    @Override
    public void destroy() {

    }

    /**
     * Uploads the encoded picture with the fixed picture type "0". The response is handed to the
     * view's onPictureUploaded.
     */
    public void uploadPicture(final String imageData) {
        // The raw OnSubscribe receives the subscriber as a plain Object, so call only casts it and
        // delegates to the typed emit. The API request is made only once the chain below is
        // subscribed, not when this Observable is built.
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emit((Subscriber) o);
            }

            public void emit(final Subscriber<? super JsonResponse> subscriber) {
                // Success forwards the response unparsed, so the view receives the whole
                // JsonResponse rather than just its result field.
                ShopSupportApi.getInstance().postGuiderImage(new ApiCallback(mContext, true) {

                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    // A failed request is passed down as a Throwable carrying the numeric error
                    // code as its message.
                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                }, imageData, "0");
            }
        }).compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber(getView()) {
            // The subscriber is raw, so each item arrives as an Object and is cast back to the
            // JsonResponse emitted in onResult.
            @Override
            public void _onNext(Object o) {
                handleResponse((JsonResponse) o);
            }

            public void handleResponse(JsonResponse jsonResponse) {
                getView().onPictureUploaded(jsonResponse);
            }

            @Override
            public void _onError(Throwable e) {
                // The error code carried in e is neither shown nor inspected; the loading is only
                // dismissed.
                getView().dismissRequestLoading();
            }
        });
    }

    /**
     * Passes the given guider straight to updateGuiderInfo without any checks, so the caller must
     * have filled in the fields to be saved.
     */
    public void saveGuiderInfo(final GuiderBean guider) {
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emit((Subscriber) o);
            }

            public void emit(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().updateGuiderInfo(guider, new ApiCallback(mContext, true) {

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    // On a failed update the error code is passed down as a Throwable, so
                    // onSaveSuccess is not called and the stream terminates.
                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                });
            }
        }).compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((JsonResponse) o) ;
                    }


                    // The reply is not read at all: reaching onResult is the only thing that
                    // counts as a successful save.
                    public void handleResponse(JsonResponse jsonResponse) {
                        getView().onSaveSuccess();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().dismissRequestLoading();
                    }
                });
    }

    /**
     * Loads the available card styles; like the other two requests, a failure is passed down as
     * a Throwable carrying the numeric error code as its message.
     */
    public void loadCardStyleList() {
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emit((Subscriber) o);
            }

            // This stream carries the parsed bean rather than the raw response. If fromJson throws
            // inside onResult, onNext and onCompleted are never reached.
            public void emit(final Subscriber<? super CardStyleListBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderCardStyle(new ApiCallback(mContext, true) {

                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        CardStyleListBean cardStyleListBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), CardStyleListBean.class);
                        subscriber.onNext(cardStyleListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RequestTransformers.<CardStyleListBean>bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber(getView()) {
            @Override
            public void _onNext(Object o) {
                handleBean((CardStyleListBean) o);
            }

            public void handleBean(CardStyleListBean cardStyleListBean) {
                // Only the bean's card style list reaches the view; the other contents of the
                // parsed bean are not used here.
                getView().showCardStyles(cardStyleListBean.getCardStyleList());
            }

            @Override
            public void _onError(Throwable e) {
                getView().dismissRequestLoading();
            }
        });
    }
}
