/*
 * Backs the guider profile screen: refreshing the guider from the server, uploading a picture and
 * saving edited details. A refresh reads the guider id from AppConfig, fetches the private info,
 * writes it into the guider returned by AppConfig.getGuider() and shows that guider. When offline
 * or on failure, it shows the AppConfig guider as it stands. Each request wraps a ShopSupportApi
 * callback in an Observable composed with the bindActivityWithLoadingShow transformer, so the
 * context must be an RxAppCompatActivity.
 */
package app.valrelin.view.guider;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guider.MyInfoBean;
import app.valrelin.model.javabean.login.GuiderBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import rx.Observable;
import rx.Subscriber;

public class GuiderInfoPresenter extends BasePresenter<GuiderInfoContract.View2> {

    public GuiderInfoPresenter(Context context) {
        super(context);
    }

    /**
     * No request or subscription is kept in a field, so there is nothing to release.
     */
    @Override
    public void destroy() {

    }

    /**
     * All three outcomes end in showGuider with AppConfig.getGuider(). Offline, it is shown
     * without a request. On success, it is shown after being updated from the server. On failure,
     * it is read again at error time and shown as is.
     */
    public void refreshGuiderInfo(){
        // Offline: show the locally stored guider instead of requesting it
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showNoNetwork(mContext);
            getView().showGuider(AppConfig.getGuider());
            return;
        }
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emit((Subscriber) o);
            }

            public void emit(final Subscriber<? super GuiderBean> subscriber) {
                // The id is read from the AppConfig guider before the request is sent, so a guider
                // must already be stored there.
                ShopSupportApi.getInstance().getGuiderPrivateInfo(AppConfig.getGuider().getGuiderId(), (VolleyResponseHandler) new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // The fetched info is merged into the existing guider instead of replacing
                        // it, so any field MyInfoBean does not supply keeps its earlier value. If
                        // parsing yields null, that guider is emitted unchanged.
                        MyInfoBean info = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), MyInfoBean.class);
                        GuiderBean guider = AppConfig.getGuider();
                        if (info != null) {
                            // Storing the H5 URL in AppConfig is a side effect of every refresh
                            // that parses a non-null info.
                            AppConfig.setH5Url(info.getLdyHtml5Url());
                            // The single name value fills both name and guiderRealName, while
                            // userNick and guiderNick come from two separate info fields.
                            guider.setName(info.getName());
                            guider.setGuiderRealName(info.getName());
                            guider.setUserNick(info.getNick());
                            guider.setGuiderNick(info.getGuiderNick());
                            guider.setMobile(info.getMobilePhone());
                            guider.setGender(info.getSex());
                            guider.setGuiderShopBack(info.getGuiderBack());
                            guider.setProvice(info.getProvince());
                            guider.setCity(info.getCity());
                            guider.setDistrict(info.getDistrict());
                            guider.setAddress(info.getAddress());
                            guider.setCardNo(info.getCardNo());
                            guider.setGuiderLogo(info.getGuiderLogo());
                            guider.setWechatQrCodeUrl(info.getWechatQrCodeUrl());
                            guider.setGuiderCode(info.getGuiderCode());
                            guider.setInvitGuiderName(info.getInvitGuiderName());
                            guider.setInvitWechatQrCodeUrl(info.getInvitWechatQrCodeUrl());
                            guider.setVipLevel(info.getVipLevel());
                            guider.setWechatNumber(info.getWechatNumber());
                            guider.setGuiderSignature(info.getGuiderSignature());
                            guider.setCardStyle(info.getCardStyle());
                            guider.setCompletedPercent(info.getCompletedPercent());
                            guider.setOriginalPicUrl(info.getOriginalPicUrl());
                        }
                        subscriber.onNext(guider);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RequestTransformers.<GuiderBean>bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber(getView()) {
            // The raw subscriber delivers an Object; it is the GuiderBean emitted in onResult.
            @Override
            public void _onNext(Object o) {
                handleGuider((GuiderBean) o);
            }

            public void handleGuider(GuiderBean guider) {
                getView().showGuider(guider);
            }

            @Override
            public void _onError(Throwable e) {
                // A failed request still gives the view a guider: whatever AppConfig holds at that
                // moment, with no server data applied. For example, a status of 500 arrives here
                // as a Throwable with message "500".
                getView().showGuider(AppConfig.getGuider());
            }
        });
    }

    /**
     * Uploads the encoded picture with the fixed picture type "0" and passes the raw response to
     * the view.
     */
    public void uploadPicture(final String imageData) {
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emit((Subscriber) o);
            }

            public void emit(final Subscriber<? super JsonResponse> subscriber) {
                // On success the response is emitted untouched and the stream completes straight
                // away.
                ShopSupportApi.getInstance().postGuiderImage(new ApiCallback(mContext, true) {

                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                    }
                }, imageData, "0");
            }
        }).compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber(getView()) {
            @Override
            public void _onNext(Object o) {
                handleResponse((JsonResponse) o);
            }

            public void handleResponse(JsonResponse jsonResponse) {
                getView().showResponse(jsonResponse);
            }

            @Override
            public void _onError(Throwable e) {

            }
        });
    }

    /**
     * Sends the edited guider to updateGuiderInfo without checks; the reply's content is never
     * inspected.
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
                    public void onResult(JsonResponse resp) throws Exception {
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    }

                    // A failed save ends the stream with an error, so onGuiderUpdated does not
                    // fire.
                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber(getView()) {
            @Override
            public void _onNext(Object o) {
                handleResponse((JsonResponse) o) ;
            }

            // Reaching onResult is the only success signal; the response object itself is not
            // read.
            public void handleResponse(JsonResponse resp) {
                getView().onGuiderUpdated();
            }

            @Override
            public void _onError(Throwable e) {

            }
        });

    }
}
