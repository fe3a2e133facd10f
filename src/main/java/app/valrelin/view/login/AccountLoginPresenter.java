/*
 * Drives the account login screen: each public method wraps one ShopSupportApi callback request in
 * an RxJava Observable, composes it with an activity-bound loading transformer and hands the
 * result to the LoginContract.LoginView. loadProtocol fetches the protocol title, stores it in
 * AppConfig and passes it to the view. login sends phone, password, area code and verify code. A
 * 000 response saves the guider record and several AppConfig values before the view is told of the
 * agreement result, while error responses are parsed back from JSON to choose a toast or a
 * follow-up screen. The context must be an RxAppCompatActivity, because it is cast to one for the
 * lifecycle binding.
 */
package app.valrelin.view.login;

import android.content.Context;
import android.content.Intent;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.model.guider.GuiderLoginHelper;
import app.valrelin.nav.AppNavigator;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class AccountLoginPresenter extends BasePresenter<LoginContract.LoginView> {

    public AccountLoginPresenter(Context context) {
        super(context);
    }

    /**
     * The type string is sent as the version argument. unsafeCreate bridges the callback API: a
     * result is emitted once and the stream completes, and the int error callback emits nothing.
     * The chain is bound to the activity through bindActivityWithLoading with its flag set to
     * false.
     */
    public void loadProtocol(final String type) {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderVisitorInfoByVersion(type, new ApiCallback(mContext, false, false) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoading((RxAppCompatActivity) mContext, getView(),false))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        handleProtocol(response);
                    }

                    // An empty title leaves AppConfig unchanged. A non-empty one is stored and
                    // also handed to the view through onVerifyError. A JSONException is only
                    // printed.
                    public void handleProtocol(JsonResponse response){
                        try {
                            String title = response.getString("protocolTitle");
                            if (!StringUtils.isEmpty(title)) {
                                AppConfig.setProtocolTitle(title);
                                getView().onVerifyError(title);
                            }
                        } catch (JSONException pE) {
                            pE.printStackTrace();
                        }
                    }

                    @Override
                    public void _onError(Throwable e) { }
                });
    }

    /**
     * All four arguments go straight to the login API. A server-side failure becomes a Throwable
     * whose message is the full response JSON, so _onError can rebuild the response. An int error
     * code becomes a Throwable with an empty message, which fails to parse there and ends in the
     * generic failure toast.
     */
    public void login(final String phone, final String password, final String areaCode, final String verifyCode){
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderMobileLogin(phone, password,areaCode,verifyCode, new ApiCallback(mContext, false, false) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getJson().toString()));
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(""));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        handleLoginResponse(response);
                    }

                    // Only a 000 code is acted on; any other code reaching onNext is dropped.
                    // Guider info, H5 URL, business mobile, alias, custom-home flag, title and
                    // goods tags are all stored before onAgreementResult, so the view can rely on
                    // them. A JSONException on any field skips the rest, including the view call.
                    public void handleLoginResponse(JsonResponse response) {
                        if (response.isCode000()) {
                            try {
                                GuiderLoginHelper.saveGuiderInfo(mContext, response.getResult(), phone);
                                AppConfig.setH5Url(response.getString("ldyHtml5Url"));
                                AppConfig.setBusinessMobile(mContext, response.getString("businessMobile"));
                                AppConfig.setGuiderAlias(mContext, response.getString("guiderAlias"));
                                AppConfig.setOpenCustomHome(response.getInt("isOpenCustomHome"));//是否开启自定义首页
                                String title = response.getString("protocolTitle");
                                if (!StringUtils.isEmpty(title)) {
                                    AppConfig.setProtocolTitle(title);
                                }
                                GoodsTagHelper.getInstance().saveTag(response.getResult());
                                getView().onAgreementResult(response);
                            } catch (JSONException pE) {
                                pE.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        try {
                            // Rebuilds the server response from the message set in
                            // onError(JsonResponse). A Throwable whose message is not JSON lands
                            // in the catch and shows a generic failure toast.
                            JSONObject object=new JSONObject(e.getMessage());
                            JsonResponse response=new JsonResponse(object);
                            // 003 shows the server text and opens identity selection with the
                            // entered phone and password.
                            // 004 shows the server text, or a first-login SMS hint, and opens the
                            // verify-code screen for this phone.
                            if ("003".equals(response.getCode())) {
                                getView().showToast(response.getMessage());
                                AppNavigator.openGuiderIdentitySelect(mContext, "", phone, password);
                            } else if("004".equals(response.getCode())){
                                getView().showToast(StringUtils.isEmpty(response.getMessage()) ? "首次登录请使用短信验证码登录！" : response.getMessage());
                                Intent intent = new Intent(mContext, LoginVerifyCodeActivity.class);
                                intent.putExtra(LoginVerifyCodeActivity.PHONE_EXTRA, phone);
                                mContext.startActivity(intent);
                            }else if(StringUtils.isEmpty(response.getMessage())){
                                if(response.isCode001()){
                                    getView().showToast("用户名或者密码错误");
                                }else{
                                    getView().showToast("登录失败！");
                                }
                            }else {
                                getView().showToast(response.getMessage());
                            }
                        } catch (JSONException pE) {
                            pE.printStackTrace();
                            getView().showToast("登录失败！");
                        }

                    }
                });
    }

    /**
     * Holds no resources of its own to release.
     */
    @Override
    public void destroy() {

    }
}
