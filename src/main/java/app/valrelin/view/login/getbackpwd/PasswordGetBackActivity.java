/*
 * Runs the first step of password recovery. The user enters a phone number, picks a country code
 * and requests a verification code, then moves on to PasswordForgottenActivity with phone, code,
 * shop id and country code as extras. PasswordGetBackPresenter answers a request with
 * onVerifyCodeSent, which starts the countdown, or onError, which re-enables the button. The
 * number used for the last request is remembered, so the next step can refuse a number edited
 * afterwards.
 */
package app.valrelin.view.login.getbackpwd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.CustomerChangeEvent;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.login.ChoiceCountryActivity;
import app.valrelin.view.login.forgetpwd.PasswordForgottenActivity;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.VerifyCodeCountDownTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PasswordGetBackActivity extends DgBaseMvpActivity<PasswordGetBackPresenter> implements PasswordGetBackContract
        .PasswordGetBackView {

    public static final String EXTRA_MOBILE = "mobile";
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.activity_pwd_get_back;
    private static final String TITLE = "找回密码";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.pwd_get_back_phone_input_et)
    EditText mEtPhoneInput;
    @Bind(R.id.pwd_get_back_get_verify_code_tv)
    TextView mTvGetVerifyCode;
    @Bind(R.id.pwd_get_back_verify_code_input_et)
    EditText mEtVerifyCodeInput;
    @Bind(R.id.pwd_get_back_next_tv)
    TextView mTvNext;
    @Bind(R.id.pwd_get_back_phone_code_tv)
    TextView mTvPhoneCode;
    private VerifyCodeCountDownTimer countDownTimer;
    /**
     * Trimmed phone number of the most recent code request; it is null until one is made, which
     * makes validateInput reject any number.
     */
    private String lastPhone;
    /**
     * Defaults that stay in use until changed: shop id "0" until a CustomerChangeEvent brings one,
     * and country code "86", matching the "+86" label, until ChoiceCountryActivity returns
     * another.
     */
    private String loginTmallShopId = "0";
    private String phoneCode = "86";

    @NonNull
    @Override
    public PasswordGetBackPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public PasswordGetBackPresenter newPresenter() {
        return new PasswordGetBackPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);

        //注册event
        EventBus.getDefault().register(this);
        applyToolbar();

        initContent();
    }

    @Override
    public void applyToolbar() {
        getToolbarHelper().init(mToolbar, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // hasValidGuider is called only when AppConfig.guider is null, and its return value is
        // ignored.
        if (AppConfig.guider == null) {
            AppConfig.hasValidGuider();
        }

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Only ACTION_CLOSE_BINDING_MOBILE is listened for; PasswordForgottenActivity broadcasts
        // it once its login has finished.
        intentFilter.addAction(AppConstants.ACTION_CLOSE_BINDING_MOBILE);
        registerReceiver(closeReceiver, intentFilter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerChangeEvent event) {
        // Events without a shop id are ignored; one with a shop id replaces loginTmallShopId and
        // immediately requests a fresh code, even if the user had not asked for one.
        if (event == null) {
            return;
        }
        if (!StringUtils.isEmpty(event.getShopId())) {
            loginTmallShopId = event.getShopId();
            requestVerifyCode();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the base teardown so no timer outlives the screen.
        cancelTimer();
        super.onDestroy();

        //注销广播
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
        //注销event
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void exitWithResult() {
        // The result is set as cancelled; the same Intent is then given an action and a
        // BROADCASTTYPE of 0 and sent as a broadcast before the base exit runs.
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        intent.setAction("com.android.u1city.shop.exit.notification");
        intent.putExtra("BROADCASTTYPE", 0);
        sendBroadcast(intent);
        super.exitWithResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitWithResult();
        }
        return false;
    }

    private void initContent() {
        initToolbar();
        initPhoneInput();
    }

    public void initToolbar() {
        setupToolbar(mToolbar, TITLE);
    }

    private void initPhoneInput() {
        // The label starts at +86 to match the phoneCode default; an EXTRA_MOBILE value prefills
        // the phone field with the cursor at its end.
        mTvPhoneCode.setText("+86");
        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        if (!TextUtils.isEmpty(mobile)) {
            mEtPhoneInput.setText(mobile);
            mEtPhoneInput.setSelection(mobile.length());
        }

        mTvGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only emptiness is checked here; the number is trimmed when the code is requested.
                if (TextUtils.isEmpty(mEtPhoneInput.getText())) {
                    showToast(R.string.please_input_phone);
                    return;
                }

                requestVerifyCode();
            }
        });

        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
        mTvPhoneCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(PasswordGetBackActivity.this, ChoiceCountryActivity.class);
                // Request code 0 is the one onActivityResult checks for the returned area code.
                startActivityForResult(intent, 0);
            }
        });
    }

    private void requestVerifyCode() {
        // The button stays disabled until the presenter reports an error via onError; on success
        // the countdown timer is built on this button.
        mTvGetVerifyCode.setEnabled(false);
        // The trimmed text is stored, so it matches the trimmed number in nextStep.
        lastPhone = mEtPhoneInput.getText().toString().trim();
        // The country code sent here is read from AppConfig, while the phoneCode field is what
        // nextStep forwards.
        getBoundPresenter().sendVerifyCode(lastPhone, loginTmallShopId, AppConfig.getPhoneCode());
    }

    private void nextStep() {
        String phone = mEtPhoneInput.getText().toString().trim();
        String verifyCode = mEtVerifyCodeInput.getText().toString().trim();
        if (!validateInput(phone, verifyCode)) {
            return;
        }

        // All four values go to PasswordForgottenActivity as extras; this screen stays open
        // underneath until a close broadcast or a back press.
        Intent intent = new Intent(this, PasswordForgottenActivity.class);
        intent.putExtra(PasswordForgottenActivity.EXTRA_PHONE, phone);
        intent.putExtra(PasswordForgottenActivity.EXTRA_VERIFY_CODE, verifyCode);
        intent.putExtra(PasswordForgottenActivity.EXTRA_LOGIN_TMALL_SHOP_ID, loginTmallShopId);
        intent.putExtra(PasswordForgottenActivity.EXTRA_PHONE_CODE, phoneCode);
        startActivity(intent);
    }

    private boolean validateInput(@Nullable String phone, @Nullable String verifyCode) {

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_phone);
            return false;
        }

        // Example: a code requested for number A, with the field then changed to B, fails here
        // with the mismatch toast, so a new code must be requested for B.
        if (!phone.equals(lastPhone)) {
            showToast(R.string.phone_and_verify_code_not_match);
            return false;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            showToast(R.string.verify_code_cannot_empty);
            return false;
        }

        return true;
    }

    @Override
    public void onVerifyCodeSent() {
        // Any running countdown is cancelled before a new one starts, so repeated successes never
        // leave two timers on the button.
        cancelTimer();
        countDownTimer = new VerifyCodeCountDownTimer(mTvGetVerifyCode);
        countDownTimer.start();
    }

    @Override
    public void onError(String content) {
        showToast(content);
        // Re-enabling the button lets the user ask again after a failure; the message may be
        // empty.
        mTvGetVerifyCode.setEnabled(true);
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is compared case-insensitively, and a null action is ignored.
            if (action != null && action.equalsIgnoreCase(AppConstants.ACTION_CLOSE_BINDING_MOBILE)) {
                exitWithResult();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 0 that carry data are used; the AreaCode extra updates
        // both the label, as "+" plus the code, and phoneCode.
        if (requestCode == 0 && data != null) {
            String code = data.getStringExtra("AreaCode");
            mTvPhoneCode.setText("+" + code);
            phoneCode = code;
        }
    }
}
