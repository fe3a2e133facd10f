/*
 * Drives the station-edit screen's three server calls: uploading a picture, loading the guider's
 * private info and saving four station values. Each method turns a callback-style ShopSupportApi
 * request into an RxJava Observable, whose callback emits the JsonResponse and then completes, or
 * fails with a Throwable carrying the server message or the HTTP status code as text. The stream
 * is composed with a transformer that binds it to the activity lifecycle and shows loading on the
 * view, then a LoadingSubscriber passes the outcome to the matching view method. mContext must be
 * an RxAppCompatActivity, since every call casts it to one.
 */
package app.valrelin.view.guiderTalking.stationedit;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guider.MyInfoBean;

import com.blankj.utilcode.util.FileIOUtils;
import com.sylarix.androidframe.common.codec.Encoder;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class StationEditPresenter extends BasePresenter<DecorationStationEditContract.DecorationStationEditView> {

    /**
     * The context passed here is later cast to RxAppCompatActivity by every request, so any other
     * context type fails with a ClassCastException when a request starts.
     */
    StationEditPresenter(Context activity) {
        super(activity);
    }

    /**
     * Holds no resources of its own; lifecycle cleanup of running requests comes from the
     * transformer each request composes.
     */
    @Override
    public void destroy() {

    }

    /**
     * The file at path is only read once the Observable is subscribed, and the whole file is
     * loaded into memory as bytes before being encoded.
     */
    void uploadPicture(final String path) {
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The raw OnSubscribe hands an untyped subscriber, so it is cast to one that
                // accepts JsonResponse before the request is made.
                doUploadPicture((Subscriber<? super JsonResponse>) o);
            }

            public void doUploadPicture(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().postGuiderImage(new ApiCallback(StationEditPresenter.this.mContext) {

                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        // onNext is followed at once by onCompleted, so each request emits exactly
                        // one response on success.
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Status-code failures do not call the base handler; the code becomes the
                        // error message, so a 500 reaches the view as the text "500".
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // The base handler runs first for server-reported errors, then the
                        // server's message is forwarded as the error text.
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                }, Encoder.encode(FileIOUtils.readFile2BytesByStream(path)), "0");
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        handleUploadResult((JsonResponse) o);
                    }

                    public void handleUploadResult(JsonResponse response) {
                        // The whole raw response is handed to the view, which decides what to read
                        // from it.
                        StationEditPresenter.this.getView().onUploadSuccess(response);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Upload failures reach the view with either the server message or the
                        // status code text.
                        StationEditPresenter.this.getView().onUploadError(e.getMessage());
                    }
                });
    }

    public void loadGuiderInfo() {
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                doLoadGuiderInfo((Subscriber<? super JsonResponse>) o);
            }

            public void doLoadGuiderInfo(final Subscriber<? super JsonResponse> subscriber) {
                // AppConfig.guider must be set before this call; if it is null, reading the guider
                // id throws a NullPointerException.
                ShopSupportApi.getInstance().getGuiderPrivateInfo(AppConfig.guider.getGuiderId(),
                        (VolleyResponseHandler) new ApiCallback(StationEditPresenter.this.mContext) {

                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        handleGuiderInfo((JsonResponse) o);
                    }

                    public void handleGuiderInfo(JsonResponse response) {
                        // A JSONException while reading the H5 URL is only printed, so parsing of
                        // the guider info below still runs and the view is still updated.
                        try {
                            AppConfig.setH5Url(response.getString(""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The response's result part is mapped onto MyInfoBean and passed to the
                        // view, which must cope with a bean built from incomplete data.
                        MyInfoBean infoBean = JsonUtils.getInstance().fromJson(response.getResult(), MyInfoBean.class);
                        StationEditPresenter.this.getView().showGuiderInfo(infoBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Load failures are only logged through the view and shown as no error to
                        // the user, unlike upload and save failures.
                        StationEditPresenter.this.getView().logDebug(e.getMessage());
                    }
                });
    }

    void saveStation(final String first, final String second, final String third, final String fourth) {
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                doSaveStation((Subscriber<? super JsonResponse>) o);
            }

            public void doSaveStation(final Subscriber<? super JsonResponse> subscriber) {
                // The four values are sent in order together with the current guider id, which
                // also requires AppConfig.guider to be set.
                ShopSupportApi.getInstance().updateGuiderStation(AppConfig.guider.getGuiderId(),
                        first, second, third, fourth,new ApiCallback(StationEditPresenter.this.mContext) {

                            @Override
                            public void onResult(JsonResponse jsonResponse) {
                                subscriber.onNext(jsonResponse);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(JsonResponse jsonResponse) {
                                super.onError(jsonResponse);
                                subscriber.onError(new Throwable(jsonResponse.getMessage()));
                            }

                            @Override
                            public void onError(int statusCode) {
                                subscriber.onError(new Throwable(String.valueOf(statusCode)));
                            }
                        });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        handleSaveResult((JsonResponse) o);
                    }

                    public void handleSaveResult(JsonResponse response) {
                        // Success only signals the view; the response body is not read.
                        StationEditPresenter.this.getView().onSaveSuccess();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Save failures are shown to the user with the server message or status
                        // code text.
                        StationEditPresenter.this.getView().showError(e.getMessage());
                    }
                });
    }
}
