/*
 * Collects a name, an 18-digit ID number, a mobile number and an SMS code, checks them locally,
 * and hands them to a VerifyPresenter that reports back through onVerifyDone and onSubmitDone. The
 * name field strips typed characters that ValidateUtils.isChinese rejects. Tapping the code text
 * validates the phone and asks the presenter to send a code; a successful send starts a countdown
 * timer that recolours that text. The next-step button validates every field in order before
 * submitting, and a successful submit opens the following page and closes this one.
 */
package app.valrelin.view.commission;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.ValidateUtils;
import com.sylarix.androidframe.customView.VerifyCodeTimer;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

/**
 * 实名认证
 */
public class RealNameAuthenticationActivity extends DgBaseMvpActivity implements VerifyContract.VerifyView {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_real_name_authentic_name)
    EditText etRealNameAuthenticName;
    @Bind(R.id.et_real_name_authentic_code)
    EditText etRealNameAuthenticCode;
    @Bind(R.id.et_real_name_authentic_phone)
    EditText etRealNameAuthenticPhone;
    @Bind(R.id.et_real_name_authentic_verify_code)
    EditText etRealNameAuthenticVerifyCode;
    @Bind(R.id.tv_real_name_verify_code)
    TextView tvRealNameVerifyCode;
    @Bind(R.id.btn_real_name_next_step)
    Button btnRealNameNextStep;

    private VerifyCodeTimer verifyCodeTimer;

    /**
     * The presenter is built here so that getBoundPresenter() can later be cast to
     * VerifyPresenter in onClick; returning another type would make those casts fail.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public VerifyPresenter newPresenter() {
        return new VerifyPresenter(this);
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(toolbar, true);
    }

    @Override
    protected void initView() {
        setupToolbar();
        initTitleBar();
        initInputs();
    }

    public void initTitleBar() {
        toolbarTitle.setText("实名认证");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initInputs() {
        // Prefills the phone field from the current user, so AppConfig.guider must be set
        // before this page opens.
        etRealNameAuthenticPhone.setText(AppConfig.guider.getMobile());
        etRealNameAuthenticName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The characters just inserted, spaces aside, are checked wherever they land.
                ValidateUtils.isChinese(s);
                // drop the typed characters when they are not accepted for a name
                String added = s.subSequence(start, start + count).toString().replace(" ", "");
                // A space-only insertion leaves added empty, so spaces are always kept.
                if (added.length() > 0 && !ValidateUtils.isChinese(added)) {
                    // Rebuilds the text without the inserted range. For example, with s = "XY",
                    // start 1, count 1 and Y rejected, the result is "X" with the cursor at 1.
                    // setText re-enters this watcher with the whole new text as the inserted
                    // range, so a further rewrite happens only if that text is itself rejected.
                    etRealNameAuthenticName.setText(s.subSequence(0, start).toString() + s.subSequence(start + count, s.length()));
                    // The cursor goes back to where the insertion began.
                    etRealNameAuthenticName.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onVerifyDone() {
        // The timer is created once and reused, so the listener and the reset setting are applied
        // only on the first successful send; each later call restarts the same timer.
        if (verifyCodeTimer == null) {
            verifyCodeTimer = new VerifyCodeTimer(tvRealNameVerifyCode);
            verifyCodeTimer.setOnTimerListener(new VerifyCodeTimer.OnTimerListener() {
                @Override
                public void onTimerStart() {
                    // Guards against callbacks that arrive after unbind has cleared the bound
                    // fields.
                    if (tvRealNameVerifyCode != null) {
                        tvRealNameVerifyCode.setTextColor(getResources().getColor(R.color.light_text_color));
                    }
                }

                @Override
                public void onTimerFinish() {
                    if (tvRealNameVerifyCode != null) {
                        tvRealNameVerifyCode.setTextColor(getResources().getColor(R.color.color_23B4F3));
                    }
                }
            });
            verifyCodeTimer.setResetOnFinish(false);
        }
        verifyCodeTimer.start();
    }

    @Override
    public void onSubmitDone() {
        // Opens the next page with the flag true, then closePage ends this one.
        AppNavigator.openTongLianBindBankCard(this, true);
        closePage();
    }

    @OnClick({R.id.tv_real_name_verify_code, R.id.btn_real_name_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_real_name_verify_code:
                // Emptiness is checked before format so the user gets the more specific message.
                // The presenter is reached only with text that ValidateUtils.isMobile accepts.
                if (StringUtils.isEmpty(etRealNameAuthenticPhone.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (!ValidateUtils.isMobile(etRealNameAuthenticPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                ((VerifyPresenter)getBoundPresenter()).sendVerifyCode(etRealNameAuthenticPhone.getText().toString());
                break;
            case R.id.btn_real_name_next_step:
                // Checks run in screen order and stop at the first failure, so each tap shows at
                // most one toast. The name is tested only for emptiness, since the watcher already
                // filters its characters. The ID number must pass RegexUtils.isIDCard18.
                if (StringUtils.isEmpty(etRealNameAuthenticName.getText().toString())) {
                    showToast("请输入身份证姓名");
                    return;
                }
                if (StringUtils.isEmpty(etRealNameAuthenticCode.getText().toString())) {
                    showToast("请输入身份证号");
                    return;
                }
                if (!RegexUtils.isIDCard18(etRealNameAuthenticCode.getText().toString())) {
                    showToast("请输入正确的身份证号");
                    return;
                }
                if (StringUtils.isEmpty(etRealNameAuthenticPhone.getText().toString())) {
                    showToast("请完善手机号");
                    return;
                }
                if (!ValidateUtils.isMobile(etRealNameAuthenticPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The code only needs to be non-empty. The presenter then takes the ID number
                // first, followed by name, code and phone, which differs from the on-screen order.
                if (StringUtils.isEmpty(etRealNameAuthenticVerifyCode.getText().toString())) {
                    showToast("验证码不能为空");
                    return;
                }
                ((VerifyPresenter)getBoundPresenter()).submitVerifyCode(etRealNameAuthenticCode.getText().toString(),
                        etRealNameAuthenticName.getText().toString(), etRealNameAuthenticVerifyCode.getText().toString(),
                        etRealNameAuthenticPhone.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a running countdown from driving a destroyed page. The unbind that
        // follows nulls the fields, which the timer callbacks check for.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }
}
