/*
 * Shows a guide's commission figures and starts the withdrawal flow. initView asks the presenter
 * to load performance data; the presenter calls back showPerformance, which keeps the bean and
 * fills the amount, tip and donation views. The withdraw buttons ask the presenter for
 * authentication info, which returns through showAuthenticInfo, and that result picks a route
 * ending in WithdrawNewActivity with a "method" extra: 2 after bank-card routes and 1 after WeChat
 * routes. performanceBean gates most click handling, resumeWithdrawPending carries a WeChat
 * authorisation from its dialog to onResume, and donateTipEnabled together with AppConfig.flag
 * keeps the donation tip hidden once it is closed.
 */
package app.valrelin.view.commission;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.achievement.PerformanceAndCommissionBean;
import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.ViewStyler;
import app.valrelin.view.achievement.TipDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.module.dialog.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * 类的介绍：我的佣金
 */
public class NewMyCommissionActivity extends DgBaseMvpActivity implements PerformanceContract.PerformanceView {

    /**
     * Filled by the generated binder when the layout is bound and set back to null on unbind.
     */
    @Bind(R.id.can_withdraw_commission)
    TextView mCanWithdrawCommission;
    @Bind(R.id.can_withdraw_commission_tips)
    TextView mCanWithdrawCommissionTips;
    @Bind(R.id.total_commission)
    TextView mTotalCommission;
    @Bind(R.id.wait_settle_commission_tips)
    TextView mWaitSettleCommissionTips;
    @Bind(R.id.wait_settle_commission)
    TextView mWaitSettleCommission;
    @Bind(R.id.withdraw_btn)
    TextView mWithdrawBtn;
    @Bind(R.id.tv_tips1)
    TextView mTvTips1;
    @Bind(R.id.tv_tips2)
    TextView mTvTips2;
    @Bind(R.id.total_donate_tv)
    TextView totalDonateTv;
    @Bind(R.id.total_donate_ll)
    LinearLayout totalDonateLl;
    @Bind(R.id.total_donate_view)
    View totalDonateView;
    @Bind(R.id.tv_commission_donate_tip)
    TextView tvCommissionDonateTip;
    @Bind(R.id.iv_commission_donate_close)
    ImageView ivCommissionDonateClose;
    @Bind(R.id.rl_commission_donate_tip)
    RelativeLayout rlCommissionDonateTip;
    @Bind(R.id.btn_commission_withdraw)
    Button btnCommissionWithdraw;
    @Bind(R.id.ll_commission_donate)
    LinearLayout llCommissionDonate;
    @Bind(R.id.ll_commission_donate_bottom)
    LinearLayout llCommissionDonateBottom;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.total_withdraw_ll)
    LinearLayout mTotalWithdrawLl;
    @Bind(R.id.wait_settle_commission_ll)
    LinearLayout mWaitSettleCommissionLl;

    /**
     * Latest non-null data passed to showPerformance. It stays null until the first load
     * completes, so handlers that read it return early before then.
     */
    private PerformanceAndCommissionBean performanceBean;
    /**
     * Last authentication result from the presenter; checkMinAmountAndWithdraw passes it on to
     * WithdrawEligibility.
     */
    private GuiderAllInPayAuthenticBean allInPayBean;
    /**
     * Created on first use and then reused. It is dismissed and dropped in onDestroy.
     */
    private WechatBindDialog authDialog;
    /**
     * Set by the WeChat bind dialog's click listener and consumed once in onResume, which then
     * opens WithdrawNewActivity with method 1.
     */
    private boolean resumeWithdrawPending = false;// 是否需要恢复提现 - 微信认证完成以后
    /**
     * Always gives two decimals, for example 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // The bound presenter is always a PerformancePresenter, and the casts in initView,
        // onResume and onViewClicked rely on that.
        return createPerformancePresenter();
    }

    @Override
    protected void initView() {
        // The toolbar is set up before its title is applied, and the data load starts last; its
        // result arrives later through showPerformance.
        setupToolbar();
        setToolbarTitle(mToolbar,"我的佣金");
        ((PerformancePresenter) this.getBoundPresenter()).loadPerformance();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar, false);
    }

    @NonNull
    public PerformancePresenter createPerformancePresenter() {
        return new PerformancePresenter(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The base class decides whether to reload the data. The pending-withdraw check below runs
        // either way.
        if (shouldRefreshOnResume()) {
            ((PerformancePresenter) this.getBoundPresenter()).loadPerformance();
        }
        // The flag is cleared before the activity starts, so returning to this screen again does
        // not open a second withdraw page.
        if (resumeWithdrawPending) {
            resumeWithdrawPending = false;
            Intent intent = new Intent(this, WithdrawNewActivity.class);
            intent.putExtra("method", 1);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPagePause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so its window is not leaked with the destroyed
        // activity. The field is then cleared.
        if (authDialog != null) {
            if (authDialog.isShowing()) authDialog.dismiss();
            authDialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_commission;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the same value that showBindMethodDialog passes when it opens
        // BindBankCardActivity. A card bound successfully leads straight to the bank withdrawal,
        // method 2.
        if (requestCode == REQUEST_BIND_BANK_CARD && resultCode == RESULT_OK) {
            Intent intent = new Intent(mContext, WithdrawNewActivity.class);
            intent.putExtra("method", 2);
            startActivity(intent);

        } else if (requestCode == REQUEST_WITHDRAW_METHOD && resultCode == RESULT_OK) {
            // The method extra defaults to 0. That value means nothing was chosen, so a missing or
            // zero result starts no activity.
            if (data != null) {
                int methodType = data.getIntExtra("method", 0);
                if (methodType != 0) {
                    Intent intent = new Intent(mContext, WithdrawNewActivity.class);
                    intent.putExtra("method", methodType);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * One handler for all eleven ids. The tip, record, donate and wait-settle branches return
     * without action while performanceBean is null, so those clicks do nothing before the first
     * load. The total-withdraw row, both withdraw buttons, the question icon and the close icon
     * work without data.
     */
    @OnClick({R.id.wait_settle_commission_ll, R.id.total_withdraw_ll, R.id.toolbar_record_iv, R.id.wait_settle_commission_tips,
            R.id.withdraw_btn, R.id.can_withdraw_commission_tips, R.id.total_donate_ll, R.id.iv_commission_donate_close, R.id
            .ll_commission_donate, R.id.toolbar_question_iv, R.id.btn_commission_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wait_settle_commission_tips:
                if (performanceBean == null) return;
                // The analytics event is sent before the dialog opens; the dialog text comes from
                // the loaded bean.
                MobclickAgent.onEvent(mContext, "MyPerformancePendingSettlementEvent");
                showTipDialog(performanceBean.getFrozenWithdrawCommissionTips());
                break;
            case R.id.can_withdraw_commission_tips:
                if (performanceBean == null) return;
                MobclickAgent.onEvent(mContext, "MyPerformanceCanWithdrawalsEvent");
                showTipDialog(performanceBean.getEnableWithdrawCommissionTips());
                break;
            case R.id.withdraw_btn:
            // Both withdraw buttons share one path. Nothing is decided here: the route is chosen
            // once the presenter answers through showAuthenticInfo.
            case R.id.btn_commission_withdraw:
                ((PerformancePresenter) getBoundPresenter()).loadAuthenticInfo();
                break;
            case R.id.toolbar_question_iv:
                AppNavigator.openH5Share(this);
                break;
            case R.id.toolbar_record_iv:
                if (performanceBean == null) return;
                AppNavigator.openCommissionDetailRecord(mContext, 0);
                break;
            case R.id.total_donate_ll:
                if (performanceBean == null) return;
                AppNavigator.openDonateRecord(mContext, performanceBean.getDonateActivityId());
                break;
            case R.id.total_withdraw_ll:
                Intent intent = new Intent(mContext, WithdrawDepositLogActivity.class);
                startActivity(intent);
                break;
            case R.id.wait_settle_commission_ll:
                if (performanceBean == null) return;
                AppNavigator.openCommissionDetailRecord(mContext, 1);
                break;
            case R.id.iv_commission_donate_close:
                // The global flag is set before the animation starts. After that, showPerformance
                // checks !AppConfig.flag and does not show the tip again.
                AppConfig.setFlag(true);
                hideDonateTip();
                break;
            case R.id.ll_commission_donate:
                if (performanceBean == null) return;
                AppNavigator.openDonateHome(this, performanceBean.getDonateActivityId());
                break;
            default:
        }
    }

    private void showTipDialog(String text) {
        // A single-button alert whose title carries the tip text and whose button reads "我知道了".
        final TipDialog dialog = new TipDialog(mContext, TipDialog.TYPE_ALERT);
        dialog.setOkText("我知道了");
        dialog.setTitle(text);
        dialog.show();
        // The listener is attached after show. It only closes the dialog.
        dialog.setListener(new TipDialog.OnOkClickListener() {
            @Override
            public void onOkClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // ================== Presenter ======================
    @Override
    public void showPerformance(PerformanceAndCommissionBean performanceAndCommissionBean) {
        // Loading stops even when the result is null. In that case the previous bean and the views
        // stay as they were.
        stopLoading();
        if (performanceAndCommissionBean == null) return;
        performanceBean = performanceAndCommissionBean;
        SpanUtils spanUtils = new SpanUtils();
        // Only the amount after "¥ " is bold. For example 12.5 is shown as "¥ 12.50".
        mCanWithdrawCommission.setText(spanUtils.append("¥ ").append(decimalFormat.format(performanceBean.getEnableWithdrawCommission())).setBold().create());
        if (!StringUtils.isEmpty(performanceBean.getTotalWithdrawCommission() + ""))
            mTotalCommission.setText(decimalFormat.format(performanceBean.getTotalWithdrawCommission()));
        if (!StringUtils.isEmpty(performanceBean.getFrozenWithdrawCommission() + ""))
            mWaitSettleCommission.setText(decimalFormat.format(performanceBean.getFrozenWithdrawCommission()));
        // Each tip gets a ". " prefix and is left unchanged when the server sends it empty.
        if (!StringUtils.isEmpty(performanceBean.getBusinessWithdrawCommissionTips()))
            mTvTips2.setText(". " + performanceBean.getBusinessWithdrawCommissionTips());
        if (!StringUtils.isEmpty(performanceBean.getWithdrawCommissionTips()))
            mTvTips1.setText(". " + performanceBean.getWithdrawCommissionTips());
        // Only the value 1 shows both the donation row and its separator view; any other value
        // hides both.
        totalDonateLl.setVisibility(NumberUtils.toInt(performanceAndCommissionBean.getIsShowTotalDonateAmount()) == 1 ? View.VISIBLE : View.GONE);
        totalDonateView.setVisibility(NumberUtils.toInt(performanceAndCommissionBean.getIsShowTotalDonateAmount()) == 1 ? View.VISIBLE : View.GONE);
        // An empty amount shows "0.00". A non-empty amount is shown exactly as received, without
        // decimalFormat.
        totalDonateTv.setText(StringUtils.isEmpty(performanceAndCommissionBean.getTotalDonateAmount()) ? "0.00" : performanceAndCommissionBean.getTotalDonateAmount());
        // The tip appears only when the server flag is 1, it has not been hidden in this activity
        // instance, and the close button has not set the global flag.
        if (NumberUtils.toInt(performanceAndCommissionBean.getIsShowBottomDonateTips()) == 1 && donateTipEnabled && !AppConfig.flag) {
            showDonateTip();
            tvCommissionDonateTip.setText(performanceAndCommissionBean.getBottomDonateTips());
        }
        // The same server flag switches between the plain withdraw button and the bottom donation
        // bar, so exactly one of the two is visible.
        mWithdrawBtn.setVisibility(NumberUtils.toInt(performanceAndCommissionBean.getIsShowBottomDonateTips()) == 1 ? View.GONE : View.VISIBLE);
        llCommissionDonateBottom.setVisibility(NumberUtils.toInt(performanceAndCommissionBean.getIsShowBottomDonateTips()) == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAuthenticInfo(GuiderAllInPayAuthenticBean authenticBean) {
        // The result is stored before the null check, so a null result also clears the previous
        // one.
        allInPayBean = authenticBean;
        if (allInPayBean == null) return;
        // With AllInPay open, only the minimum-amount check applies; otherwise the route is chosen
        // from the merchant's withdrawal settings.
        if (allInPayBean.isOpenAllInPay()) checkMinAmountAndWithdraw();
        else withdrawByAvailableMethod();
    }

    /**
     * 按商家开通且已绑定的方式提现
     */
    private void withdrawByAvailableMethod() {
        // Checks run in this order. First the preferred withdrawMethod, if that method is enabled:
        // 1 means bank, method 2; 2 means WeChat, method 1. Next, when both are enabled, a bound
        // WeChat wins over a bound bank card, and with neither bound the user picks a method.
        // Last, when only one is enabled, it is used if bound and otherwise the bind dialog opens.
        // Example: withdrawMethod 0, both enabled, WeChat not bound, bank bound gives method 2.
        if (performanceBean == null) {
            showToast("导购佣金数据错误");
            return;
        }
        if (performanceBean.getWithdrawMethod() == 1 && performanceBean.getIsEnableBankWithdraw() == 1) {
            Intent intent = new Intent(mContext, WithdrawNewActivity.class);
            intent.putExtra("method", 2);
            startActivity(intent);
        } else if (performanceBean.getWithdrawMethod() == 2 && performanceBean.getIsEnableWechatWithdraw() == 1) {
            Intent intent = new Intent(mContext, WithdrawNewActivity.class);
            intent.putExtra("method", 1);
            startActivity(intent);
        } else if (performanceBean.getIsEnableBankWithdraw() == 1 && performanceBean.getIsEnableWechatWithdraw() == 1) {
            if (performanceBean.getIsBindWechatInfo() == 1) {
                Intent intent = new Intent(mContext, WithdrawNewActivity.class);
                intent.putExtra("method", 1);
                startActivity(intent);
            } else if (performanceBean.getIsBindBank() == 1) {
                Intent intent = new Intent(mContext, WithdrawNewActivity.class);
                intent.putExtra("method", 2);
                startActivity(intent);
            } else {
                // The choice comes back in onActivityResult under REQUEST_WITHDRAW_METHOD.
                startActivityForResult(new Intent(mContext, WithdrawMethodActivity.class), REQUEST_WITHDRAW_METHOD);
            }
        } else if (performanceBean.getIsEnableBankWithdraw() == 1) {
            if (performanceBean.getIsBindBank() == 1) {
                Intent intent = new Intent(mContext, WithdrawNewActivity.class);
                intent.putExtra("method", 2);
                startActivity(intent);
            } else {
                // Type 2 opens the bank-card prompt; type 1 below opens the WeChat prompt.
                showBindMethodDialog(2);
            }
        } else if (performanceBean.getIsEnableWechatWithdraw() == 1) {
            if (performanceBean.getIsBindWechatInfo() == 1) {
                Intent intent = new Intent(mContext, WithdrawNewActivity.class);
                intent.putExtra("method", 1);
                startActivity(intent);
            } else {
                showBindMethodDialog(1);
            }
        } else {
            showToast("商家未配置提现方式");
        }
    }

    /**
     * 开通 AllInPay 时，可提现佣金需达到最低提现金额
     */
    private void checkMinAmountAndWithdraw() {
        // Performance data may not have loaded before the authentication result arrives.
        if (performanceBean == null) {
            showToast("导购佣金数据错误");
            return;
        }
        // Equal amounts pass the check. With 30.0 available and a minimum of 50.0, the toast reads
        // "佣金达到50.0元才可提现", because %s prints the double as is.
        double enableWithdrawCommission = performanceBean.getEnableWithdrawCommission();
        double minWithdrawAmount = performanceBean.getMinWithdrawAmount();
        if (enableWithdrawCommission < minWithdrawAmount) {
            showToast(String.format("佣金达到%s元才可提现", minWithdrawAmount));
        } else {
            WithdrawEligibility.checkEligibility(this, allInPayBean, true);
        }
    }

    /**
     * Type 1 prompts for WeChat authorisation and any other value for adding a bank card. Both the
     * confirm and cancel buttons close the dialog.
     */
    private void showBindMethodDialog(final int type) {
        BaseDialog confirmDialog = new BaseDialog(this, R
                .layout.dialog_withdraw_single_prompt, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.confirm_btn:
                        if (type == 1) {
                            showWechatAuthDialog();
                        } else {
                            // The literal 1 equals REQUEST_BIND_BANK_CARD, so onActivityResult
                            // picks up the result and goes on to the bank withdrawal.
                            NewMyCommissionActivity.this.startActivityForResult(new Intent(NewMyCommissionActivity.this
                                    .mContext, BindBankCardActivity.class), 1);
                        }
                        dismiss();
                        break;
                    case R.id.cancel_btn:
                        dismiss();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void initViews() {
                // The base views are set up first, so the buttons looked up below already exist in
                // the dialog.
                super.initViews();

                Button cancelBtn = (Button) findViewById(R.id.cancel_btn);
                ViewStyler.getInstance().applyLightTextStyle(cancelBtn);
                Button confirmBtn = (Button) findViewById(R.id.confirm_btn);
                ViewStyler.getInstance().applyLightTextStyle(confirmBtn);

                // The dialog is its own listener, so both clicks reach the onClick switch above.
                confirmBtn.setOnClickListener(this);
                cancelBtn.setOnClickListener(this);

                if (type == 1) {
                    ((TextView) findViewById(R.id.title_tv)).setText("使用提现到微信功能，需要先到微信授权绑定");
                    confirmBtn.setText("去授权");
                } else {
                    ((TextView) findViewById(R.id.title_tv)).setText("使用提现功能，需要添加一张支持提现的储蓄卡");
                    confirmBtn.setText("添加储蓄卡");
                }
            }
        };

        confirmDialog.initDialog();
        confirmDialog.show();

    }

    private void showWechatAuthDialog() {
        // Created once with a listener that only sets resumeWithdrawPending. Later calls reuse the
        // same instance.
        if (authDialog == null) {
            authDialog = new WechatBindDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No navigation happens here. The withdraw page opens when this activity next
                    // resumes, for example after the user returns from authorising.
                    resumeWithdrawPending = true;
                }
            });
        }
        authDialog.show();
    }

    // ================== 捐赠提示 ======================

    private boolean donateTipEnabled = true;

    private void showDonateTip() {
        // Returns early when the tip is already visible, so repeated showPerformance calls, such
        // as reloads on resume, do not replay the entrance animation.
        if (rlCommissionDonateTip.getVisibility() == View.VISIBLE) return;
        rlCommissionDonateTip.setVisibility(View.VISIBLE);
        // Scale on both axes and alpha rise from 0 to 1 together over 1000 ms.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rlCommissionDonateTip, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rlCommissionDonateTip, "scaleY", 0f, 1f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rlCommissionDonateTip, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    private void hideDonateTip() {
        // The reverse of showDonateTip. The view stays laid out until the animation ends and only
        // then becomes GONE.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rlCommissionDonateTip, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rlCommissionDonateTip, "scaleY", 1f, 0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rlCommissionDonateTip, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The field can be null here if the activity was unbound before the 1000 ms
                // animation finished.
                if (rlCommissionDonateTip != null) {
                    // Once this is cleared, the tip cannot reappear in this activity instance even
                    // if the server flag is still 1.
                    donateTipEnabled = false;
                    rlCommissionDonateTip.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * 1 is also passed as a literal in showBindMethodDialog; the two values must stay equal.
     */
    private static final int REQUEST_BIND_BANK_CARD = 1;
    private static final int REQUEST_WITHDRAW_METHOD = 2;
}
