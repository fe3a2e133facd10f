/*
 * Lets a user set a new password using the phone number and verification code passed in from the
 * previous step, then logs in with it. Submit validates the trimmed input and hands the encrypted
 * password to the reset presenter. On success it stores the country code and starts a login
 * through a lazily created AccountLoginPresenter attached to this same activity. The LoginView and
 * GuiderInfoCallback callbacks then fetch guider details, open the main screen, broadcast two
 * close actions and finish.
 */
package app.valrelin.view.login.forgetpwd;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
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
import app.valrelin.model.javabean.homepage.GuiderDetailInfoBean;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.login.AccountLoginPresenter;
import app.valrelin.view.login.GuiderInfoFetcher;
import app.valrelin.view.login.LoginContract;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.security.EncryptUtils;
import com.sylarix.module.net.JsonResponse;

import java.util.Locale;

import org.litepal.crud.DataSupport;

/**
 * 修改密码界面
 */
public class PasswordForgottenActivity extends DgBaseMvpActivity<PasswordForgottenPresenter>
        implements GuiderInfoFetcher.GuiderInfoCallback, LoginContract.LoginView, ForgetPwdContract.ForgetPwdView {

    /**
     * Intent extra keys; PasswordGetBackActivity fills all four when it starts this screen, and
     * readExtras reads them back, leaving a field null if its extra is absent.
     */
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_VERIFY_CODE = "verifyCode";
    public static final String EXTRA_LOGIN_TMALL_SHOP_ID = "loginTmallShopId";
    public static final String EXTRA_PHONE_CODE = "phoneCode";
    private static final String TITLE = "找回密码";

    @LayoutRes
    private static final int LAYOUT_ID = R.layout.activity_set_or_forget_pwd;

    @Bind(R.id.toolbar)
    Toolbar            mToolbar;
    @Bind(R.id.set_or_forget_pwd_input_et)
    EditText           mEtPwdInput;
    @Bind(R.id.set_or_forget_pwd_show_or_hide_iv)
    ImageView          mIvShowOrHideNewPwd;
    @Bind(R.id.set_or_forget_pwd_submit_tv)
    TextView           mTvSubmit;
    /**
     * Toggled between 0 and 1 by the eye icon; 1 shows the plain text and 0 masks it.
     */
    private int                           pwdVisible;
    private String                        phone;
    private String                        verifyCode;
    private String                        loginTmallShopId;
    private String                        phoneCode;
    /**
     * submit returns early whenever this reports a fast click, so the button and the keyboard's Go
     * action share one guard.
     */
    private com.sylarix.androidframe.common.click.FastClickChecker clickGuard     = new com.sylarix.androidframe.common.click.FastClickChecker();
    private static final int              MIN_PWD_LENGTH = 6;
    /**
     * Login presenter, created on the first successful reset and detached in onDestroy; it is
     * separate from the MVP-bound reset presenter.
     */
    private AccountLoginPresenter presenter;

    @NonNull
    @Override
    public PasswordForgottenPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        applyToolbar();
        readExtras();
        initListeners();

    }

    @Override
    public void applyToolbar() {
        getToolbarHelper().init(mToolbar, false);
    }

    @NonNull
    public PasswordForgottenPresenter newPresenter() {
        return new PasswordForgottenPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a key press counts, so held-key repeats are ignored; every
        // stored GuiderBean row is deleted through LitePal before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            DataSupport.deleteAll(GuiderBean.class);
            exitWithResult();
        }
        return false;
    }

    private void readExtras() {
        Intent intent = getIntent();
        phone = intent.getStringExtra(EXTRA_PHONE);
        verifyCode = intent.getStringExtra(EXTRA_VERIFY_CODE);
        loginTmallShopId = intent.getStringExtra(EXTRA_LOGIN_TMALL_SHOP_ID);
        phoneCode = intent.getStringExtra(EXTRA_PHONE_CODE);
    }

    private void initListeners() {

        setupToolbar(mToolbar, TITLE);

        mEtPwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView view,
                                          final int actionId,
                                          final KeyEvent keyEvent) {
                // Only the keyboard's Go action submits; returning false leaves the event
                // unconsumed so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submit();
                }
                return false;
            }
        });

        mIvShowOrHideNewPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // XOR with 1 flips the flag: 0 becomes 1 (shown) and 1 becomes 0 (masked).
                pwdVisible = pwdVisible ^ 1;
                updatePwdVisibility();
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                submit();
            }
        });
    }

    private void updatePwdVisibility() {
        if (pwdVisible == 1) {
            mEtPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvShowOrHideNewPwd.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_show_pwd));
        } else {
            mEtPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvShowOrHideNewPwd.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_hide_pwd));
        }

        // Changing the transformation method can move the cursor, so it is put back after the last
        // character.
        mEtPwdInput.setSelection(mEtPwdInput.getText().length());
    }

    private void submit() {
        if (clickGuard.isFastClick()) {
            return;
        }

        // Surrounding spaces are trimmed before both checks and the reset, so " abc12 " is five
        // characters and rejected, while " abc123 " passes and sends "abc123".
        final String password = mEtPwdInput.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            showToast(getString(R.string.please_input_pwd));
            return;
        }

        if (password.length() < MIN_PWD_LENGTH) {
            // The tip string is formatted with MIN_PWD_LENGTH, so its placeholder receives 6.
            showToast(String.format(Locale.getDefault()
                    , getString(R.string.min_pwd_length_tip)
                    , MIN_PWD_LENGTH));
            return;
        }

        resetPassword(password);
    }

    private void resetPassword(final String password) {
        // Only the encrypted password is sent for the reset; onResetSuccess hands the same
        // encrypted value back for the follow-up login, which takes it encrypted.
        getBoundPresenter().resetPassword(phone, EncryptUtils.encrypt(password), verifyCode, phoneCode);
    }
    /**
     * Runs after the presenter's successful reset; the login starts right away, with no further
     * checks on this screen.
     */
    @Override
    public void onResetSuccess(final JsonResponse response, final String password) {
        showMessage(response.getMessage());
        AppConfig.setPhoneCode(phoneCode);
        resetAndLogin(password);
    }
    @Override
    public void onResetFailed() {

        showToast(getString(R.string.set_pwd_fail));
    }

    private void resetAndLogin(String password){
        // The login presenter is built and attached once; a second successful reset reuses it
        // instead of attaching the view again.
        if (presenter==null){
            presenter=new AccountLoginPresenter(mContext);
            presenter.attachView(this);
        }
        // Phone, shop id and country code all come from the intent extras; only the password comes
        // from this screen.
        presenter.login(phone,password,loginTmallShopId,phoneCode);
    }

    /**
     * A verification error reported through LoginView is ignored here.
     */
    @Override
    public void onVerifyError(String code){

    }

    /**
     * The response is not inspected; any agreement result starts a guider-info fetch whose
     * callback is onGuiderInfo.
     */
    @Override
    public void onAgreementResult(JsonResponse response) {
        new GuiderInfoFetcher(mContext, this).fetchGuiderInfo();
    }

    @Override
    public void onGuiderInfo(GuiderDetailInfoBean guiderDetailInfoBean) {
        // The fetched details are not read; the main screen is opened, then both close actions are
        // broadcast so PasswordGetBackActivity, which listens for ACTION_CLOSE_BINDING_MOBILE,
        // finishes too, and this screen exits last.
        Intent intent = new Intent(this, DgMainActivity.class);
        launchActivity(intent, true);
        sendBroadcast(new Intent().setAction(AppConstants.ACTION_CLOSE_BINDING_MOBILE));
        sendBroadcast(new Intent().setAction(AppConstants.ACTION_CLOSE_LOGIN));
        exitWithResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the lazily created login presenter is detached here; it is null if no reset ever
        // succeeded.
        if (presenter!=null){
            presenter.detachView();
            presenter=null;
        }
    }
}
