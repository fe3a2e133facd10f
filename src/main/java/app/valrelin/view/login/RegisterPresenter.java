/*
 * Backs the verify-code and registration screens: each method sends one ShopSupportApi request and
 * reports through the RegisterView callbacks. submitPhoneCode checks a phone code. registerAccount
 * logs in with code and password, and on a 000 response stores the guider record and AppConfig
 * settings before showing the login result.
 */
package app.valrelin.view.login;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.guider.GuiderLoginHelper;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.nav.AppNavigator;
import app.valrelin.sdk.dialog.UnionServiceHelper;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

public class RegisterPresenter extends BasePresenter<LoginContract2.RegisterView> {

    public RegisterPresenter(Context context) {
        super(context);
    }

    public void submitPhoneCode(final String phone, String code, String areaCode) {
        ShopSupportApi.getInstance().getGuiderLoginVerifyCode(phone, code, areaCode,new ApiCallback(mContext, false, false) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                getView().onVerifySuccess();
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
                // Code 003 opens identity selection with an empty password; other codes show the
                // server message as a toast. In both cases showMessage then receives that message.
                if ("003".equals(response.getCode())) {
                    AppNavigator.openGuiderIdentitySelect(mContext, "", phone, "");
                } else {
                    getView().showToast(response.getMessage());
                }
                getView().showMessage(response.getMessage());
            }

            // An int error code reports nothing to the view.
            @Override
            public void onError(int errorCode) {

            }
        });
    }

    public void registerAccount(final String phone, String code, String pwd, String areaCode) {
        // Uses the two-argument ApiCallback constructor, unlike the other requests in these
        // presenters.
        ShopSupportApi.getInstance().getGuiderVerifyCodeLogin(phone, code, pwd,areaCode, new ApiCallback(mContext, true) {
            public void onResult(JsonResponse response) throws Exception {
                // Unlike the account login, this also sets the customer service mode from
                // customerServiceType. Everything is stored before showLoginResult, so the view
                // sees the saved values. A non-000 result reaches no view method.
                if (response.isCode000()) {
                    GuiderLoginHelper.saveGuiderInfo(mContext, response.getResult(), phone);
                    AppConfig.setH5Url(response.getString("ldyHtml5Url"));
                    AppConfig.setBusinessMobile(mContext, response.getString("businessMobile"));
                    AppConfig.setGuiderAlias(mContext, response.getString("guiderAlias"));
                    UnionServiceHelper.setUnionServiceOnly(response.getString("customerServiceType"));
                    AppConfig.setOpenCustomHome(response.getInt("isOpenCustomHome"));//是否开启自定义首页
                    GoodsTagHelper.getInstance().saveTag(response.getResult());

                    String title = response.getString("protocolTitle");
                    if (!StringUtils.isEmpty(title)) {
                        AppConfig.setProtocolTitle(title);
                    }
                    getView().showLoginResult(response);
                }
            }

            // Server-side failures pass their message to showFailure after the default handling in
            // super.onError.
            public void onError(JsonResponse response) {
                super.onError(response);
                getView().showFailure(response.getMessage());
            }

            public void onError(int errorCode) {
            }
        });
    }


    @Override
    public void destroy() {

    }
}
