/*
 * Screen step that verifies the currently bound phone number before it can be changed. It shows
 * the stored country code and mobile, asks the presenter for a verification code, starts a
 * countdown on the code button once that request succeeds, and submits the typed code with the
 * stored mobile. The presenter answers through the View2 callbacks, which re-enable the buttons
 * disabled before each request. On success the host activity moves to its update step.
 */
package app.valrelin.view.settting.modifyphone.verifycur;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.core.AppConfig;
import app.valrelin.view.settting.modifyphone.BindingPhoneModifyActivity;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.VerifyCodeCountDownTimer;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

public class CurPhoneVerifyFragment extends DgBaseMvpFragment implements CurPhoneVerifyContract.View2 {
    @LayoutRes
    private static final int layoutId = R.layout.fragment_verify_cur_phone;
    @Bind(R.id.phone_verify_input_phone_et)
    EditText mEtCurPhone;
    @Bind(R.id.phone_verify_get_verify_code_tv)
    TextView      mTvGetVerifyCode;
    @Bind(R.id.phone_verify_code_input_et)
    EditText      mEtVerifyCodeInput;
    @Bind(R.id.phone_verify_next_tv)
    TextView      mTvNextStep;
    /**
     * Set only after a code request succeeds; cancelled and cleared when the phone change succeeds
     * or the fragment is destroyed.
     */
    private VerifyCodeCountDownTimer countDownTimer;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // The presenter comes from newPresenter. Later calls cast getPresenter() to
        // CurPhoneVerifyPresenter, so both must return that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    public void onDestroy() {
        // Stops a running timer that holds the code button before the fragment goes away.
        cancelCountDown();
        super.onDestroy();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field makes a second call a no-op.
            countDownTimer = null;
        }
    }

    @NonNull
    public CurPhoneVerifyPresenter newPresenter() {
        return new CurPhoneVerifyPresenter(getContext());
    }

    private void initViews() {
        // Fills the phone field from stored settings; for example, code "86" and mobile
        // "13812345678" give "+86 13812345678". submitVerify reads the mobile from AppConfig, not
        // from this text.
        mEtCurPhone.setText(String.format("+%s %s", AppConfig.getPhoneCode(), AppConfig.guider.getMobile()));
        mTvGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
        mTvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVerify();
            }
        });
    }

    private void requestVerifyCode() {
        // Stays disabled until the presenter answers; in this fragment only the failure callback
        // turns it back on.
        mTvGetVerifyCode.setEnabled(false);
        ((CurPhoneVerifyPresenter) getPresenter()).requestVerifyCode(AppConfig.getPhoneCode());
    }

    private void submitVerify() {
        // When validation fails nothing is sent and the button stays enabled.
        if (validateInput()) {
            mTvNextStep.setEnabled(false);
            ((CurPhoneVerifyPresenter) getPresenter()).changePhone(AppConfig.guider.getMobile(),
                    mEtVerifyCodeInput.getText().toString(), AppConfig.getPhoneCode());
        }
    }

    private boolean validateInput() {
        // Checks the stored mobile rather than the text in mEtCurPhone, then checks that a code
        // was typed. The first missing value shows its tip and stops the submit.
        if (StringUtils.isEmpty(AppConfig.guider.getMobile())) {
            showToast(R.string.tip_input_cur_phone_first);
            return false;
        }
        if (StringUtils.isEmpty(mEtVerifyCodeInput.getText().toString())) {
            showToast(R.string.tip_input_verify_code_first);
            return false;
        }
        return true;
    }

    @Override
    public void onCountDownStart() {
        countDownTimer = new VerifyCodeCountDownTimer(mTvGetVerifyCode);
        countDownTimer.start();
    }

    @Override
    public void onCodeRequestFailed(String errorMessage) {
        mTvGetVerifyCode.setEnabled(true);
        showToast(errorMessage);
    }

    @Override
    public void onPhoneChanged() {
        mTvNextStep.setEnabled(true);
        // The countdown is no longer needed once the number is verified. The cast below requires
        // the host to be a BindingPhoneModifyActivity.
        cancelCountDown();
        ((BindingPhoneModifyActivity) getActivity()).showUpdateStep();
    }

    @Override
    public void onChangeFailed(String errorMessage) {
        mTvNextStep.setEnabled(true);
        showToast(errorMessage);
    }
}
