/*
 * Supplies the signature-template screen with the template list and the current guider.
 * loadTemplates parses the server result into TemplateListBean and passes its template list to the
 * view. refreshGuiderInfo fetches the guider's private info, writes it into the guider from
 * AppConfig and shows it, falling back to that stored guider when offline or on failure. Both
 * calls cast the context to RxAppCompatActivity for the request transformer, so the presenter must
 * be built with such an activity.
 */
package app.valrelin.view.guider;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guider.MyInfoBean;
import app.valrelin.model.javabean.guider.TemplateListBean;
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

public class GuiderTemplatePresenter extends BasePresenter<GuiderTemplateContract.View2> {

    public GuiderTemplatePresenter(Context context) {
        super(context);
    }

    /**
     * The presenter holds no requests in fields, so there is nothing to release.
     */
    @Override
    public void destroy() {

    }

    /**
     * The template list is parsed from the response's result field. A failed request, say code
     * 500, becomes a Throwable with message "500" and only dismisses the view's request loading.
     */
    public void loadTemplates() {
        // call only casts the raw subscriber and delegates to the typed emit; the request is sent
        // once the chain is subscribed.
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emit((Subscriber) o);
            }

            public void emit(final Subscriber<? super TemplateListBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderSignatureTemplateList(new ApiCallback(mContext, true) {

                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // If fromJson throws here, the exception leaves onResult before onNext, so
                        // no bean is emitted.
                        TemplateListBean templateListBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), TemplateListBean.class);
                        subscriber.onNext(templateListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RequestTransformers.<TemplateListBean>bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber(getView()) {
            @Override
            public void _onNext(Object o) {
                handleTemplates((TemplateListBean) o);
            }

            public void handleTemplates(TemplateListBean templateListBean) {
                // Only getTemplateList() of the parsed bean reaches the view.
                getView().showTemplates(templateListBean.getTemplateList());
            }

            @Override
            public void _onError(Throwable e) {
                getView().dismissRequestLoading();
            }
        });
    }

    /**
     * The guider shown is always the one from AppConfig.getGuider(); it carries server data only
     * when the request succeeds and the parsed info is not null.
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
                // The guider id is read from AppConfig before the request is sent, so a guider
                // must already be stored there.
                ShopSupportApi.getInstance().getGuiderPrivateInfo(AppConfig.getGuider().getGuiderId(), (VolleyResponseHandler) new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // Server fields are copied onto the existing guider instead of replacing
                        // it, so anything MyInfoBean lacks keeps its old value. If the info parses
                        // as null, the guider is emitted unchanged.
                        MyInfoBean info = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), MyInfoBean.class);
                        GuiderBean guider = AppConfig.getGuider();
                        if (info != null) {
                            // The H5 URL is written to AppConfig as part of the refresh, before
                            // any guider field is set.
                            AppConfig.setH5Url(info.getLdyHtml5Url());
                            guider.setName(info.getName());
                            // One name value fills both name and guiderRealName.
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
                            // The store address is copied as well, so the guider shown after a
                            // refresh includes it.
                            guider.setStoreAddress(info.getStoreAddress());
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
            @Override
            public void _onNext(Object o) {
                handleGuider((GuiderBean) o);
            }

            public void handleGuider(GuiderBean guiderBean) {
                getView().showGuider(guiderBean);
            }

            @Override
            public void _onError(Throwable e) {
                // On failure, the view still gets a guider, read from AppConfig at error time with
                // no server data applied.
                getView().showGuider(AppConfig.getGuider());
            }
        });
    }

}
