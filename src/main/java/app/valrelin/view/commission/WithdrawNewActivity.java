/*
 * Runs the commission withdrawal screen. It shows the available balance, lets the user type an
 * amount capped at two decimals and at the allowed limits, shows the fee and the net amount for
 * the chosen WeChat or bank-card method, and submits the request. Data moves through
 * WithdrawPresenter: loadData asks for withdraw info, showWithdrawInfo receives it and picks out
 * the two method beans, and populateCommissionInfo fills the views. A tap on the account row or on
 * submit first asks the presenter for authentication info, and showAuthenticInfo then routes to
 * method selection, the TongLian binding screen or checkAndSubmit. A submitting flag blocks repeat
 * submits until a presenter callback clears it, and a shared-preference flag lets a screen opened
 * after a successful binding close the stale copies.
 */
package app.valrelin.view.commission;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.nav.ViewStyler;
import app.valrelin.model.javabean.achievement.PerformanceAndCommissionBean;
import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;
import app.valrelin.model.javabean.commission.WithdrawCommissionInfoBean;
import app.valrelin.model.javabean.commission.WithdrawMethodBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.prefs.SharedPreferenceUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.module.dialog.BaseDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class WithdrawNewActivity extends DgBaseMvpActivity implements WithdrawContract.WithdrawView {
    @Bind(R.id.cash_money_et)
    EditText mCashMoneyEt;
    @Bind(R.id.money_prompt_tv)
    TextView mMoneyPromptTv;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.main_llyt)
    LinearLayout mMainLlyt;
    @Bind(R.id.cash_money_llyt)
    LinearLayout mCashMoneyLlyt;
    @Bind(R.id.account_change_rlyt)
    RelativeLayout mAccountChangeRlyt;
    @Bind(R.id.method_logo_iv)
    ImageView mMethodLogoIv;
    @Bind(R.id.user_logo_iv)
    ImageView mUserLogoIv;
    @Bind(R.id.user_nick_tv)
    TextView mUserNickTv;
    @Bind(R.id.user_name_tv)
    TextView mUserNameTv;
    @Bind(R.id.unbind_tv)
    TextView mUnbindTv;
    @Bind(R.id.tips_tv)
    TextView mTipsTv;
    @Bind(R.id.wechat_hint_tv)
    TextView mWechatHintTv;
    @Bind(R.id.wechat_hint_arrow_iv)
    ImageView mWechatHintArrowIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.withdrawal_amount_title_tv)
    TextView mWithdrawalAmountTitleTv;
    @Bind(R.id.tvCash)
    TextView mTvCash;

    /**
     * These request codes are matched in onActivityResult. The TongLian code triggers a reload
     * whatever result code comes back.
     */
    private static final int REQUEST_SELECT_METHOD = 1;
    private static final int REQUEST_BIND_BANK_CARD = 2;
    private static final int REQUEST_TONGLIAN_BIND = 3; // 通联支付绑卡

    private PerformanceAndCommissionBean performanceInfo;
    private WithdrawCommissionInfoBean commissionInfo;
    /**
     * showWithdrawInfo sets both fields from the method list. Entries with code 2 become
     * wechatMethod and entries with code 1 become bankMethod, which is the reverse of the
     * numbering selectedMethod uses. Either field stays null when the list lacks that method.
     */
    private WithdrawMethodBean wechatMethod;
    private WithdrawMethodBean bankMethod;
    /**
     * 微信授权弹框
     */
    private WechatBindDialog wechatAuthDialog;

    /**
     * The WeChat auth dialog's button sets this flag, and onResume consumes it once, so returning
     * from authorization fetches the method list again.
     */
    private boolean needReloadData = false;

    /**
     * 标记是否是绑定提现成功
     */
    private boolean bindSuccess = false;

    /**
     * 是否提交中
     */
    private boolean submitting = false;

    /**
     * Key of a shared-preference flag that outlives this instance. It is set when the screen opens
     * with bindSuccess. The next instance opened without bindSuccess that sees the flag clears it
     * and finishes itself.
     */
    private String hadShowByH5Key = "hadShowByH5";

    /**
     * 1-微信
     * 2-银行卡
     */
    private int selectedMethod;
    /**
     * Copied from the latest WithdrawCommissionInfoBean. All three limits stay 0 until the first
     * showWithdrawInfo. The input watcher and the cash shortcut clamp amounts against them.
     */
    private double availableAmount = 0;

    private double minWithdrawAmount = 0;//最小提现金额

    private double maxWithdrawAmount = 0;//最大提现金额

    /**
     * Formats every amount that is shown, or written back into the field, with exactly two
     * decimals, so 300 becomes 300.00.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * The casts to WithdrawPresenter in loadData, the submit helpers and onViewClicked rely on
     * this method returning that type.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createWithdrawPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An instance opened without bindSuccess finishes itself when it is resumed while the flag
        // is set. It clears the flag first, so only the first such instance closes. The instance
        // that set the flag is exempt.
        if (!this.bindSuccess && SharedPreferenceUtil.getBoolean(this, hadShowByH5Key, false)) {
            SharedPreferenceUtil.putBoolean(this, hadShowByH5Key, false);
            finish();
            return;
        }
        // The reload runs once per dialog tap, when the user comes back from authorization.
        if (this.needReloadData) {
            this.needReloadData = false;
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed before the reference is dropped, so it does
        // not outlive the activity.
        if (this.wechatAuthDialog != null) {
            if (this.wechatAuthDialog.isShowing()) {
                this.wechatAuthDialog.dismiss();
            }
            this.wechatAuthDialog = null;
        }
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setup(mToolbar, true);
    }

    @Override
    protected void initView() {
        initToolbar();

        setupToolbar(mToolbar, "申请提现");
        setupStyles();

        // 最多两位小数
        InputFilter[] filters = new InputFilter[]{
                new InputFilter() {
                    // Returning null keeps the typed text, returning "" rejects it, and any other
                    // string replaces it. A lone dot typed into an empty field becomes "0.".
                    @Override
                    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned,
                                               int dstart, int dend) {
                        if (charSequence.equals(".") && spanned.toString().length() == 0) {
                            return "0.";
                        }
                        if (spanned.toString().contains(".")) {
                            int index = spanned.toString().indexOf(".");
                            // Only input placed after the dot is limited, and it is rejected once
                            // the dot plus the existing decimals is three characters long. With
                            // "12.34" and the caret at the end, index is 2, dstart is 5 and
                            // decimals is ".34", so a further digit is dropped. With "12.3" the
                            // digit is accepted.
                            if (dstart > index) {
                                String decimals = spanned.toString().substring(index);
                                if (decimals.length() == 3) {
                                    return "";
                                }
                            }
                        }
                        return null;
                    }
                }
        };
        mCashMoneyEt.setFilters(filters);

        // selectedMethod uses 1 for WeChat and 2 for bank card. A missing extra reads as 0 and
        // closes the screen before anything is loaded.
        selectedMethod = getIntent().getIntExtra("method", 0);
        if (selectedMethod == 0) {
            showToast("数据错误");
            finishPage();
            return;
        }

        // When the screen opens after a successful binding, it raises the shared flag. Otherwise,
        // a flag left set by an earlier bindSuccess opening makes this instance clear the flag and
        // close.
        bindSuccess = getIntent().getBooleanExtra("bindSuccess", false);
        if (bindSuccess)
            SharedPreferenceUtil.putBoolean(this, hadShowByH5Key, true);
        else {
            if (SharedPreferenceUtil.getBoolean(this, hadShowByH5Key, false)) {
                SharedPreferenceUtil.putBoolean(this, hadShowByH5Key, false);
                finish();
                return;
            }
        }

        // Submit starts disabled. Only the input watcher enables it, once the amount is positive
        // and within the limits.
        setSubmitEnabled(false);
        loadData();
    }

    private void setupStyles() {
        mToolbar.setBackgroundResource(R.color.white);
        ViewStyler.getInstance().applyRoundedStyle(mTvCash, R.color.white, R.color.color_FF3C49, 5);
    }

    /**
     * Runs after every successful showWithdrawInfo. It reads the amount already in the field so
     * the prompt still matches it after a reload. It also attaches a new TextWatcher to the amount
     * field on each call.
     */
    private void populateCommissionInfo() {
        final double cashMoney = NumberUtils.toDouble(mCashMoneyEt.getText().toString().trim());
        mMainLlyt.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(commissionInfo.getWithdrawTips()))
            mTipsTv.setText(commissionInfo.getWithdrawTips());

        // When the chosen method is missing from the list, the other one is used instead. A stored
        // choice of 1 (WeChat) with only a bank entry switches to 2. When both are missing, the
        // choice stays as it is, showAccount receives null and shows an error toast.
        if (selectedMethod == 1 && wechatMethod == null && bankMethod != null) {
            selectedMethod = 2;
        } else if (selectedMethod == 2 && bankMethod == null && wechatMethod != null) {
            selectedMethod = 1;
        }
        if (selectedMethod == 1) {
            showAccount(wechatMethod);
        } else if (selectedMethod == 2) {
            showAccount(bankMethod);
        }

        updateMoneyPrompt(cashMoney);

        mCashMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputStr = editable.toString().trim();
                if (!StringUtils.isEmpty(inputStr)) {
                    // toDouble can receive "0." because of the filter above, or a lone "."; both
                    // give 0 and keep submit off.
                    double money = NumberUtils.toDouble(inputStr);
                    // The maximum is checked before the balance. Writing the clamped value with
                    // setText runs this callback again with that value, which now passes both
                    // checks and enables submit. With a maximum of 5000 and a balance of 300,
                    // typing 400 shows the balance toast and rewrites the field to 300.00; the
                    // nested call enables submit, and the outer call shows the prompt for 300.
                    if (money > maxWithdrawAmount) {//最大
                        String maxFormat = moneyFormat.format(maxWithdrawAmount);
                        money = maxWithdrawAmount;
                        showToast("单笔最大金额" + maxFormat);
                        mCashMoneyEt.setText(maxFormat);
                        // The caret is moved to the end so further typing appends to the clamped
                        // amount.
                        mCashMoneyEt.setSelection(maxFormat.length());
                    } else if (money > availableAmount) {//可提现金额
                        String maxMoneyStr = moneyFormat.format(availableAmount);
                        money = availableAmount;
                        showToast("可提现金额" + maxMoneyStr);
                        mCashMoneyEt.setText(maxMoneyStr);
                        mCashMoneyEt.setSelection(maxMoneyStr.length());
                    } else {
                        setSubmitEnabled(money > 0);
                    }

                    updateMoneyPrompt(money);
                } else {
                    // An empty field disables submit and shows the plain balance prompt.
                    setSubmitEnabled(false);
                    updateMoneyPrompt(0);
                }

            }
        });
    }

    /**
     * Picks one of three prompts. A zero balance shows the highlighted balance. A balance below
     * the minimum shows the message with the minimum amount. Otherwise a zero amount shows the
     * balance, and a positive amount defers to showFeePrompt for the selected method. For example,
     * a balance of 20 with a minimum of 50 always shows the minimum message, whatever is typed.
     */
    private void updateMoneyPrompt(double cashMoney) {
        if (availableAmount == 0) {
            mMoneyPromptTv.setText(new SpanUtils()
                    .append("可提现金额")
                    .append("¥" + moneyFormat.format(availableAmount))
                    .setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                    .create());
        } else if (availableAmount < minWithdrawAmount) {//可提现金额<最小提现
            mMoneyPromptTv.setText("金额不足¥" + moneyFormat.format(minWithdrawAmount) + "无法提现");
        } else {//可提现金额>=最小提现金额
            String moneyPromptText = "可提现金额" + moneyFormat.format(availableAmount) + ",";
            if (cashMoney <= 0) {//金额未输入
                mMoneyPromptTv.setText(new SpanUtils()
                        .append("可提现金额")
                        .append("¥" + moneyFormat.format(availableAmount))
                        .setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                        .create());
            } else {//金额已输入
                if (selectedMethod == 1) {
                    showFeePrompt(wechatMethod, cashMoney);
                } else if (selectedMethod == 2) {
                    showFeePrompt(bankMethod, cashMoney);
                }
            }
        }
    }

    /**
     * Fills the account row for the given method bean. The method logo follows selectedMethod,
     * while the not-bound label follows the bean's own code, where 1 means bank card.
     */
    private void showAccount(WithdrawMethodBean method) {
        if (method == null) {
            showToast("数据错误");
            return;
        }

        if (selectedMethod == 1) {
            mMethodLogoIv.setImageResource(R.drawable.ic_pay_wechat);
        } else {
            mMethodLogoIv.setImageResource(R.drawable.ic_bank_card_yellow);
        }

        // A bound method shows its logo, name and real name. An unbound one blanks these and shows
        // only the not-bound label.
        if (method.getIsBind()) {
            ImageLoader2.getInstance().displayImage(method.getLogoUrl(), mUserLogoIv);
            mUserNickTv.setText(method.getName());
            if (!StringUtils.isEmpty(method.getRealName()))
                mUserNameTv.setText(method.getRealName());
            else
                mUserNameTv.setText("");
            mUnbindTv.setText("");
        } else {
            mUserLogoIv.setImageResource(0);
            mUserNickTv.setText("");
            mUserNameTv.setText("");
            mUnbindTv.setText(method.getWithdrawMethod() == 1 ? "未绑定银行卡" : "未授权");
        }

        // 开启通联支付时直接使用费率文案作为标题
        if (commissionInfo.getIsOpenAllInPay()) {
            mWithdrawalAmountTitleTv.setText(method.getCostRateLabel());
        } else {
            // Outside all-in-pay, the rate label goes in parentheses after the title text, and an
            // empty label leaves the plain title.
            String rateLabel = !StringUtils.isEmpty(method.getCostRateLabel()) ? "(" + method.getCostRateLabel() + ")" : "";
            mWithdrawalAmountTitleTv.setText("提现金额" + rateLabel);
        }
    }

    /**
     * The same cost rate means a fixed fee under all-in-pay and a percentage otherwise. A null
     * bean or a rate of 0 returns without touching the prompt.
     */
    private void showFeePrompt(WithdrawMethodBean withdrawMethodBean, double cashMoney) {
        if (withdrawMethodBean == null) {
            return;
        }

        double rate = withdrawMethodBean.getCostRate();
        if (rate == 0) {
            return;
        }

        double fee;
        double remainMoney;

        // Fixed fee example: a rate of 2 gives a fee of 2.00. An amount of 1.50 would leave -0.50,
        // so a toast is shown and the prompt is left as it was.
        if (commissionInfo.getIsOpenAllInPay()) { // 全民付按固定手续费
            fee = withdrawMethodBean.getCostRate();
            //手续费保留两位,四舍五入
            BigDecimal feeBigDecimal = new BigDecimal(fee).setScale(2, RoundingMode.HALF_UP);
            fee = feeBigDecimal.doubleValue();
            remainMoney = cashMoney - fee;
            if (remainMoney <= 0) {
                showToast("可提现金额不足以支付手续费");
                return;
            }
        } else {
            // Percentage example: a rate of 0.6 on 123.45 gives 0.7407, which rounds half-up to
            // 0.74 and leaves 122.71 to arrive.
            fee = withdrawMethodBean.getCostRate() * cashMoney * 0.01;
            //手续费保留两位,四舍五入
            BigDecimal feeBigDecimal = new BigDecimal(fee).setScale(2, RoundingMode.HALF_UP);
            fee = feeBigDecimal.doubleValue();
            remainMoney = cashMoney - fee;
        }

        String feeText = moneyFormat.format(fee);
        String remainText = moneyFormat.format(remainMoney);

        mMoneyPromptTv.setText(new SpanUtils()
                .append("额外扣除")
                .append("￥" + feeText).setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                .append("手续费，实际到账金额")
                .append("￥" + remainText).setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                .create());
    }

    private void setWechatHintVisible(boolean visible) {
        // Hiding is skipped when the hint is already off screen, and isShown also returns false
        // when an ancestor is hidden. The text and its arrow are always toggled together.
        if (!mWechatHintTv.isShown() && !visible) {
            return;
        }

        if (visible) {
            mWechatHintTv.setVisibility(View.VISIBLE);
            mWechatHintArrowIv.setVisibility(View.VISIBLE);
        } else {
            mWechatHintTv.setVisibility(View.GONE);
            mWechatHintArrowIv.setVisibility(View.GONE);
        }
    }

    private void showWechatAuthDialog() {
        // The dialog is built once and reused. The auth URL is refreshed from the current WeChat
        // bean on every show, and the dialog's button only marks the data for reload on the next
        // onResume.
        if (this.wechatAuthDialog == null) {
            this.wechatAuthDialog = new WechatBindDialog(this.context, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawNewActivity.this.needReloadData = true;
                }
            });
        }
        if (wechatMethod != null) {
            this.wechatAuthDialog.setWechatAuthUrl(wechatMethod.getWechartAuthUrl());
        }
        this.wechatAuthDialog.show();
    }

    private void showResultDialog(String title, String content) {
        // A new result dialog is built each time, and its button finishes the activity, which ends
        // the flow after a submit.
        WechatWithdrawSucceedDialog resultDialog = new WechatWithdrawSucceedDialog(this.context);
        resultDialog.setContent(title, content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        resultDialog.show();
    }

    /**
     * The enabled state and the tint change together: red when enabled, grey when disabled.
     */
    private void setSubmitEnabled(boolean enabled) {
        mSubmitBtn.setEnabled(enabled);
        ViewStyler.getInstance().applyRadiusTint(mSubmitBtn, SizeUtils.dp2px(5.0F), enabled ? R.color.color_FFFE3C61 : R.color.color_BBBBBB);
    }

    @OnClick({R.id.account_change_rlyt, R.id.submit_btn, R.id.tvCash})
    public void onViewClicked(View view) {
        // The account row and submit do not act directly. Each asks the presenter for
        // authentication info with operation 1 or 2, and the reply arrives in showAuthenticInfo
        // with the same code.
        switch (view.getId()) {
            case R.id.account_change_rlyt:
                ((WithdrawPresenter) getBoundPresenter()).loadAllInPayAuthentic(1);
                break;
            case R.id.submit_btn:
                ((WithdrawPresenter) getBoundPresenter()).loadAllInPayAuthentic(2);
                break;
            case R.id.tvCash:
                // The shortcut fills in the smaller of the balance and the single-withdrawal
                // maximum, and only when the balance reaches the minimum. A balance of 8000 with a
                // maximum of 5000 writes 5000.00. The text change then passes through the watcher
                // like typed input.
                if (availableAmount >= minWithdrawAmount) {
                    double money = availableAmount > maxWithdrawAmount ? maxWithdrawAmount : availableAmount;
                    String moneyStr = moneyFormat.format(money);
                    mCashMoneyEt.setText(moneyStr);
                    mCashMoneyEt.setSelection(moneyStr.length());
                }
                break;
            default:
                break;
        }
    }

    private void chooseWithdrawMethod() {
        // Does nothing until withdraw info has arrived. With both methods, the choice screen opens
        // with the current selection. With only WeChat, the auth dialog opens. With only a bank
        // card, the binding screen opens.
        if (commissionInfo == null) {
            return;
        }

        setWechatHintVisible(false);

        if (bankMethod != null && wechatMethod != null) { // 两种支付方式都可以
            Intent intent = new Intent(this, WithdrawMethodActivity.class);
            intent.putExtra("method", selectedMethod);
            startActivityForResult(intent, REQUEST_SELECT_METHOD);
        } else if (wechatMethod != null) { // 只有微信
            showWechatAuthDialog();
        } else if (bankMethod != null) { // 只有银行卡
            Intent intent = new Intent(this, BindBankCardActivity.class);
            startActivityForResult(intent, REQUEST_BIND_BANK_CARD);
        } else { // 两种都没有
            showToast("没有可用的提现方式");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every handled result reloads withdraw info so the account row shows the new binding. A
        // method choice of 0 keeps the current method. Both binding paths force bank card, and the
        // TongLian path does so whatever its result code.
        if (requestCode == REQUEST_SELECT_METHOD && resultCode == RESULT_OK && data != null) {
            int newWithdrawMethod = data.getIntExtra("method", 0);
            if (newWithdrawMethod != 0) {
                selectedMethod = newWithdrawMethod;
            }
            loadData();
        } else if (requestCode == REQUEST_BIND_BANK_CARD && resultCode == RESULT_OK) {
            selectedMethod = 2;
            loadData();
        } else if (REQUEST_TONGLIAN_BIND == requestCode) { //通联绑卡返回
            selectedMethod = 2;
            loadData();
        }
    }

    /**
     * Withdraw info comes back through the view callback showWithdrawInfo.
     */
    private void loadData() {
        ((WithdrawPresenter) getBoundPresenter()).loadWithdrawInfo();
    }

    /**
     * WeChat withdrawals go to submitWithdraw and bank withdrawals go to bindAccount, both with
     * the amount string as typed.
     */
    private void submitWechatWithdraw(String money) {
        ((WithdrawPresenter) getBoundPresenter()).submitWithdraw(money);
    }

    private void submitBankWithdraw(String money) {
        ((WithdrawPresenter) getBoundPresenter()).bindAccount(money);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_new;
    }

    @NonNull
    public WithdrawPresenter createWithdrawPresenter() {
        return new WithdrawPresenter(this.context);
    }

    @Override
    public void showWithdrawInfo(WithdrawCommissionInfoBean info) {
        // A null reply is ignored and the previous state is kept. Both method fields are reset
        // before the scan, so a method that is no longer in the list becomes null, and a later
        // entry with the same code replaces an earlier one.
        if (info == null) {
            return;
        }

        this.commissionInfo = info;
        availableAmount = commissionInfo.getEnableWithdrawCommission();
        minWithdrawAmount = commissionInfo.getMinWithdrawAmount();
        maxWithdrawAmount = commissionInfo.getMaxWithdrawAmount();

        wechatMethod = null;
        bankMethod = null;
        List<WithdrawMethodBean> methodList = commissionInfo.getWithdrawMethodList();
        if (methodList != null && methodList.size() > 0) {
            for (int i = 0; i < methodList.size(); i++) {
                WithdrawMethodBean method = methodList.get(i);
                if (method.getWithdrawMethod() == 1) {
                    bankMethod = method;
                } else if (method.getWithdrawMethod() == 2) {
                    wechatMethod = method;

                    // The WeChat hint appears at most once per guider id. The flag is stored the
                    // first time WeChat appears, even when bank card is not selected and the hint
                    // stays hidden.
                    if (!SharedPreferenceUtil.getBoolean(this.context, AppConfig.guider.getGuiderId() + "_WithdrawWechat", false)) {
                        if (selectedMethod == 2)// 当前选择银行卡时，显示微信提示
                            setWechatHintVisible(true);
                        SharedPreferenceUtil.putBoolean(this.context, AppConfig.guider.getGuiderId() + "_WithdrawWechat", true);
                    }
                }
            }
        }
        populateCommissionInfo();
    }

    @Override
    public void showSubmitTips(String title, String content) {
        // Each result callback clears submitting so that a later submit can go through.
        submitting = false;
        showResultDialog(title, content);
    }

    @Override
    public void onSubmitFailed() {
        submitting = false;
    }

    @Override
    public void onWithdrawSucceed() {
        submitting = false;
        showResultDialog("提现申请已提交", "款项将在商家审核通过后3个工作日到账");
    }

    @Override
    public void showError(String err) {
        submitting = false;
        showErrorMessage(err);
    }

    @Override
    public void showAuthenticInfo(int operation, GuiderAllInPayAuthenticBean authenticInfo) {
        // Operation 1 opens the TongLian binding screen when all-in-pay is open, and method
        // selection otherwise. Operation 2 submits, but under all-in-pay only after
        // WithdrawEligibility.checkEligibility returns true. A null info drops the tap silently.
        if (authenticInfo == null) {
            return;
        }

        if (1 == operation) {// 1切换提现方式
            // 开启全民付
            if (authenticInfo.isOpenAllInPay()) {
                startActivityForResult(new Intent(this, TongLianBindBankCardActivity.class), REQUEST_TONGLIAN_BIND);
            } else {
                // 选择提现方式
                chooseWithdrawMethod();
            }
        } else if (2 == operation) { // 2开始提现
            // 是否开启全民付判断逻辑
            if (authenticInfo.isOpenAllInPay()) {
                // 提现资格判断
                if (WithdrawEligibility.checkEligibility(this, authenticInfo, false)) {
                    checkAndSubmit();
                }
            } else {
                checkAndSubmit();
            }

        }
    }

    private void checkAndSubmit() {
        // Checks run in this order: a submit already in flight; the selected method present and
        // bound; then the amount non-empty, non-zero and at least the minimum. The maximum and the
        // balance are not checked here, because the input watcher caps them. The flag is raised
        // just before the presenter call and stays up until a result callback clears it.
        if (submitting)
            return;

        if (selectedMethod == 1) {
            if (wechatMethod == null) {
                showToast("微信信息错误");
                return;
            } else if (!wechatMethod.getIsBind()) {
                showToast("未绑定微信");
                return;
            }
        } else if (selectedMethod == 2) {
            if (bankMethod == null) {
                showToast("银行卡数据错误");
                return;
            } else if (!bankMethod.getIsBind()) {
                showToast("未绑定银行卡");
                return;
            }
        }

        String moneyStr = mCashMoneyEt.getText().toString().trim();
        if (StringUtils.isEmpty(moneyStr)) {
            showToast("请输入提现金额");
            return;
        } else if (NumberUtils.toDouble(moneyStr) == 0) {
            showToast("无可提现金额");
            return;
        } else if (NumberUtils.toDouble(moneyStr) < minWithdrawAmount) {
            showToast("最小提现金额为" + moneyFormat.format(minWithdrawAmount));
            return;
        }

        submitting = true;
        if (selectedMethod == 1) {
            submitWechatWithdraw(moneyStr);
        } else if (selectedMethod == 2) {
            submitBankWithdraw(moneyStr);
        }
    }

    /**
     * 正在结算中...
     */
    private void showSettlingDialog() {
        // Both cancel flags are off, so the dialog closes only through the OK button, which
        // initDialogView wires to this dialog's onClick and so to dismiss.
        BaseDialog dialog = new BaseDialog(this, R.layout.dialog_alert) {

            @Override
            public void onClick(View view) {
                dismiss();
            }

            @Override
            public void initDialogView() {
                super.initDialogView();
                this.findViewById(R.id.ok_btn).setOnClickListener(this);

                TextView titleView = (TextView) findViewById(R.id.dialog_title);
                titleView.setText("佣金数据正在结算中，请稍后再来操作提现");
            }
        };
        dialog.init();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
