/*
 * Runs the settings screen's three server calls (fetching the guider's private info, submitting a
 * comment status and fetching version info) and passes each result or failure to the
 * SystemSettingView. Each method wraps one ShopSupportApi callback in an rx Observable: a success
 * emits the response and then completes, and either error path ends the stream with a Throwable.
 * The stream is composed with a RequestTransformers binding on the host activity and consumed by a
 * LoadingSubscriber that forwards to the view. The guider id is read from AppConfig.UserSession
 * for each call, and the presenter keeps no state between calls.
 */
package app.valrelin.view.settting;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.view.settting.SystemSettingContract.SystemSettingView;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Subscriber;

/**
 * Description: 系统设置页presenter
 */
public class SettingPresenter extends BasePresenter<SystemSettingView> {

    /**
     * Package-private, so only this package can create it. The context must be an
     * RxAppCompatActivity, because every request casts mContext to one when composing its stream.
     */
    SettingPresenter(Context context) {
        super(context);
    }

    /**
     * The presenter holds no resources of its own, so there is nothing to release here.
     */
    @Override
    public void destroy() {

    }

    public void loadGuider() {
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                // The callback is the stream's only source of events, so the stream stays open
                // until the API calls one of its three methods.
                ShopSupportApi.getInstance().getGuiderPrivateInfo(AppConfig.UserSession.getGuiderId(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        // onNext followed straight away by onCompleted makes each call a
                        // single-response stream, so _onNext runs at most once per request.
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    // Errors reported only by code now end the stream with an error, so the
                    // loading is dismissed.
                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // The base callback's error handling runs first, and then the server
                        // message becomes the Throwable's message, which _onError shows as a
                        // toast.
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

            // The whole JsonResponse is handed to the view, which reads whatever fields it needs.
            void handleResult(JsonResponse jsonResponse) {
                SettingPresenter.this.getView().showSettings(jsonResponse);
            }

            @Override
            public void _onError(Throwable e) {
                // Errors raised from onError(int) carry no message, so getMessage() returns null
                // on that path.
                SettingPresenter.this.getView().showToast(e.getMessage());
            }
        });
    }

    /**
     * The status is sent as given, and on success the view receives that same value, not anything
     * read from the response. This request uses bindActivityWithLoading with false, while the
     * other two requests use bindActivityWithLoadingShow.
     */
    void updateStatus(final int status) {
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().submitGuiderCommentSet(AppConfig.UserSession.getGuiderId(), status, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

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
        }).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false)).subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
            @Override
            public void _onNext(JsonResponse jsonResponse) {
                handleResult(jsonResponse);
            }

            void handleResult(JsonResponse jsonResponse) {
                SettingPresenter.this.getView().setCommentEnabled(status);
            }

            @Override
            public void _onError(Throwable e) {
                // Failures here go to showErrorToast, while loadGuider's failures go to showToast.
                SettingPresenter.this.getView().showErrorToast(e.getMessage());
            }
        });
    }

    /**
     * Asks for version info for the given version name, with the platform fixed to "android" and
     * the current app version.
     */
    void loadVersionInfo(final String version) {
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderVersionInfo(version, "android", AppConfig.getAppVersion(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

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
                SettingPresenter.this.getView().showVersionInfo(jsonResponse);
            }

            @Override
            public void _onError(Throwable e) {
                // The error message is dropped, so the view only learns that the version request
                // failed.
                SettingPresenter.this.getView().showVersionError();
            }
        });
    }
}
