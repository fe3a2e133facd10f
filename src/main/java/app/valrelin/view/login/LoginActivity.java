/*
 * Password login screen: it validates the phone number and password, encrypts the password and
 * sends it through AccountLoginPresenter, then either shows the agreement dialog or fetches guider
 * info and opens the main screen. The presenter comes from createPresenter and is reached with
 * getBoundPresenter, and results arrive through the LoginContract.LoginView and GuiderInfoFetcher
 * callbacks. initView sets up the status bar, the +86 default code, the protocol links and a
 * receiver that closes this screen on ACTION_CLOSE_LOGIN. When started with isState "logout", it
 * also clears the stored guider and disconnects RongCloud and Udesk. The country picker's result
 * updates the phone code that both validation and login read.
 */
package app.valrelin.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.homepage.GuiderDetailInfoBean;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.NotificationHelper;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.udesk.UdeskHelper;
import app.valrelin.view.homepage.GuiderStatusDialog;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.login.getbackpwd.PasswordGetBackActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.gyf.barlibrary.OnKeyboardListener;
import com.sylarix.androidframe.common.click.FastClickChecker;
import com.sylarix.androidframe.common.device.PhoneUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.security.EncryptUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONException;
import org.litepal.crud.DataSupport;

/**
 * 新版登录界面
 */

public class LoginActivity extends DgBaseMvpActivity implements GuiderInfoFetcher.GuiderInfoCallback,
        LoginContract.LoginView {
    @Bind(R.id.password_et)
    EditText       mPasswordEt;
    @Bind(R.id.phone_et)
    EditText       mPhoneEt;
    @Bind(R.id.bottom_rl)
    RelativeLayout mBottomRl;
    @Bind(R.id.phone_country_tv)
    TextView       mPhoneCountryTv;
    @Bind(R.id.phone_code_tv)
    TextView       mPhoneCodeTv;
    @Bind(R.id.protocol_tv)
    TextView       mProtocolTv;

    /**
     * Drops attemptLogin calls that come too soon after the previous one, whether they come from
     * the login button or the keyboard's GO action.
     */
    private FastClickChecker clickLimiter = new FastClickChecker();

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createAccountLoginPresenter();
    }

    @NonNull
    public AccountLoginPresenter createAccountLoginPresenter() {
        return new AccountLoginPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initToolbar() {
        getStatusBarHelper().setStatusBarColor(R.color.background_color, true);
        getStatusBarHelper().init();

        getStatusBarHelper().setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                // The bottom bar is hidden while the soft keyboard is up and shown again when it
                // closes.
                mBottomRl.setVisibility(isPopup ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initView() {
        // The keyboard starts hidden and pans the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setBackgroundDrawable(null);

        initToolbar();

        // Resets the multi-business flag, which GuiderIdentitySelectActivity sets to true once it
        // receives a non-empty business list.
        AppPreferences.setMultiBusiness(false);

        initViews();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.ACTION_CLOSE_LOGIN);

        registerActionReceiver(intentFilter);

        NotificationHelper.showNotificationSettingsDialog(this);

        String isState = getIntent().getStringExtra("isState");
        // A logout entry clears the persisted and in-memory guider, tells the main activity to
        // close for relogin, resets the two dialog flags and signs out of IM and customer service.
        if ("logout".equals(isState)){
            DataSupport.deleteAll(GuiderBean.class);
            AppConfig.guider = null;
            sendBroadcast(new Intent(AppConstants.ACTION_CLOSE_MAIN_ACTIVITY_FOR_RELOGIN));
            AppPreferences.setShowCardRewardDialog(false);
            AppPreferences.setHadShowCompletedPercentDialog(false);
            RongCloudManager.getInstance().disconnect();
            UdeskHelper.getInstance().logout();
        }
        // The protocol check runs only when the device reports a phone number. Any exception while
        // reading the number is printed, and setup goes on.
        try {
            String phone = PhoneUtils.getPhoneNumber(mContext);
            if (!StringUtils.isEmpty(phone)) {
                ((AccountLoginPresenter) getBoundPresenter()).loadProtocol(phone);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Only ACTION_CLOSE_LOGIN closes this screen; the base class sees every intent first.
        if (intent.getAction().equalsIgnoreCase(AppConstants.ACTION_CLOSE_LOGIN)) {
            closeActivity();
        }
    }

    private void initViews() {
        mPhoneCountryTv.setText("中国大陆");
        mPhoneCodeTv.setText("+86");
        // The code is stored without the "+" that the label shows, and attemptLogin compares it
        // with "86".
        AppConfig.setPhoneCode("86");
        mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The GO action starts a login. Returning false leaves the event unconsumed.
                if (id == EditorInfo.IME_ACTION_GO) {
                    attemptLogin();
                }
                return false;
            }
        });

        // LinkMovementMethod makes the two ProtocolSpan click spans tappable; they are built with
        // indexes 0 and 1.
        mProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        mProtocolTv.setText(new SpanUtils()
                .append("登录即代表阅读并同意")
                .append("《服务协议》").setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                .setClickSpan(new ProtocolSpan(mContext, 0))
                .append("及")
                .append("《隐私政策》").setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                .setClickSpan(new ProtocolSpan(mContext, 1))
                .create());
    }

    private void attemptLogin() {
        if (clickLimiter.isFastClick()) {
            return;
        }

        String phone = mPhoneEt.getText().toString().trim();
        // Check for a valid phone address.
        if (com.sylarix.androidframe.common.text.StringUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
            return;
        } else if ("86".equals(AppConfig.getPhoneCode())) {
            if (!com.sylarix.androidframe.common.text.ValidateUtils.isMobileNumber(phone)) {
                showToast("您输入的手机号码格式有误");
                return;
            }
        }


        String password = mPasswordEt.getText().toString().trim();
        // Check for a valid password.
        if (com.sylarix.androidframe.common.text.StringUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        } else if (password.length() < 6) {
            showToast("密码必须大于6位");
            return;
        }
        // Only the encrypted password leaves the screen. The business id slot gets "0" here, where
        // GuiderIdentitySelectActivity passes a chosen shop id.
        password = EncryptUtils.encrypt(password);
        ((AccountLoginPresenter) getBoundPresenter()).login(phone, password, "0", AppConfig.getPhoneCode());
    }

    @Override
    public void onVerifyError(String s) {
        // do nothing
    }

    @OnClick({R.id.login_tv, R.id.forget_pwd_tv, R.id.code_login_tv, R.id.phone_country_tv, R.id.phone_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv:
                attemptLogin();
                break;
            case R.id.forget_pwd_tv:
                Intent getBackPwdIntent = new Intent(mContext, PasswordGetBackActivity.class);
                getBackPwdIntent.putExtra("mobile", mPhoneEt.getText().toString());
                startActivity(getBackPwdIntent);
                break;
            case R.id.code_login_tv:
                String mobile = mPhoneEt.getText().toString().trim();
                Intent codeLoginIntent = new Intent(mContext, LoginVerifyCodeActivity.class);
                codeLoginIntent.putExtra(LoginVerifyCodeActivity.PHONE_EXTRA, mobile);
                startActivity(codeLoginIntent);
                break;
            case R.id.phone_country_tv:
            case R.id.phone_code_tv:
                // Request code 0 is the one onActivityResult checks for the picked country.
                startActivityForResult(new Intent(this, ChoiceCountryActivity.class), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAgreementResult(JsonResponse jsonResponse) {
        try {
            // An isShowAgreement value of 1 shows AgreementDialog; any other value fetches guider
            // info. A missing key is printed as a JSONException, and nothing else happens.
            if (jsonResponse.getInt("isShowAgreement") == 1) {
                AgreementDialog agreementDialog = new AgreementDialog(this);
                agreementDialog.show();
            } else {
                new GuiderInfoFetcher(mContext, this).fetchGuiderInfo();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onGuiderInfo(GuiderDetailInfoBean guiderDetailInfoBean) {
        // A guider status of 2 shows GuiderStatusDialog and stays here; otherwise the main screen
        // is launched.
        if (guiderDetailInfoBean != null && guiderDetailInfoBean.getGuiderStatus() == 2) {
            new GuiderStatusDialog(this).showDialog();
        } else {
            launchActivity(new Intent(mContext, DgMainActivity.class), true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press, not a key repeat, broadcasts an exit notification with BROADCASTTYPE
        // 0, then finishes with a slide-out animation. super is never called, and every key
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.setAction("com.android.u1city.shop.exit.notification");
            intent.putExtra("BROADCASTTYPE", 0);
            sendBroadcast(intent);
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the country picker's result is handled, and only when it returns data.
        if (0 == requestCode && null != data) {
            String phoneCode = data.getStringExtra("AreaCode");
            String phoneCountry = data.getStringExtra("CountryName").trim();

            // AreaCode arrives without a plus, so "86" is shown as "+86" but stored as "86".
            mPhoneCodeTv.setText("+" + phoneCode);
            mPhoneCountryTv.setText(phoneCountry);
            AppConfig.setPhoneCode(phoneCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has finished its teardown.
        ButterKnife.unbind(this);
    }

}
