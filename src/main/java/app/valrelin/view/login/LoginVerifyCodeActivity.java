/*
 * Runs the SMS-code login screen through LoginVerifyCodePresenter: the user enters a phone number,
 * picks a country dial code, requests a code and logs in. Its view callbacks start the get-code
 * countdown or re-enable the button. On the agreement response it either shows AgreementDialog or
 * starts a GuiderInfoFetcher, whose result decides between GuiderStatusDialog and DgMainActivity.
 * The dial code lives in AppConfig's phone code: initView sets it to 86, and ChoiceCountryActivity
 * results replace it. areaCode changes only through a CustomerChangeEvent.
 */
package app.valrelin.view.login;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.CustomerChangeEvent;
import app.valrelin.model.javabean.homepage.GuiderDetailInfoBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.homepage.GuiderStatusDialog;
import app.valrelin.view.homepage.main.DgMainActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.click.ClickGuard;
import com.sylarix.androidframe.common.keyboard.KeyboardUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.VerifyCodeTimer;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.module.net.JsonResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class LoginVerifyCodeActivity extends DgBaseMvpActivity implements GuiderInfoFetcher.GuiderInfoCallback, LoginVerifyCodeContract.LoginVerifyCodeView {

    public static final String PHONE_EXTRA = "phone";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;
    @Bind(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.tv_area_code)
    TextView tvAreaCode;

    /**
     * Created on the first startCountdown and reused; onDestroy cancels and drops it.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * Sent as the second code argument of both sendVerifyCode and login. It stays "0" until a
     * CustomerChangeEvent arrives with a non-empty shop id.
     */
    private String areaCode = "0";
    /**
     * One guard serves both requestVerifyCode and submitLogin, so both consult the same
     * isFastClick state.
     */
    private ClickGuard clickGuard = new ClickGuard();


    @Override
    public void initToolbar() {
        getStatusBarManager().applyToolbar(mToolbar, false);
    }

    /**
     * Both request paths cast getBoundPresenter() to LoginVerifyCodePresenter, which holds because
     * createPresenter returns this.
     */
    @NonNull
    public LoginVerifyCodePresenter newPresenter() {
        return new LoginVerifyCodePresenter(mContext);
    }
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_verify_code;
    }

    @Override
    protected void initView() {
        // Must pair with the unregister in onDestroy; without it onEvent never fires.
        EventBus.getDefault().register(this);
        initToolbar();
        setupToolbar(mToolbar, "短信验证码登录");
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra(PHONE_EXTRA);
            // A non-empty phone extra prefills the field and puts the cursor after its last
            // character.
            if (!StringUtils.isEmpty(phone)) {
                mEtPhone.setText(phone);
                mEtPhone.setSelection(phone.length());
            }
        }
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTv.getPaint().setAntiAlias(true);
        // The agreement title is shown underlined between 《 and 》.
        protocolTv.setText("\u300a" + AppConfig.getProtocolTitle() + "\u300b");
        // The label and the stored dial code start in step as +86 and "86"; onActivityResult
        // changes both together.
        tvAreaCode.setText("+86");
        AppConfig.setPhoneCode("86");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerChangeEvent event) {
        // Ignores a null event or an empty shop id. Otherwise it stores the shop id as areaCode
        // and requests a code at once, still subject to the fast-click and blank-phone checks.
        if (event != null && !StringUtils.isEmpty(event.getShopId())) {
            areaCode = event.getShopId();
            requestVerifyCode();
        }
    }


    @OnClick({R.id.tv_area_code,R.id.tv_get_code, R.id.tv_login, R.id.protocol_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_code:
                // Request code 0 is the one onActivityResult matches.
                startActivityForResult(new Intent(LoginVerifyCodeActivity.this, ChoiceCountryActivity.class),0);
                break;
            case R.id.tv_get_code:
                requestVerifyCode();
                break;
            case R.id.tv_login:
                submitLogin();
                break;
            case R.id.protocol_tv:
                AppNavigator.openH5Index(this);
                break;
        }
    }


    /**
     * After the fast-click and blank-phone checks, the get-code button is disabled until
     * startCountdown or showVerifyCodeFailure re-enables it. Focus and the keyboard move to the
     * code field before the request goes out.
     */
    private void requestVerifyCode() {
        if (clickGuard.isFastClick()) {
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (StringUtils.isBlank(phone)) {
            showToast("请输入手机号码!");
            return;
        }
        mTvGetCode.setEnabled(false);
        mEtVerifyCode.requestFocus();
        KeyboardUtils.showSoftInput(mEtVerifyCode, mContext);
        ((LoginVerifyCodePresenter) getBoundPresenter()).sendVerifyCode(phone, areaCode, AppConfig.getPhoneCode());
    }


    /**
     * 提交登录
     */
    private void submitLogin() {
        if (clickGuard.isFastClick()) {
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        String verifyCode = mEtVerifyCode.getText().toString().trim();
        // Both values are trimmed before checking, and the phone is checked first, so with both
        // fields blank only the phone toast appears.
        if (StringUtils.isBlank(phone)) {
            showToast("请输入手机号码!");
            return;
        }
        if (StringUtils.isBlank(verifyCode)) {
            showToast("请输入短信验证码!");
            return;
        }
        ((LoginVerifyCodePresenter) getBoundPresenter()).login(phone, verifyCode, areaCode,AppConfig.getPhoneCode());
    }


    @Override
    public void startCountdown() {
        // The timer is bound to mTvGetCode, and the button is re-enabled right after start.
        if (countDownTimer == null) {
            countDownTimer =  new VerifyCodeTimer(mTvGetCode);
        }
        countDownTimer.start();
        mTvGetCode.setEnabled(true);
    }

    @Override
    public void showVerifyCodeFailure(String msg) {
        mTvGetCode.setEnabled(true);
    }

    @Override
    public void onLoginError(String message) {

    }

    @Override
    public void onAgreementResult(JsonResponse result) {
        try {
            //是否需要显示登录页面弹框
            if (result.getInt("isShowAgreement") == 1) {
                new AgreementDialog(this).show();
            }else{
                new GuiderInfoFetcher(mContext, this).fetchGuiderInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGuiderInfo(GuiderDetailInfoBean guiderDetailInfo) {
        // Status 2 shows GuiderStatusDialog and stays here. Anything else, including a null bean
        // from a failed fetch, broadcasts ACTION_CLOSE_LOGIN and opens DgMainActivity;
        // WelcomeActivity instead sends a null bean to LoginActivity.
        if (guiderDetailInfo != null && 2 == guiderDetailInfo.getGuiderStatus()) {
            new GuiderStatusDialog(this).showStatusDialog();
        } else {
            sendBroadcast(new Intent().setAction(AppConstants.ACTION_CLOSE_LOGIN));
            openActivity(new Intent(mContext, DgMainActivity.class), true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 with non-null data is handled, whatever the result code. For example, an
        // "AreaCode" of "852" shows "+852" and stores "852" for later requests.
        if (0 == requestCode && null != data) {
            String countryCode = data.getStringExtra("AreaCode");
            tvAreaCode.setText("+" + countryCode);
            AppConfig.setPhoneCode(countryCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and unregistering from EventBus end the work started by
        // startCountdown and initView.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

}
