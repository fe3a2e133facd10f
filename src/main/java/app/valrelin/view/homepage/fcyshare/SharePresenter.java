/*
 * Runs four server requests for the share screen and reports each outcome to the ShareView:
 * loading the mini-program config, uploading a head picture, saving edited guider info, and
 * checking whether a social mini-program is bound. Each one wraps a ShopSupportApi callback in an
 * Observable. Success becomes onNext then onCompleted, and an error becomes onError carrying a
 * message, or a numeric code as text. The Observable is composed with a lifecycle transformer on
 * the host activity and subscribed with a LoadingSubscriber, whose _onNext and _onError call the
 * view. The config and save paths also call addPage before updating the view.
 */
package app.valrelin.view.homepage.fcyshare;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.homepage.WechatMiniAppConfigInfo;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Subscriber;

/**
 * 分享页  Presenter
 */
public class SharePresenter extends BasePresenter<FcyShareContract.ShareView> {

    /**
     * The context must be an RxAppCompatActivity, because every request casts mContext to one for
     * its transformer.
     */
    public SharePresenter(Context context) {
        super(context);
    }

    /** 获取小程序配置信息 */
    public void fetchWechatMiniAppConfig() {
        // unsafeCreate runs call() on each subscription, so each fetch sends exactly one request,
        // and the stream is composed with bindActivityLifecycle on mContext.
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<WechatMiniAppConfigInfo>() {
            @Override
            public void call(final Subscriber<? super WechatMiniAppConfigInfo> subscriber) {
                ShopSupportApi.getInstance().getWechatMiniAppConfigInfo(new ApiCallback(mContext, false) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // onResult declares throws Exception, so a parse failure here exits
                        // without calling onNext or onCompleted.
                        WechatMiniAppConfigInfo configInfo = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), WechatMiniAppConfigInfo.class);
                        subscriber.onNext(configInfo);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // The base handling runs first, and the response message then becomes the
                        // text that showConfigError receives.
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }

                    // Errors that carry only a code end the subscriber with the code as the
                    // message.
                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber(getView()) {
                    // _onNext gets an Object, and the cast matches the type this Observable emits.
                    @Override
                    public void _onNext(Object o) {

                        //请求成功
                        onConfigLoaded((WechatMiniAppConfigInfo) o);
                    }

                    /**
                     * 加载小程序配置信息成功
                     * @param configInfo
                     */
                    public void onConfigLoaded(WechatMiniAppConfigInfo configInfo) {
                        // 添加一个页面
                        SharePresenter.this.addPage();

                        // The view gets the parsed config as it is, and its fields are not checked
                        // here.
                        SharePresenter.this.getView().showWechatMiniAppConfig(configInfo);
                    }

                    @Override
                    public void _onError(Throwable e) {

                        // 获取配置信息失败
                        SharePresenter.this.getView().showConfigError(e.getMessage());
                    }
                });
    }

    /** 上传头像 */
    public void uploadHeadPicture(String imageData) {
        // Unlike the other requests, this one composes bindActivityWithLoadingShow, which also
        // receives the view, and its ApiCallback is built with mContext alone.
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {
                // "0" is sent with the picture as a fixed second argument.
                ShopSupportApi.getInstance().postGuiderImage(new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {

                        // Emits the raw response, not a parsed bean, then completes.
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {

                        super.onError(jsonResponse);

                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                },imageData,"0");
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {

                        //请求成功
                        onHeadPictureUploaded((JsonResponse) o);
                    }

                    /**
                     * 头像上传成功
                     * @param jsonResponse
                     */
                    public void onHeadPictureUploaded(JsonResponse jsonResponse) {

                        // The whole response goes to the view, which reads the upload result from
                        // it.
                        SharePresenter.this.getView().showUploadedHead(jsonResponse);
                    }

                    @Override
                    public void _onError(Throwable e) {

                        // 头像上传失败
                        SharePresenter.this.getView().showHeadUploadError(e.getMessage());
                    }
                });
    }

    /** 提交分享内容 */
    public void submitShare(String content, String type) {
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // content and type go to the server unchanged, together with the guider signature
                // read from AppConfig at the time of the call.
                ShopSupportApi.getInstance().submitModifyGuiderInfo(content, type, AppConfig.getGuider().getGuiderSignature(), new ApiCallback(mContext, false) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {

                        // The success value is the response's message text, which is later passed
                        // to showSubmitResult.
                        subscriber.onNext(jsonResponse.getMessage());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {

                        super.onError(jsonResponse);

                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }

                    @Override
                    public void onError(int errorCode) {
                        // A failure that gives only a code reaches showSubmitError as that code in
                        // text form.
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {

                        //请求成功
                        onSubmitSuccess((String) o);
                    }

                    /**
                     * 提交成功
                     * @param msg
                     */
                    public void onSubmitSuccess(String msg) {
                        // 添加一个页面
                        SharePresenter.this.addPage();

                        SharePresenter.this.getView().showSubmitResult(msg);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Failures skip addPage, so only a successful save adds a page before the
                        // view is told.
                        SharePresenter.this.getView().showSubmitError(e.getMessage());
                    }
                });
    }

    /**
     *  检查导购是否绑定了社交小程序
     */
    public void checkBindSocialMiniApp() {
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getIsBindSocialMiniApp(new ApiCallback(mContext, false) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {

                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {

                        super.onError(jsonResponse);

                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        // 请求成功
                        onBindStatusLoaded((JsonResponse) o);
                    }

                    /**
                     * 绑定状态加载成功
                     * @param jsonResponse
                     */
                    public void onBindStatusLoaded(JsonResponse jsonResponse) {

                        // The response body is not read, so any successful answer leads to
                        // showBindSuccess whatever it contains.
                        SharePresenter.this.getView().showBindSuccess();
                    }

                    @Override
                    public void _onError(Throwable e) {

                        // Only response errors reach here. Errors that give only a code are
                        // dropped, unlike the other requests.
                        SharePresenter.this.getView().showBindError(e.getMessage());
                    }
                });
    }

    /**
     * The presenter holds no fields of its own, so there is nothing to release here.
     */
    @Override
    public void destroy() {

    }
}
