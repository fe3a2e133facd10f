/*
 * Binds a bank card for withdrawals. The user types a card number, the screen looks up the bank
 * for it, requests an SMS code, then submits the binding through a WithdrawRequestPresenter.
 * Results come back through the view callbacks, which fill shared fields: onLoaded fills the
 * contract status and URL, onRequestSuccess fills the bank name, bankCode and
 * isSupportQuicklyCheck, and onRequestFinished fills tranceNum. requestVerifyCode and submitBind
 * read these fields, so the contract must be signed and a code request must succeed before
 * submission passes. The card-number field regroups its digits in fours as the user types.
 */
package app.valrelin.view.commission;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;

import com.blankj.utilcode.util.SizeUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.keyboard.KeyboardUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.ValidateUtils;
import com.sylarix.androidframe.customView.VerifyCodeTimer;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.module.net.JsonResponse;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.functions.Action1;

/**
 * 绑定银行卡
 */
public class TongLianBindBankCardActivity extends DgBaseMvpActivity
        implements WithdrawRequestContract.WithdrawRequestView, VerifyCodeTimer.OnCountDownListener {

    /**
     * Set only by onRequestSuccess and passed unchecked to bindAllInPayBank, so it stays null
     * until a bank lookup succeeds.
     */
    private String bankCode;//银行卡代码
    /**
     * Set together with bankCode and forwarded as it is to getBankVerifyCode.
     */
    private String isSupportQuicklyCheck;
    /**
     * Set only by a successful code request in onRequestFinished; submitBind refuses to go on
     * while it is empty.
     */
    private String tranceNum;//流水号
    /**
     * Comes from onLoaded; it is opened when the unsigned protocol row is tapped, and once
     * automatically on the first unsigned load.
     */
    private String contractUrl;//合同url
    /**
     * Created on the first successful code request, reused for later requests, and cancelled in
     * onDestroy.
     */
    private VerifyCodeTimer countDownTimer;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.bank_card_no_et)
    EditText mBankCardNoEt;
    @Bind(R.id.bank_card_username_tv)
    TextView mBankCardUsernameTv;
    @Bind(R.id.bank_mobile_et)
    EditText mBankMobileEt;
    @Bind(R.id.bank_verify_code_et)
    EditText mBankVerifyCodeEt;
    @Bind(R.id.submit_bind_tv)
    TextView mSubmitBindTv;
    @Bind(R.id.bank_get_verify_code_tv)
    TextView mBankGetVerifyCodeTv;
    @Bind(R.id.bank_protocol_status_tv)
    TextView mBankProtocolStatusTv;
    @Bind(R.id.bank_open_tv)
    TextView mBankOpenTv;
    @Bind(R.id.protocol_ll)
    View mProtocolLayout;

    /**
     * True only when the last contract status read was exactly "1"; it gates both the code request
     * and the submission.
     */
    private boolean contractSigned = false;
    /**
     * Read once from the launching intent; when true, a successful binding goes on to the
     * withdrawal screen before closing.
     */
    private boolean needToDraw = false;
    /**
     * Keeps the contract page from opening automatically more than once per activity instance,
     * even though onResume reloads the status every time.
     */
    private boolean firstContractPrompt = true;

    /**
     * Intent extra key read in initView; callers set it to true to continue to withdrawal after
     * binding.
     */
    public static final String EXTRA_NEED_TO_DRAW = "need_to_draw";

    @Override
    public void initToolbar() {
        getToolbarHelper().attach(mToolbar, true);
        getToolbarHelper().apply();
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createBindBankCardPresenter();
    }

    @NonNull
    public WithdrawRequestPresenter createBindBankCardPresenter() {
        return new WithdrawRequestPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tl_bind_bank_card;
    }

    @Override
    protected void initView() {
        initToolbar();
        setupToolbar(mToolbar, "\u7ed1\u5b9a\u94f6\u884c\u5361");

        needToDraw = getIntent().getBooleanExtra(EXTRA_NEED_TO_DRAW, false);

        bindClickEvents();
        setupCardNoInput();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The contract status is reloaded on every resume, so coming back from the contract page
        // refreshes the signed state and the label.
        WithdrawRequestPresenter presenter = (WithdrawRequestPresenter) getBoundPresenter();
        presenter.loadSignContract();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a running countdown from calling back into this activity after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void bindClickEvents() {
        ViewStyler.getInstance().applyRadiusBackground(mSubmitBindTv, SizeUtils.dp2px(22.0f), R.color.color_FF3C49);

        // throttleFirst drops repeat taps within one second, so a double tap sends only one bind
        // or code request.
        RxView.clicks(mSubmitBindTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submitBind();
            }
        });
        RxView.clicks(mBankGetVerifyCodeTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                requestVerifyCode();
            }
        });
        RxView.clicks(mProtocolLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Once the contract is signed, tapping the protocol row does nothing.
                if (!contractSigned) {
                    AppNavigator.openH5Single(TongLianBindBankCardActivity.this, contractUrl);
                }
            }
        });
        // Tapping the bank label takes focus off the card field, which fires its focus listener
        // and so starts the bank lookup; this click is not throttled.
        RxView.clicks(mBankOpenTv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mBankCardNoEt.clearFocus();
            }
        });
    }

    private void setupCardNoInput() {
        // The three callbacks of one edit share state. beforeTextChanged records the old length
        // and space count and clears digits, onTextChanged copies the new text into digits and
        // decides shouldFormat, and afterTextChanged rebuilds the grouped text and moves the
        // cursor.
        mBankCardNoEt.addTextChangedListener(new TextWatcher() {

            private char[] chars;
            int previousLength = 0;
            int currentLength = 0;
            boolean shouldFormat = false;
            int selectionPos = 0;
            private StringBuffer digits = new StringBuffer();
            int spaceCount = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentLength = s.length();

                digits.append(s.toString());

                // Formatting runs only when the length changed and is above 3. The toggle matters
                // on re-entry: setText in afterTextChanged fires the watcher again while
                // shouldFormat is still true, so this line flips it or clears it to false, and the
                // nested afterTextChanged does nothing.
                if (currentLength != previousLength && currentLength > 3) {
                    shouldFormat = !shouldFormat;
                } else {
                    shouldFormat = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
                if (digits.length() > 0) {
                    digits.delete(0, digits.length());
                }
                //记录当前字符串空格个数
                spaceCount = 0;
                // spaceCount is the number of spaces before the edit; afterTextChanged compares it
                // with the regrouped text to move the cursor.
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCount++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int spaceCountChange;
                if (shouldFormat) {

                    // The cursor is read before setText replaces the text, so the position can be
                    // corrected afterward.
                    selectionPos = mBankCardNoEt.getSelectionEnd();

                    //去空格
                    for (int i = 0; i < digits.length(); i++) {
                        // Stepping i back after a deletion re-checks the character that moved into
                        // the freed slot.
                        if (digits.charAt(i) == ' ') {
                            digits.deleteCharAt(i);
                            i--;
                        }
                    }

                    // 每4位插入一个空格
                    spaceCountChange = 0;
                    // Each index with i % 5 == 4 gets a space, so every fifth character becomes a
                    // gap. Example: "12345" becomes "1234 5" with one space added; ten digits
                    // become "1234 5678 90" with spaces at 4 and 9.
                    for (int i = 0; i < digits.length(); i++) {
                        if (i % 5 == 4) {
                            digits.insert(i, ' ');
                            spaceCountChange++;
                        }
                    }
                    int newSpaceCounts = spaceCountChange - spaceCount;
                    // The cursor moves right only when spaces were added. Example: typing the
                    // fifth digit gives spaceCount 0 and spaceCountChange 1, so the cursor goes
                    // from 5 to 6 past the new space; when spaces drop, the cursor stays put.
                    if (spaceCountChange > spaceCount) {
                        selectionPos += newSpaceCounts;
                    }
                    int digitsLength = digits.length();

                    chars = new char[digitsLength];
                    digits.getChars(0, digits.length(), chars, 0);
                    String str = digits.toString();

                    // Clamping keeps setSelection within the new text, whose length can differ
                    // from the text the cursor was read from.
                    if (selectionPos > str.length()) {
                        selectionPos = str.length();
                    } else if (selectionPos < 0) {
                        selectionPos = 0;
                    }
                    // setText re-enters this watcher, but the nested pass does not format again
                    // (see onTextChanged); str was built first, so clearing digits in the nested
                    // pass does no harm.
                    mBankCardNoEt.setText(str);
                    Editable etable = mBankCardNoEt.getText();//获得文本框中可编辑的内容
                    Selection.setSelection(etable, selectionPos);
                    shouldFormat = false;
                }
            }
        });
        mBankCardNoEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String inputedValue = mBankCardNoEt.getText().toString().trim();
                // The lookup runs only when focus leaves a non-empty field. The digit count
                // ignores spaces: "1234 5678 9012 3456" has 19 characters but 16 digits, so the
                // lookup runs with the spaces removed; other digit counts show a toast instead.
                if (!hasFocus && !StringUtils.isEmpty(inputedValue)) {//失去焦点且已输入
                    if (inputedValue.replace(" ", "").length() >= 16 && inputedValue.replace(" ", "").length() <= 19) {
                        inputedValue = inputedValue.replaceAll(" ", "");
                        WithdrawRequestPresenter presenter = (WithdrawRequestPresenter) getBoundPresenter();
                        presenter.loadAllInPayBankInfo(inputedValue);
                    } else {
                        showToast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u94f6\u884c\u5361\u53f7");
                    }
                }
            }
        });
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // The card number is sent without spaces; the card field is checked only for emptiness
        // here, not for length as in submitBind.
        String mobile = mBankMobileEt.getText().toString().trim();
        String username = mBankCardUsernameTv.getText().toString().trim();
        final String bankCardNo = mBankCardNoEt.getText().toString().trim().replaceAll(" ", "");
        // Checks run in order and stop at the first failure, each with its own toast: contract
        // signed, mobile present, mobile valid, card field non-empty, holder name present.
        if (!contractSigned) {
            showToast("\u8bf7\u5148\u5b8c\u6210\u7535\u5b50\u7b7e\u7ea6\uff01");
            return;
        }
        if (StringUtils.isBlank(mobile)) {
            showToast("\u8bf7\u8f93\u5165\u94f6\u884c\u9884\u7559\u624b\u673a\u53f7\uff01");
            return;
        }
        if (!ValidateUtils.isMobileNo(mobile)) {
            showToast("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e\uff01");
            return;
        }
        if (StringUtils.isEmpty(mBankCardNoEt.getText().toString())) {
            showToast("\u8bf7\u8f93\u5165\u94f6\u884c\u5361\u53f7\uff01");
            return;
        }
        if (StringUtils.isEmpty(username)) {
            showToast("\u8bf7\u8f93\u5165\u5f00\u6237\u4eba\u59d3\u540d\uff01");
            return;
        }

        // The button stays disabled until a failed onRequestFinished, showError or the end of the
        // countdown enables it again.
        mBankGetVerifyCodeTv.setEnabled(false);
        mBankVerifyCodeEt.requestFocus();
        KeyboardUtils.showSoftInput(mBankVerifyCodeEt, mContext);
        WithdrawRequestPresenter presenter = (WithdrawRequestPresenter) getBoundPresenter();
        presenter.getBankVerifyCode(mobile, bankCardNo, username, isSupportQuicklyCheck);
    }

    /**
     * 绑定
     */
    private void submitBind() {
        // Validation order is card present, card 16 to 19 digits, name, mobile present and valid,
        // code entered, contract signed, and code requested; the first failure shows a toast and
        // returns.
        final String bankCardNo = mBankCardNoEt.getText().toString().trim();
        final String bankName = mBankOpenTv.getText().toString().trim();
        final String username = mBankCardUsernameTv.getText().toString().trim();
        final String mobile = mBankMobileEt.getText().toString().trim();
        final String verifyCode = mBankVerifyCodeEt.getText().toString().trim();
        if (StringUtils.isEmpty(bankCardNo)) {
            showToast("\u8bf7\u8f93\u5165\u94f6\u884c\u5361\u53f7\uff01");
            return;
        }
        // Only digits count toward the length, so the grouped text produced by the formatter
        // passes.
        if (bankCardNo.replace(" ", "").length() >= 16 && bankCardNo.replace(" ", "").length() <= 19) {
            // 银行卡号最短16位，最长19位
        } else {
            showToast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u94f6\u884c\u5361\u53f7\uff01");
            return;
        }
        if (StringUtils.isEmpty(username)) {
            showToast("\u8bf7\u8f93\u5165\u5f00\u6237\u4eba\u59d3\u540d\uff01");
            return;
        }
        if (StringUtils.isBlank(mobile)) {
            showToast("\u8bf7\u8f93\u5165\u94f6\u884c\u9884\u7559\u624b\u673a\u53f7\uff01");
            return;
        }
        if (!ValidateUtils.isMobileNo(mobile)) {
            showToast("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e\uff01");
            return;
        }
        if (StringUtils.isEmpty(verifyCode)) {
            showToast("\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff01");
            return;
        }
        if (!contractSigned) {
            showToast("\u8bf7\u70b9\u51fb\u300a\u4f1a\u5458\u7535\u5b50\u534f\u8bae\u300b\u9605\u8bfb\u5e76\u7b7e\u7ea6\uff01");
            return;
        }
        // tranceNum is set only by a successful code request, so this blocks binding until one has
        // succeeded.
        if (StringUtils.isEmpty(tranceNum)) {
            showToast("\u8bf7\u5148\u83b7\u53d6\u9a8c\u8bc1\u7801");
            return;
        }
        // bankName is the label text and bankCode the value stored by the last bank lookup;
        // neither is checked before sending.
        String cardNo = bankCardNo.replaceAll(" ", "");
        final WithdrawRequestPresenter presenter = (WithdrawRequestPresenter) getBoundPresenter();
        presenter.bindAllInPayBank(bankName, bankCode, cardNo, username, mobile, verifyCode, tranceNum);
    }

    @Override
    public void onLoaded(JsonResponse response) {
        // A non-"000" response leaves the earlier contract state and labels unchanged.
        if (response.isCode000()) {
            try {
                String isSignContract = response.getString("isSignContract");
                String realName = response.getString("realName");
                contractUrl = response.getString("contractUrl");
                contractSigned = "1".equals(isSignContract);
                if (mBankCardUsernameTv != null) {
                    mBankCardUsernameTv.setText(realName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mBankProtocolStatusTv.setText(contractSigned ? "\u60a8\u5df2\u7b7e\u7ea6" : "\u9605\u8bfb\u5e76\u7b7e\u7ea6");
            // The check icon appears only when signed; passing null removes the left drawable.
            Drawable contractStatus = contractSigned ? ContextCompat.getDrawable(this, R.drawable.ic_bind_protocol) : null;
            mBankProtocolStatusTv.setCompoundDrawablesWithIntrinsicBounds(contractStatus, null, null, null);

            if (firstContractPrompt && !contractSigned) {//第一次打开且未签约则提示签约
                firstContractPrompt = false;
                AppNavigator.openH5Single(this, contractUrl);
            }
        }
    }

    @Override
    public void onWithdrawSuccess(JsonResponse response) {
        // On success the screen closes in both cases; with needToDraw it first starts
        // WithdrawNewActivity with method 2.
        if (response.isCode000()) {
            if (needToDraw) {//跳转过来需要提现
                Intent intent = new Intent(this, WithdrawNewActivity.class);
                intent.putExtra("method", 2);
                startActivity(intent);
            }
            finish();
        } else {
            showTip("\u63d0\u4ea4\u7ed1\u5b9a\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    @Override
    public void onRequestSuccess(JsonResponse response) {
        // Fills the bank label and the two values later sent with the code request and the
        // binding; a failed lookup keeps the earlier values.
        if (response.isCode000()) {
            try {
                mBankOpenTv.setText(response.getString("bankName"));
                bankCode = response.getString("bankCode");
                isSupportQuicklyCheck = response.getString("isSupportQuicklyCheck");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestFinished(JsonResponse response) {
        if (response.isCode000()) {
            // The countdown is bound to the code button. Auto-enable is turned off, so
            // onCountDownFinished enables the button itself.
            if (countDownTimer == null) {
                countDownTimer = new VerifyCodeTimer(mBankGetVerifyCodeTv);
                countDownTimer.setAutoEnable(false);
                countDownTimer.setOnCountDownListener(this);
            }
            // The countdown starts before tranceNum is read, so it runs even if the response has
            // no transaction number.
            countDownTimer.start();
            try {
                tranceNum = response.getString("tranceNum");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Re-enabling the button lets the user retry at once, since no countdown was started.
            mBankGetVerifyCodeTv.setEnabled(true);
            showTip("\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6");
        }
    }

    @Override
    public void showError(String error) {
        showTip(error);
        // Any presenter error re-enables the code button, because the error may end a code request
        // that disabled it.
        mBankGetVerifyCodeTv.setEnabled(true);
    }

    @Override
    public void onCountDownStarted() {
        // The null check covers callbacks that arrive after unbind has cleared the view fields.
        if (mBankGetVerifyCodeTv != null) {
            mBankGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.light_text_color));
        }
    }

    @Override
    public void onCountDownFinished() {
        if (mBankGetVerifyCodeTv != null) {
            mBankGetVerifyCodeTv.setEnabled(true);
            mBankGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.main_color));
        }
    }
}
