/*
 * Connects the decorate screen's view to DecorateModel and two extra ShopSupportApi requests.
 * Loading, deleting and moving modules go through bindActivityWithLoadingShow. Each reports
 * success with a show callback, or failure with its failure callback followed by a toast. The
 * WeChat config and bind-check requests are built inline and bound only to the activity lifecycle.
 * mContext must be an RxAppCompatActivity, because every request casts it. Requests that use the
 * model must run before destroy, which clears it.
 */
package app.valrelin.view.microshop.decorate;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.homepage.WechatMiniAppConfigInfo;
import app.valrelin.model.javabean.storeDecorate.MicroShopBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class DecoratePresenter extends BasePresenter<DecorateContract.DecorateView> {

    private DecorateModel model;

    public DecoratePresenter(Context context) {
        super(context);
        // A page size of 50 is later sent as the string "50".
        setPageSize(50);
        model = new DecorateModel();
    }

    @Override
    public void destroy() {
        // Only the model is released; later loadMicroShop, deleteModule or moveModuleUp calls
        // would dereference null.
        model = null;
    }

    public void loadMicroShop() {

        // The index and size are turned into strings by concatenation with "".
        model.loadMicroShop(mContext, getIndexPage() + "", getPageSize() + "")
                .compose(RequestTransformers.bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        // LoadingSubscriber delivers Object, so the value is cast back to the type
                        // the model emits.
                        handleMicroShop((MicroShopBean) o);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        // The failure callback runs before the toast. For raw-status failures the
                        // message is null.
                        getView().onLoadFailed();
                        getView().showToast(throwable.getMessage());
                    }

                    public void handleMicroShop(MicroShopBean result) {
                        getView().showMicroShop(result);
                    }
                });
    }

    public void deleteModule(String modularId) {

        // This uses the same loading binding and error order as loadMicroShop, with the
        // delete-specific failure callback.
        model.deleteModule(mContext, modularId)
                .compose(RequestTransformers.bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        handleModuleDeleted((String) o);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        getView().onDeleteModuleFailed();
                        getView().showToast(throwable.getMessage());
                    }

                    public void handleModuleDeleted(String result) {
                        getView().showModuleDeleted(result);
                    }
                });
    }

    public void moveModuleUp(String modularId, String prevModularId) {

        // The module id and the id of the module it moves above go to the model in that order.
        model.moveModuleUp(mContext, modularId, prevModularId)
                .compose(RequestTransformers.bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        handleModuleMovedUp((String) o);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        getView().onMoveModuleUpFailed();
                        getView().showToast(throwable.getMessage());
                    }

                    public void handleModuleMovedUp(String result) {
                        getView().showModuleMovedUp(result);
                    }
                });
    }

    public void loadWechatConfig() {
        // Its onError(int) is empty, so a raw-status failure makes this observable neither emit
        // nor terminate.
        Observable.unsafeCreate(new Observable.OnSubscribe<WechatMiniAppConfigInfo>() {
            @Override
            public void call(Subscriber<? super WechatMiniAppConfigInfo> subscriber) {
                subscribeWechatConfig(subscriber);
            }

            public void subscribeWechatConfig(final Subscriber<? super WechatMiniAppConfigInfo> subscriber) {
                ShopSupportApi.getInstance().getWechatMiniAppConfigInfo(new ApiCallback(mContext, false) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // The config is parsed straight from the result string, with no empty
                        // check, unlike the micro-shop load.
                        WechatMiniAppConfigInfo result = JsonUtils.getInstance().fromJson(response.getResult(), WechatMiniAppConfigInfo.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The base handling runs first; the message is then passed on as the
                        // error.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int rawStatus) {

                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        handleWechatConfig((WechatMiniAppConfigInfo) o);
                    }

                    @Override
                    public void _onError(Throwable throwable) {

                    }

                    public void handleWechatConfig(WechatMiniAppConfigInfo result) {
                        getView().showWechatConfig(result);
                    }
                });
    }

    public void checkBindSocialMiniApp() {
        // This is built like loadWechatConfig, but it emits the whole JsonResponse.
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                subscribeCheckBind(subscriber);
            }

            public void subscribeCheckBind(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getIsBindSocialMiniApp(new ApiCallback(mContext, false) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int rawStatus) {

                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        handleCheckBindResult((JsonResponse) o);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        // Unlike the other requests, a failure here goes to showLoadError with the
                        // message, not to a toast.
                        getView().showLoadError(throwable.getMessage());
                    }

                    // The response content is not inspected; any successful response calls
                    // onSuccess.
                    public void handleCheckBindResult(JsonResponse response) {
                        getView().onSuccess();
                    }
                });
    }

}
