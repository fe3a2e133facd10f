/*
 * Drives the form for entering a new phone number: the user picks an area code through
 * ChoiceCountryActivity, requests a verification code, types it in and submits. Each button is
 * disabled when its request starts and enabled again by the presenter's callbacks on both success
 * and failure, and a sent code starts a countdown timer on the get-code button. A successful
 * submit opens a dialog whose OK button stops the countdown, closes the activity and opens
 * LoginActivity with a logout extra. areaCode is the shared state: it is set at start-up and
 * replaced whenever the country picker returns data.
 */
package app.valrelin.view.settting.modifyphone.updatenew;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.core.AppConfig;
import app.valrelin.view.login.ChoiceCountryActivity;
import app.valrelin.view.login.LoginActivity;
import app.valrelin.view.settting.modifyphone.updatenew.NewPhoneUpdateContract.NewPhoneUpdateView;

import butterknife.Bind;

import com.blankj.utilcode.util.RegexUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.VerifyCodeCountDownTimer;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

/**
 * Description: 手机号修改页
 */
public class NewPhoneUpdateFragment extends DgBaseMvpFragment
        implements NewPhoneUpdateView {

    /**
     * The presenter is built through newPresenter, which only creates it.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete type, so callers get a NewPhonePresenter without a cast. The fragment's
     * context must be an RxAppCompatActivity for the presenter's requests to work.
     */
    @NonNull
    public NewPhonePresenter newPresenter() {
        return new NewPhonePresenter(getContext());
    }

    @Override
    protected void initView() {
        initNewPhoneForm();
    }

    private void initNewPhoneForm(){
        // areaCode is what both requests send, while the label shows +86 until the picker returns
        // a code.
        areaCode=AppConfig.getPhoneCode();
        mTvPhoneCode.setText("+86");
        mTvGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGetVerifyCodeClick();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitClick();
            }
        });
        mTvPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code 0 is the value that onActivityResult checks before it reads the
                // picked area code.
                startActivityForResult(new Intent(getActivity(), ChoiceCountryActivity.class), 0);
            }
        });
    }
    private void onGetVerifyCodeClick() {
        if (isNewPhoneValid()) {
            // Disabling the button before the call stops repeated taps; onVerifyCodeSent or
            // showError enables it again.
            mTvGetVerifyCode.setEnabled(false);
            ((NewPhonePresenter) getPresenter()).requestVerifyCode(mEtNewPhone.getText().toString(),areaCode);
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast appears: empty,
     * then not matching the simple mobile pattern, then equal to the session's current mobile. For
     * example, an empty field shows the first message and never reaches the regex.
     */
    private boolean isNewPhoneValid() {
        String newPhone = mEtNewPhone.getText().toString();
        if (StringUtils.isEmpty(newPhone)) {
            showToast(R.string.input_new_binding_phone);
            return false;
        }
        if (!RegexUtils.isMobileSimple(newPhone)) {
            showToast(R.string.input_correct_new_phone);
            return false;
        }
        if (newPhone.equals(AppConfig.UserSession.getMobile())) {
            showToast(R.string.new_phone_is_used);
            return false;
        }
        return true;
    }

    /**
     * Submit checks less than the code request does: the number and the code are each only checked
     * for being non-empty, and the number's format is not checked again here.
     */
    private void onSubmitClick() {
        if (StringUtils.isEmpty(mEtNewPhone.getText().toString())) {
            showToast("请先输入您的新号码！");
            return;
        }
        if (!hasVerifyCode()) {
            showToast("请先输入正确手机验证码！");
            return;
        }
        // Stays disabled until onSubmitSuccess or showSubmitError enables it again.
        mTvSubmit.setEnabled(false);
        ((NewPhonePresenter) getPresenter()).submitNewPhone(mEtNewPhone.getText().toString(), mEtVerifyCodeInput.getText().toString(),areaCode);
    }

    private boolean hasVerifyCode() {
        return !StringUtils.isEmpty(mEtVerifyCodeInput.getText().toString());
    }

    @Override
    public void onDestroy() {
        // The timer is stopped first, so it no longer drives the get-code button once the fragment
        // is destroyed.
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * Nulling the field lets this run from both onDestroy and the dialog's OK button without
     * cancelling the same timer twice.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onVerifyCodeSent() {
        // The button is enabled again before it is handed to a new countdown timer, which is kept
        // so that cancelCountDown can stop it.
        mTvGetVerifyCode.setEnabled(true);
        countDownTimer = new VerifyCodeCountDownTimer(mTvGetVerifyCode);
        countDownTimer.start();
    }

    @Override
    public void showError(String error) {
        mTvGetVerifyCode.setEnabled(true);
        showToast(error);
    }

    @Override
    public void onSubmitSuccess() {
        mTvSubmit.setEnabled(true);
        showSuccessDialog();
    }

    @Override
    public void showSubmitError(String error) {
        mTvSubmit.setEnabled(true);
        showToast(error);
    }

    private void showSuccessDialog() {
        // reuse the existing dialog when it is only hidden
        if (successDialog != null && !successDialog.isShowing()) {
            successDialog.show();
            return;
        }
        // Reaching this point means either no dialog exists yet or the old one is still showing;
        // in both cases a new dialog is built.
        successDialog = new AlertDialog.Builder(getContext()).create();
        successDialog.show();
        // The window is checked after show(); if there is none, the dialog is dismissed and
        // nothing else is set up.
        if (successDialog.getWindow() == null) {
            successDialog.dismiss();
            return;
        }
        // Reuses the callphone layout: the title and phone views get the success text and the new
        // number, and the cancel button is hidden so OK is the only action.
        successDialog.getWindow().setContentView(R.layout.dialog_callphone);
        TextView title = (TextView) successDialog.getWindow().findViewById(R.id.tv_title);
        TextView phone = (TextView) successDialog.getWindow().findViewById(R.id.tv_phone);
        title.setText(R.string.update_new_guider_success);
        StringUtils.setText(phone, mEtNewPhone.getText().toString());
        successDialog.getWindow().findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        TextView ok = ((TextView) successDialog.getWindow().findViewById(R.id.btn_ok));
        ok.setText(R.string.button_ok);
        ok.setTextColor(ContextCompat.getColor(getContext(),R.color.black_333333));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In order, the timer is stopped, the activity is closed and then the login screen
                // is started.
                cancelCountDown();
                closeActivity();
                navigateToLogin();
            }
        });
    }

    private void navigateToLogin(){
        Intent intent =new Intent(getContext(),LoginActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a LoginActivity is already in the task, the activities
        // above it are cleared rather than a new one being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isState", "logout");
        startActivity(intent);
    }

    @Override
    protected void loadData() {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code 0 is handled, and a null intent leaves areaCode and the
        // label unchanged. For example, an AreaCode of "852" sets areaCode to 852 and the label to
        // +852.
        if (requestCode == 0) {
            if (data != null) {
                areaCode=data.getStringExtra("AreaCode");
                mTvPhoneCode.setText("+"+areaCode);
            }
        }

    }
    @Bind(R.id.phone_update_new_phone_input_et)
    EditText mEtNewPhone;
    @Bind(R.id.phone_update_verify_code_input_et)
    EditText mEtVerifyCodeInput;
    @Bind(R.id.phone_update_get_verify_code_tv)
    TextView mTvGetVerifyCode;
    @Bind(R.id.phone_update_submit_tv)
    TextView mTvSubmit;
    @Bind(R.id.phone_update_new_phone_code_tv)
    TextView mTvPhoneCode;
    private VerifyCodeCountDownTimer countDownTimer;
    private AlertDialog successDialog;
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.fragment_update_new_phone;

    /**
     * Sent with both requests; it is set from AppConfig in initNewPhoneForm and overwritten by the
     * picker's result.
     */
    private   String areaCode;
    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }
}
