/*
 * Lets the user choose between two withdraw methods, shows the bound account for the chosen one or
 * a button to bind it, and hands the choice back to the caller as an int "method" extra with
 * RESULT_OK. The presenter loads the withdraw info, showWithdrawInfo sorts its method list into
 * wechatMethod and bankMethod, and refreshMethodView redraws the checkmarks, account panel and
 * buttons from selectedMethod. The result leaves by three paths: the confirm button, a successful
 * bank-card bind returning to onActivityResult, or a tap in the auth dialog that sets
 * resultPending for onResume to act on.
 */
package app.valrelin.view.commission;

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
import app.valrelin.model.javabean.commission.WithdrawCommissionInfoBean;
import app.valrelin.model.javabean.commission.WithdrawMethodBean;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class WithdrawMethodActivity extends DgBaseMvpActivity implements WithdrawInfoContract.WithdrawInfoView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.wechat_pic_iv)
    ImageView mWechatPicIv;
    @Bind(R.id.wechat_tv)
    TextView mWechatTv;
    @Bind(R.id.wechat_recomm_tv)
    TextView mWechatRecommTv;
    @Bind(R.id.wechat_checked_iv)
    ImageView mWechatCheckedIv;
    @Bind(R.id.wechat_llyt)
    LinearLayout mWechatLlyt;
    @Bind(R.id.bank_pic_iv)
    ImageView mBankPicIv;
    @Bind(R.id.bank_tv)
    TextView mBankTv;
    @Bind(R.id.bank_recomm_tv)
    TextView mBankRecommTv;
    @Bind(R.id.bank_checked_iv)
    ImageView mBankCheckedIv;
    @Bind(R.id.bank_llyt)
    LinearLayout mBankLlyt;
    @Bind(R.id.prompt_tv)
    TextView mPromptTv;
    @Bind(R.id.account_llyt)
    LinearLayout mAccountLlyt;
    @Bind(R.id.account_icon_iv)
    ImageView mAccountIconIv;
    @Bind(R.id.account_nick_tv)
    TextView mAccountNickTv;
    @Bind(R.id.account_name_tv)
    TextView mAccountNameTv;
    @Bind(R.id.account_rlyt)
    RelativeLayout mAccountRlyt;
    @Bind(R.id.account_main_llyt)
    LinearLayout mAccountMainLlyt;
    @Bind(R.id.bind_btn)
    Button mBindBtn;
    @Bind(R.id.confirm_btn)
    Button mConfirmBtn;

    /**
     * Request code for the bank-card screen; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_BIND_CARD = 1;

    /**
     * Selection numbering used across this screen: 1 is the wechat_llyt row and 2 the bank_llyt
     * row, the reverse of the withdrawMethod codes read in showWithdrawInfo.
     */
    private int selectedMethod = 1;
    /**
     * Set by the auth dialog's click and consumed by the next onResume, which then returns the
     * result and closes.
     */
    private boolean resultPending = false;

    private WithdrawCommissionInfoBean commissionInfo;
    private WithdrawMethodBean wechatMethod;
    private WithdrawMethodBean bankMethod;
    private WechatBindDialog authDialog;

    @NonNull
    @Override
    public WithdrawCommissionInfoPresenter createPresenter() {
        return new WithdrawCommissionInfoPresenter(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (authDialog != null) {
            if (authDialog.isShowing()) {
                authDialog.dismiss();
            }
            authDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resultPending) {
            // The flag is cleared first so a later onResume cannot deliver the result a second
            // time.
            resultPending = false;
            Intent data = new Intent();
            data.putExtra("method", selectedMethod);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_method;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().initToolbar(mToolbar, false);
    }

    @Override
    protected void initView() {
        initToolbar();
        setupToolbar(mToolbar, "提现方式");
        ViewStyler.getInstance().applyMainOutlineStyle(mWechatRecommTv);
        ViewStyler.getInstance().applyMainOutlineStyle(mBankRecommTv);
        if (commissionInfo == null) {
            loadData();
        } else {
            refreshMethodView(false);
        }
        // The caller passes its current choice as "method"; without that extra, selection 1 is
        // used.
        selectedMethod = getIntent().getIntExtra("method", 1);
        commissionInfo = (WithdrawCommissionInfoBean) getIntent()
                .getSerializableExtra("data");
    }

    /**
     * clicked true flips the selection between 1 and 2 without checking which row was tapped,
     * since both rows call here; clicked false keeps the selection and redraws icons and titles
     * from the loaded beans. Either way the lower part then follows the selected bean: bound shows
     * the account panel and confirm button, while unbound hides the panel and shows the bind
     * button with its own label. If that bean is still null, e.g. before the info has loaded, only
     * the checkmarks change.
     */
    private void refreshMethodView(boolean clicked) {
        if (clicked) {
            if (selectedMethod == 1) {
                selectedMethod = 2;
            } else {
                selectedMethod = 1;
            }
        } else {
            // An image loads only for a non-empty URL; otherwise the view keeps what it already
            // shows.
            if (wechatMethod != null) {
                if (!StringUtils.isEmpty(wechatMethod.getPicUrl()))
                    ImageLoader2.getInstance().displayImage(wechatMethod.getPicUrl(), mWechatPicIv);
                mWechatTv.setText(wechatMethod.getTitle());
            }
            if (bankMethod != null) {
                if (!StringUtils.isEmpty(bankMethod.getPicUrl()))
                    ImageLoader2.getInstance().displayImage(bankMethod.getPicUrl(), mBankPicIv);
                mBankTv.setText(bankMethod.getTitle());
            }
        }
        if (selectedMethod == 1) {
            mWechatCheckedIv.setImageResource(R.drawable.ic_dagou);
            mBankCheckedIv.setImageResource(R.drawable.ic_uncheck_grey_round);
            if (wechatMethod != null) {
                if (wechatMethod.getIsBind()) {
                    mAccountMainLlyt.setVisibility(View.VISIBLE);
                    mBindBtn.setVisibility(View.GONE);
                    mConfirmBtn.setVisibility(View.VISIBLE);
                    showAccount(wechatMethod);
                } else {
                    mAccountMainLlyt.setVisibility(View.GONE);
                    mBindBtn.setVisibility(View.VISIBLE);
                    mBindBtn.setText("去绑定");
                    mConfirmBtn.setVisibility(View.GONE);
                }
            }
        } else {
            mWechatCheckedIv.setImageResource(R.drawable.ic_uncheck_grey_round);
            mBankCheckedIv.setImageResource(R.drawable.ic_dagou);
            if (bankMethod != null) {
                if (bankMethod.getIsBind()) {
                    mAccountMainLlyt.setVisibility(View.VISIBLE);
                    mBindBtn.setVisibility(View.GONE);
                    mConfirmBtn.setVisibility(View.VISIBLE);
                    showAccount(bankMethod);
                } else {
                    mAccountMainLlyt.setVisibility(View.GONE);
                    mBindBtn.setVisibility(View.VISIBLE);
                    mBindBtn.setText("去添加");
                    mConfirmBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills the account panel with the method's logo, name and real name; it is called only for a
     * bound method.
     */
    private void showAccount(WithdrawMethodBean method) {
        ImageLoader2.getInstance().displayImage(method.getLogoUrl(), mAccountIconIv);
        mAccountNickTv.setText(method.getName());
        mAccountNameTv.setText(method.getRealName());
    }

    private void showAuthDialog(String url) {
        // One dialog is built and then reused; its click only records resultPending, and the auth
        // URL is refreshed from wechatMethod on every show.
        if (authDialog == null) {
            authDialog = new WechatBindDialog(this, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // result is delivered in onResume once the user comes back
                    resultPending = true;
                }
            });
        }
        if (wechatMethod != null) {
            authDialog.setWechatAuthUrl(wechatMethod.getWechartAuthUrl());
        }
        authDialog.show();
    }

    @OnClick({R.id.wechat_llyt, R.id.bank_llyt, R.id.bind_btn, R.id.confirm_btn, R.id.account_llyt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_llyt:
            case R.id.bank_llyt:
                refreshMethodView(true);
                break;
            case R.id.bind_btn:
            case R.id.account_llyt:
                // Selection 1 opens the auth dialog, which needs wechatMethod; if the info has not
                // loaded, a toast is shown instead. Any other selection opens the bank-card screen
                // for a result.
                if (selectedMethod == 1) {
                    //绑定微信
                    if (wechatMethod == null) {
                        showToast("数据错误");
                        return;
                    }
                    showAuthDialog(wechatMethod.getWechartAuthUrl());
                } else {
                    //去添加银行卡
                    Intent intent = new Intent(this, BindBankCardActivity.class);
                    startActivityForResult(intent, REQUEST_BIND_CARD);
                }
                break;
            case R.id.confirm_btn:
                // Confirm returns the current selection directly, in the same extra the other two
                // paths send.
                Intent data = new Intent();
                data.putExtra("method", selectedMethod);
                setResult(RESULT_OK, data);
                finishPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_CARD && resultCode == RESULT_OK) {
            // The child may finish without an intent, so one is created to carry the method extra;
            // selectedMethod here is the non-1 selection, because only that branch starts this
            // request.
            if (data == null) data = new Intent();
            data.putExtra("method", selectedMethod);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Hides both recommendation tags until the response arrives; showWithdrawInfo turns on only
     * those whose isRecomm is 1.
     */
    private void loadData() {
        mBankRecommTv.setVisibility(View.GONE);//加载结束前不显示推荐项
        mWechatRecommTv.setVisibility(View.GONE);
        ((WithdrawCommissionInfoPresenter) getBoundPresenter()).loadWithdrawInfo();
    }

    @Override
    public void showWithdrawInfo(WithdrawCommissionInfoBean data) {
        // A null response is ignored and leaves the screen as it was.
        if (data == null) return;
        commissionInfo = data;
        List<WithdrawMethodBean> methodList = commissionInfo.getWithdrawMethodList();
        // The list must be non-null. Code 1 fills bankMethod and code 2 fills wechatMethod; other
        // codes are skipped, and a later entry with the same code replaces an earlier one.
        for (int i = 0; i < methodList.size(); i++) {
            WithdrawMethodBean method = methodList.get(i);
            if (method.getWithdrawMethod() == 1) {//银行卡
                bankMethod = method;
                if (bankMethod.getIsRecomm() == 1)
                    mBankRecommTv.setVisibility(View.VISIBLE);
            } else if (method.getWithdrawMethod() == 2) {//微信
                wechatMethod = method;
                if (wechatMethod.getIsRecomm() == 1)
                    mWechatRecommTv.setVisibility(View.VISIBLE);
            }
        }
        refreshMethodView(false);
    }
}
