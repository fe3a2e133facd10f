/*
 * Wraps two ShopSupportApi calls, one sending a code and one logging in with it, and turns each
 * reply into calls on the attached LoginVerifyCodeView. Every callback checks getView() first
 * because the screen can be gone when the reply arrives. A successful login stores the guider
 * info, AppConfig values and goods tags before telling the view, so the view already sees the new
 * settings.
 */
package app.valrelin.view.login;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.model.guider.GuiderLoginHelper;
import app.valrelin.nav.AppNavigator;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

/**
 * Presenter of the SMS-code login: sends the code, then logs in with it and stores the guider's
 * settings like the password login does.
 */
public class LoginVerifyCodePresenter extends BasePresenter<LoginVerifyCodeContract.LoginVerifyCodeView> {

    public LoginVerifyCodePresenter(Context context) {
        super(context);
    }

    /**
     * Asks the server to send a login code to the phone; loginTmallShopId "0" means no chosen
     * business.
     */
    public void sendVerifyCode(String phone, String loginTmallShopId, String phoneAreaCode) {
        ShopSupportApi.getInstance().getGuiderLoginVerifyCode(phone, loginTmallShopId, phoneAreaCode, new ApiCallback(mContext, false, false) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                // Only a successful send starts the view's countdown.
                if (getView() != null) {
                    getView().showToast("验证码已发送");
                    getView().startCountdown();
                }
            }

            @Override
            public void onError(JsonResponse response) {
                // super.onError runs first; then the server message is both toasted and handed to
                // the view.
                super.onError(response);
                if (getView() != null) {
                    getView().showToast(response.getMessage());
                    getView().showVerifyCodeFailure(response.getMessage());
                }
            }

            @Override
            public void onError(int errorCode) {
                if (getView() != null) {
                    // The int-code failure passes an empty message and shows no toast.
                    getView().showVerifyCodeFailure("");
                }
            }
        });
    }

    /**
     * Logs in with the code. 003 (several businesses) opens the identity list, whose pick comes
     * back to the screen as a CustomerChangeEvent and asks for a code for that business.
     */
    public void login(final String phone, String verifyCode, String loginTmallShopId, String phoneAreaCode) {
        // The loading view is shown here, and every callback below dismisses it whenever the view
        // is still attached.
        getView().showRequestLoading();
        ShopSupportApi.getInstance().getGuiderVerifyCodeLogin(phone, verifyCode, loginTmallShopId, phoneAreaCode, new ApiCallback(mContext, false, false) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                if (getView() == null) {
                    return;
                }
                getView().dismissRequestLoading();
                // A reply reaching onResult without code 000 only closes the loading view and
                // stores nothing.
                if (response.isCode000()) {
                    // Passes the entered phone along with the result.
                    GuiderLoginHelper.saveGuiderInfo(mContext, response.getResult(), phone);
                    AppConfig.setH5Url(response.getString("ldyHtml5Url"));
                    AppConfig.setBusinessMobile(mContext, response.getString("businessMobile"));
                    AppConfig.setGuiderAlias(mContext, response.getString("guiderAlias"));
                    AppConfig.setOpenCustomHome(response.getInt("isOpenCustomHome"));
                    String title = response.getString("protocolTitle");
                    // An empty protocolTitle keeps the title already in AppConfig instead of
                    // clearing it.
                    if (!StringUtils.isEmpty(title)) {
                        AppConfig.setProtocolTitle(title);
                    }
                    GoodsTagHelper.getInstance().saveTag(response.getResult());
                    // Called last, after every setting is saved.
                    getView().onAgreementResult(response);
                }
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
                if (getView() == null) {
                    return;
                }
                getView().dismissRequestLoading();
                // Code 003 skips the error toast and opens the identity list with only the phone
                // filled in.
                if ("003".equals(response.getCode())) {
                    AppNavigator.openGuiderIdentitySelect(mContext, "", phone, "");
                } else {
                    // An empty server message falls back to the generic failure text.
                    getView().showToast(StringUtils.isEmpty(response.getMessage()) ? "登录失败！" : response.getMessage());
                    getView().onLoginError(response.getMessage());
                }
            }

            @Override
            public void onError(int errorCode) {
                if (getView() != null) {
                    getView().dismissRequestLoading();
                    // Here the view gets only a toast, not onLoginError.
                    getView().showToast("登录失败！");
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
