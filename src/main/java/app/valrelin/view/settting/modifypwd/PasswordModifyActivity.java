/*
 * Screen for setting a new password, which must be sent together with a verification code. It
 * shows the stored mobile in masked form and requests a code through the presenter with the stored
 * business id and country code. It also lets the user show or hide the new password. On submit it
 * checks the code and password, encodes the password and hands everything to the presenter. The
 * View2 callbacks restart the countdown, re-enable the code button, or show a success or failure
 * tip; success also closes the page.
 */
package app.valrelin.view.settting.modifypwd;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;

import butterknife.Bind;

import com.sylarix.androidframe.common.click.FastClickChecker;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.codec.CodecUtils;
import com.sylarix.androidframe.customView.VerifyCodeCountDownTimer;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

public class PasswordModifyActivity extends DgBaseMvpActivity implements PasswordModifyContract.View2 {
    @LayoutRes
    private static final int layoutId = R.layout.activity_password_modify;
    private static final String TITLE = "修改密码";
    @Bind(R.id.toolbar)
    Toolbar        mToolbar;
    @Bind(R.id.pwd_modify_phone_tv)
    TextView mTvPhone;
    @Bind(R.id.pwd_modify_new_pwd_input_et)
    EditText       mEtNewPwdInput;
    @Bind(R.id.pwd_modify_get_verify_code_tv)
    TextView       mTvGetVerifyCode;

    private VerifyCodeCountDownTimer countDownTimer;
    /**
     * Starts at 0 by default; togglePasswordVisibility treats any value other than 1 as masked.
     */
    private int passwordVisibility;
    /**
     * Read once from AppConfig in bindPhoneAndListeners and reused for both requests, so later
     * changes to the stored mobile are not seen here.
     */
    private String mPhone;
    private static final int MIN_PASSWORD_LENGTH = 6;
    /**
     * A single checker is shared by the code button and submitNewPassword, which also covers the
     * keyboard Go action.
     */
    private FastClickChecker clickGuard = new FastClickChecker();
    @Bind(R.id.pwd_modify_verify_input_et)
    EditText mEtVerifyInput;
    @Bind(R.id.pwd_modify_show_or_hide_iv)
    ImageView mIvShowOrHideNewPwd;
    @Bind(R.id.pwd_modify_submit_tv)
    TextView  mTvSubmit;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return layoutId;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        initTitleBar();
        initViews();
    }

    @Override
    public void initTitleBar() {
        getTitleBarHelper().setupTitleBar(mToolbar, false);
    }

    @NonNull
    public PasswordModifyPresenter newPresenter() {
        return new PasswordModifyPresenter(this);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press closes the page; repeated events from a held key
        // are skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closePage();
        }
        return false;
    }

    private void initViews() {
        setupToolbar();
        bindPhoneAndListeners();
    }

    public void setupToolbar() {
        setupToolbar(mToolbar, TITLE);
    }

    private void bindPhoneAndListeners() {
        mPhone = AppConfig.guider.getMobile();
        // shows only the first three and last four digits of the number
        String phoneHead = "", phoneTail = "";
        // A shorter or empty number leaves both parts empty, so only "****" follows the country
        // code. For example, "13812345678" gives head "138" and tail "5678", shown as
        // "138****5678".
        if (!StringUtils.isEmpty(mPhone) && mPhone.length() >= 11) {
            phoneHead = mPhone.substring(0, 3);
            phoneTail = mPhone.substring(7, 11);
        }
        mTvPhone.setText(String.format("注册的手机号码: +%s %s", AppConfig.getPhoneCode(), phoneHead + "****" + phoneTail));
        mTvGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps the checker reports as fast are dropped, so they send no code request.
                if (!clickGuard.isFastClick()) {
                    requestVerifyCode();
                }
            }
        });
        mIvShowOrHideNewPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switches between hidden (0) and shown (1)
                passwordVisibility = passwordVisibility ^ 1;
                togglePasswordVisibility();
            }
        });
        mEtNewPwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go key submits; returning false leaves the editor's default action
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitNewPassword();
                }
                return false;
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewPassword();
            }
        });
    }

    private void requestVerifyCode() {
        // Stays disabled until onCountDownStart or onCodeRequestFailed turns it back on.
        mTvGetVerifyCode.setEnabled(false);
        ((PasswordModifyPresenter) getBoundPresenter()).requestVerifyCode(mPhone, AppConfig.guider.getBusinessId(), AppConfig.getPhoneCode());
    }

    private void togglePasswordVisibility() {
        if (passwordVisibility == 1) {
            mEtNewPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvShowOrHideNewPwd.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_show_pwd));
        } else {
            mEtNewPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvShowOrHideNewPwd.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hide_pwd));
        }
        // Moves the cursor to the end of the current text after the transformation is swapped.
        mEtNewPwdInput.setSelection(mEtNewPwdInput.getText().length());
    }

    private void submitNewPassword() {
        // Returns early when the shared checker reports a fast click; this also guards the Go key
        // path.
        if (clickGuard.isFastClick()) {
            return;
        }
        // Checks run in order: code present, password present, password long enough. The first
        // failure shows its tip and nothing is sent.
        String verifyCode = mEtVerifyInput.getText().toString().trim();
        if (StringUtils.isEmpty(verifyCode)) {
            showToast(R.string.verify_code_cannot_empty);
            return;
        }
        String inputNewPwd = mEtNewPwdInput.getText().toString().trim();
        if (StringUtils.isEmpty(inputNewPwd)) {
            showToast(R.string.please_input_pwd);
            return;
        }
        // Length is measured after trimming; for example, "  abc12 " becomes "abc12", 5
        // characters, which is below the minimum of 6 and rejected.
        if (inputNewPwd.length() < MIN_PASSWORD_LENGTH) {
            showToast(String.format(getString(R.string.min_pwd_length_tip), MIN_PASSWORD_LENGTH));
            return;
        }
        // Only the encoded form is passed on; the trimmed plain text stays local.
        String finalPwd = CodecUtils.encode(inputNewPwd);
        ((PasswordModifyPresenter) getBoundPresenter()).changePassword(mPhone, verifyCode, finalPwd, AppConfig.getPhoneCode());
    }

    @Override
    public void onCountDownStart() {
        // Re-enables the code button, then starts a fresh countdown bound to it.
        mTvGetVerifyCode.setEnabled(true);
        countDownTimer = new VerifyCodeCountDownTimer(mTvGetVerifyCode);
        countDownTimer.start();
    }

    @Override
    public void onCodeRequestFailed() {
        mTvGetVerifyCode.setEnabled(true);
    }

    @Override
    public void onModifySuccess() {
        showTip(getString(R.string.modify_success));
        // The page closes only on success; a failure leaves it open for another try.
        closePage();
    }

    @Override
    public void onModifyFailed() {
        showTip(getString(R.string.modify_fail));
    }
}
