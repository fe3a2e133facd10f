/*
 * Loads data for the store-share promotion tab and pushes results to the SharePromotionView. The
 * data covers paged share lists, item details, mini-app config, bind status, short-video settings,
 * details and share records, and official store share info. Each method follows the same pipeline.
 * A ShopSupportApi callback is bridged into an Observable: onResult emits the response and
 * completes, and a JsonResponse error becomes a Throwable carrying the server message. A
 * RequestTransformers step then ties it to the activity, with or without a loading indicator. A
 * LoadingSubscriber routes the outcome to the view. Paging state from the base presenter is shared
 * only by loadHome.
 */
package app.valrelin.view.homepage.fcyshare.promotiontab;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.homepage.OfficialStoreShareInfoBean;
import app.valrelin.model.javabean.homepage.ShareMainHomeBean;
import app.valrelin.model.javabean.homepage.WechatMiniAppConfigInfo;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;
import app.valrelin.model.javabean.store.GuiderItemBean;

import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.bean.ShortVideoSetBean;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter for the store share promotion tab. Each load wraps a callback-based ShopSupportApi
 * request in an Observable bound to the host activity's lifecycle, so mContext must be the
 * RxLifecycle activity type it is cast to here (RxAppCompatActivity).
 */
public class StoreSharePresenter extends BasePresenter<SharePromotionContract.SharePromotionView> {


    /**
     * Package-private, so it can only be created from this package.
     */
    StoreSharePresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
    }

    /**
     * Set refresh to reload from the first page. Without it, the next page is appended.
     */
    void loadHome(final boolean refresh) {
        if (refresh) {
            // Resets paging before the request is built, so getIndexPage below reads the first
            // page.
            resetPage();
        }
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                // Page index and size are read when the Observable is subscribed, which here is
                // immediately.
                ShopSupportApi.getInstance().getNewGuiderShareList(getIndexPage(), getPageSize(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int flag) {

                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The base handler runs first, then the stream fails with the server
                        // message. That message reaches _onError, which shows it.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RequestTransformers.<JsonResponse>bindActivityWithLoading((RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse o) {
                        // The page advances only on success. A failed load leaves the index
                        // unchanged, so the next call asks for the same page again.
                        addPage();
                        ShareMainHomeBean bean = JsonUtils.getInstance().fromJson(o.getData(), ShareMainHomeBean.class);
                        // Passes refresh through so the view can tell a replacement from an
                        // appended page.
                        getView().showShareHome(refresh, bean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showErrorMessage(e.getMessage());
                    }
                });
    }

    /**
     * Fetches detail for one tapped list entry, using its local item id and the caller's type. The
     * original entry is kept in the closure so the view receives it together with the parsed
     * detail.
     */
    public void loadGuiderItem(final ShareMainHomeBean.ChooseShareBean item, final int type) {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderItemDetail(item.getLocalItemId(), type, new ApiCallback(mContext, false, false) {
                    @Override
                    public void onResult(JsonResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int flag) {
                        // A bare Throwable has a null message, so logError receives null on this
                        // path.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse o) {
                        GuiderItemBean bean = JsonUtils.getInstance().fromJson(o.getData(), GuiderItemBean.class);
                        getView().showGuiderShare(bean, item);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Errors here are only logged, while the page list stays as it is.
                        getView().logError(e.getMessage());
                    }
                });
    }

    /**
     * Fetches mini-program config without a loading indicator, only bound to the activity
     * lifecycle. Parsing happens inside the callback, so the stream emits the typed bean rather
     * than the raw response. Failures reach an empty _onError, so the view is not told.
     */
    public void loadWechatMiniAppConfig() {
        Observable.unsafeCreate(new Observable.OnSubscribe<WechatMiniAppConfigInfo>() {
            @Override
            public void call(Subscriber<? super WechatMiniAppConfigInfo> subscriber) {
                ShopSupportApi.getInstance().getWechatMiniAppConfigInfo(new ApiCallback(mContext, false) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        WechatMiniAppConfigInfo response = JsonUtils.getInstance().fromJson(jsonResponse.getData(), WechatMiniAppConfigInfo.class);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.<WechatMiniAppConfigInfo>bindActivityLifecycle((RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<WechatMiniAppConfigInfo>(getView()) {
                    @Override
                    public void _onNext(WechatMiniAppConfigInfo wechatMiniAppConfigInfo) {
                        getView().showWechatMiniAppConfig(wechatMiniAppConfigInfo);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * Requests the mini-app bind status. The response body is not read here, and any success just
     * signals onLoadComplete. A server error shows its message.
     */
    public void loadShareStatus() {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getIsBindSocialMiniApp(new ApiCallback(mContext, false) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int flag) {

                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RequestTransformers.<JsonResponse>bindActivityLifecycle((RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse o) {
                        getView().onLoadComplete();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showErrorMessage(e.getMessage());
                    }
                });
    }

    /**
     * Parsed settings are stored in the ShortVideoConfig singleton inside the callback, before
     * emitting. Other short-video code sees them even though this subscriber's handleData does
     * nothing.
     */
    public void loadShortVideoSet() {
        Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoSetBean>() {
            @Override
            public void call(Subscriber<? super ShortVideoSetBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderShortVideoSetting(new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        ShortVideoSetBean response = JsonUtils.getInstance().fromJson(jsonResponse.getData(), ShortVideoSetBean.class);
                        ShortVideoConfig.getInstance().setShortVideoSetBean(response);
                        // The secret key is built from the current guider's business id and guider
                        // id. The result depends on AppConfig having a guider at this point.
                        ShortVideoConfig.getInstance().setSecretKey(AppConfig.getGuider().getBusinessId() + AppConfig.getGuider().getGuiderId());
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.<ShortVideoSetBean>bindActivityLifecycle((RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<ShortVideoSetBean>(getView()) {
                    @Override
                    public void _onNext(ShortVideoSetBean shortVideoSetBean) {
                        handleData(shortVideoSetBean);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }

                    public void handleData(ShortVideoSetBean shortVideoSetBean) {

                    }
                });
    }

    /**
     * Loads one short video's detail with a loading indicator and passes it to showShortVideo.
     * Only the integer error callback is overridden here, and it fails the stream with no message.
     */
    public void loadShortVideo(final String shortVideoId) {
        Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoBean>() {
            @Override
            public void call(Subscriber<? super ShortVideoBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderShortVideoDetail(shortVideoId, new ApiCallback(mContext, true,true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        ShortVideoBean response = JsonUtils.getInstance().fromJson(jsonResponse.getData(), ShortVideoBean.class);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<ShortVideoBean>bindActivityWithLoading((RxAppCompatActivity) mContext, getView(),false))
                .subscribe(new LoadingSubscriber<ShortVideoBean>(getView()) {
                    @Override
                    public void _onNext(ShortVideoBean shortVideoBean) {
                        handleData(shortVideoBean);
                    }

                    public void handleData(ShortVideoBean videoBean) {
                        getView().showShortVideo(videoBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showLoading();
                    }
                });
    }

    /**
     * Records a share of the given short video on the server. The caller's ShortVideoBean is
     * passed through unchanged to the view together with the returned share data.
     */
    public void loadShortVideoShare(final String shortVideoId, final ShortVideoBean shortVideo) {
        Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoShareBean>() {
            @Override
            public void call(Subscriber<? super ShortVideoShareBean> subscriber) {
                ShopSupportApi.getInstance().submitGuiderShortVideoShare(shortVideoId, new ApiCallback(mContext, true,true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        ShortVideoShareBean response = JsonUtils.getInstance().fromJson(jsonResponse.getData(), ShortVideoShareBean.class);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<ShortVideoShareBean>bindActivityWithLoading((RxAppCompatActivity) mContext, getView(),false))
                .subscribe(new LoadingSubscriber<ShortVideoShareBean>(getView()) {
                    @Override
                    public void _onNext(ShortVideoShareBean shortVideoBean) {
                        handleData(shortVideoBean);
                    }


                    public void handleData(ShortVideoShareBean shareBean) {
                        getView().showShortVideoShare(shareBean,shortVideo);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showLoading();
                    }
                });
    }


    /**
     * Unlike the other loading calls, this one passes true to bindActivityWithLoading.
     */
    public void loadOfficialStoreShare() {
        Observable.unsafeCreate(new Observable.OnSubscribe<OfficialStoreShareInfoBean>() {
            @Override
            public void call(Subscriber<? super OfficialStoreShareInfoBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderOfficialStoreShareInfo(new ApiCallback(mContext, true,true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        OfficialStoreShareInfoBean response = JsonUtils.getInstance().fromJson(jsonResponse.getData(), OfficialStoreShareInfoBean.class);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<OfficialStoreShareInfoBean>bindActivityWithLoading((RxAppCompatActivity) mContext, getView(),true))
                .subscribe(new LoadingSubscriber<OfficialStoreShareInfoBean>(getView()) {
                    @Override
                    public void _onNext(OfficialStoreShareInfoBean shortVideoBean) {
                        handleData(shortVideoBean);
                    }

                    public void handleData(OfficialStoreShareInfoBean bean) {
                        // Both the success and the failure path dismiss the request loading before
                        // updating the view. Neither path leaves that indicator open.
                        getView().dismissRequestLoading();
                        getView().showOfficialStoreShare(bean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().dismissRequestLoading();
                        getView().showLoading();
                    }
                });
    }
}
