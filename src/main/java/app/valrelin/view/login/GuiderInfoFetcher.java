/*
 * Loads the current guider's detail from ShopSupportApi, stores its fields in AppConfig and
 * AppPreferences, then hands the bean to a callback the caller supplies. fetchGuiderInfo wraps the
 * callback-style API call in an Observable, so the request only starts at subscribe. On success
 * the result JSON is parsed into a GuiderDetailInfoBean, which saveGuiderInfo stores before the
 * callback receives it. On failure the callback receives null, and nothing is saved.
 * LoginVerifyCodeActivity and WelcomeActivity choose their next screen from that bean or from
 * null.
 */
package app.valrelin.view.login;

import android.content.Context;
import android.support.annotation.NonNull;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.model.javabean.homepage.GuiderDetailInfoBean;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.dialog.UnionServiceHelper;
import app.valrelin.sdk.rongyun.RongCloudManager;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class GuiderInfoFetcher {

    /**
     * Passed to the ApiCallback, tested for RxAppCompatActivity to bind the stream, and given to
     * the AppConfig setters and RongCloudManager.
     */
    private Context context;
    /**
     * May be null; then a fetch still saves the guider settings but reports to no one.
     */
    private GuiderInfoCallback callback;

    public GuiderInfoFetcher(@NonNull Context context, GuiderInfoCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Each call builds a new Observable and sends a new request; nothing is cached, so overlapping
     * calls each save and each call back.
     */
    public void fetchGuiderInfo() {
        Observable<GuiderDetailInfoBean> observable = Observable.unsafeCreate(new Observable.OnSubscribe<GuiderDetailInfoBean>() {
            @Override
            public void call(Subscriber<? super GuiderDetailInfoBean> subscriber) {
                fetchDetail(subscriber);
            }

            public void fetchDetail(final Subscriber<? super GuiderDetailInfoBean> subscriber) {
                // A network or HTTP error, or a non-000 answer, ends the stream with an error, so
                // the caller gets null.
                ShopSupportApi.getInstance().getGuiderDetailInfo(new ApiCallback(context, false, false) {
                    @Override
                    public void onResult(JsonResponse result) throws Exception {
                        // The raw result string goes to GoodsTagHelper before it is parsed into
                        // the bean.
                        GoodsTagHelper.getInstance().saveTag(result.getResult());
                        GuiderDetailInfoBean guiderDetailInfo = JsonUtils.getInstance().fromJson(result.getResult(), GuiderDetailInfoBean.class);
                        // The Action1 pair below ignores onCompleted; only onNext drives the
                        // success path.
                        subscriber.onNext(guiderDetailInfo);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The Throwable carries no code or message, and handleError does not read
                        // it.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
        // Only an RxAppCompatActivity context is composed with bindActivityLifecycle; any other
        // context subscribes without it.
        if (context instanceof com.trello.rxlifecycle.components.support.RxAppCompatActivity) {
            observable = observable.compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context));
        }
        // Subscribing is what starts the request, because unsafeCreate runs fetchDetail once per
        // subscription.
        observable.subscribe(new Action1<GuiderDetailInfoBean>() {
            @Override
            public void call(GuiderDetailInfoBean guiderDetailInfo) {
                handleBean(guiderDetailInfo);
            }

            public void handleBean(GuiderDetailInfoBean data) {
                // Saving comes before the callback, so the callback already sees the new AppConfig
                // and AppPreferences values.
                saveGuiderInfo(data);
                if (callback != null) {
                    callback.onGuiderInfo(data);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                // The failure path skips saveGuiderInfo, so stored settings keep their previous
                // values and the RongCloud provider is not registered.
                if (callback != null) {
                    callback.onGuiderInfo(null);
                }
            }
        });
    }


    private void saveGuiderInfo(GuiderDetailInfoBean data) {
        // Registration happens before the null check, so it runs even for a null bean, which then
        // saves nothing.
        RongCloudManager.getInstance().registerUserInfoProvider(context);
        if (data == null) return;
        AppConfig.setGuide(false);
        // String concatenation passes the service type as text, e.g. 1 becomes "1".
        UnionServiceHelper.setUnionServiceOnly(data.getCustomerServiceType() + "");
        AppConfig.setBusinessMobile(context, data.getBusinessMobile());
        AppConfig.setGuiderAlias(context, data.getGuiderAlias());
        AppConfig.setOpenCustomHome(NumberUtils.toInt(data.getIsOpenCustomHome()));
        AppConfig.setVipLabel(data.getSvipName());
        AppConfig.setThreeLevelDist(NumberUtils.toInt(data.getIsOpenThreeLevelDist()));
        AppConfig.setOpenInviteOpenCard(NumberUtils.toInt(data.getIsOpenInviteOpenCard()));
        AppConfig.setRealNameAuthentic(NumberUtils.toInt(data.getIsRealnameAuthentic()));
        AppConfig.setBindAllinBank(NumberUtils.toInt(data.getIsBindAllinBank()));
        AppConfig.setSignContract(NumberUtils.toInt(data.getIsSignContract()));
        AppPreferences.setUdeskToken(data.getIsOpenService());
        AppPreferences.setServiceAgentId(data.getServiceAgentId());
        AppPreferences.setServiceGroupId(data.getServiceGroupId());
        AppPreferences.setServiceOpen(data.getIsOpenService());
        AppPreferences.setVersionType(data.getVersionType());
        // This setter takes the whole bean rather than one field.
        AppPreferences.setShowHomeTab(data);
        AppPreferences.setShowLogoInPoster(data.getIsQrCodeShowLogo());//是否展示二维码上店的logo
        AppConfig.setBindWechatSmall(NumberUtils.toInt(data.getIsAuthMiniApp()));
        AppPreferences.setInviteOpenCardRewardAmount(data.getInviteOpenCardRewardAmount());
        AppPreferences.setTmallShopBgImage(data.getTmallShopBgImage());
        AppPreferences.setRecruitMethod(data.getRecruitMethod());
        AppPreferences.setShowShareChooseTabFirst(data.getIsGuideAppPriorityShowHome());
        AppPreferences.setTmallShopSignature(data.getTmallShopSignature());
        AppPreferences.setEnablePublishShortVideo(data.isEnablePublishShortVideo());
        AppPreferences.setCompletedPercent(data.getCompletedPercent());

        // A reduced GuiderBean is built from the detail. storeId goes through NumberUtils.toInt,
        // and businessLogo is copied only when non-empty; otherwise the new bean keeps its
        // default.
        GuiderBean guider = new GuiderBean();
        guider.setStoreId(NumberUtils.toInt(data.getStoreId()));
        guider.setAppType(data.getAppType());
        guider.setAppLogo(data.getAppLogo());
        guider.setAppName(data.getAppName());
        guider.setStoreName(data.getStoreName());
        guider.setMajorBusines(data.getMajorBusines());
        guider.setAppDownloadUrl(data.getAppDownloadUrl());
        if (!StringUtils.isEmpty(data.getBusinessLogo())) {
            guider.setBusinessLogo(data.getBusinessLogo());
        }
        guider.setBusinessName(data.getBusinessName());
        guider.setGuiderType(data.getGuiderType());
        // The summary bean is saved first, then the full detail bean.
        AppConfig.saveGuider(guider);
        AppConfig.saveGuiderDetail(data);
    }


    /**
     * A null argument means the fetch failed; a non-null one has already been saved.
     */
    public interface GuiderInfoCallback {

        void onGuiderInfo(GuiderDetailInfoBean guiderDetailInfo);
    }
}
