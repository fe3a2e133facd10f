/*
 * Lets the user pick one filter condition for a customer group and passes the updated condition
 * set on to RequirementSelectedActivity. initViews takes a RequirementBean from the intent (edit
 * mode) or builds a new one. It then hides rows whose condition is already set and disables the
 * trade row that conflicts with the other. Clicking a row opens a dialog that is built on first
 * use; its confirm listener checks the input, writes it into the shared requirement and calls
 * openSelectedActivity. In edit mode, the toolbar arrow and the back key also go through
 * openSelectedActivity, so existing conditions are passed on rather than lost.
 */
package app.valrelin.view.customerGroup;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customerGroup.RequirementBean;
import app.valrelin.nav.AppConstants;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

public class GroupRequirementActivity extends DgBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.level_rl)
    RelativeLayout mLevelRl;
    @Bind(R.id.times_rl)
    RelativeLayout mTimesRl;
    @Bind(R.id.payment_rl)
    RelativeLayout mPaymentRl;
    @Bind(R.id.no_trade_rl)
    RelativeLayout mNoTradeRl;
    @Bind(R.id.trade_rl)
    RelativeLayout mTradeRl;
    @Bind(R.id.no_trade_iv)
    ImageView mNoTradeIv;
    @Bind(R.id.no_trade_tv)
    TextView mNoTradeTv;
    @Bind(R.id.no_trade_notice_tv)
    TextView mNoTradeNoticeTv;
    @Bind(R.id.trade_iv)
    ImageView mTradeIv;
    @Bind(R.id.trade_tv)
    TextView mTradeTv;
    @Bind(R.id.trade_notice_tv)
    TextView mTradeNoticeTv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Shared by every dialog callback: each confirm changes this one instance before it is sent
     * on. Throughout this class, a field value of -1 is treated as unset.
     */
    private RequirementBean requirement;
    /**
     * True only when a RequirementBean arrived in the intent. Decides whether leaving the screen
     * returns to the selected list or simply finishes.
     */
    private boolean isEditMode;

    /**
     * Each dialog is created on first use and reused on later clicks, so its setup code runs once
     * per activity instance.
     */
    private VipLevelDialog levelDialog;
    private DoubleEditDialog timesDialog;
    private DoubleEditDialog paymentDialog;
    private EditDialog noTradeDialog;
    private EditDialog tradeDialog;

    @Override
    public void setupToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_requirement;
    }

    @Override
    protected void initViews() {
        setupToolbar();

        mToolbarTitle.setText("选择筛选条件");
        // The navigation arrow applies the same rule as onBackPressed, so both ways out behave
        // alike.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode) {
                    openSelectedActivity();
                } else {
                    finish();
                }
            }
        });

        // Must run before bindRequirementViews, which reads the requirement's fields with no null
        // check.
        loadRequirement();
        bindRequirementViews();
    }

    @Override
    public void onBackPressed() {
        if (isEditMode) {
            openSelectedActivity();
        } else {
            finish();
        }
    }

    private void loadRequirement() {
        // Edit mode is decided only by whether this serializable extra is present; its fields,
        // including its max level, are used as they arrive.
        RequirementBean requirement = (RequirementBean) getIntent().getSerializableExtra(AppConstants.EXTRA_REQUIREMENT);
        if (requirement != null) {
            //编辑状态
            isEditMode = true;
            this.requirement = requirement;
        } else {
            //初始化状态
            isEditMode = false;
            String groupName = getIntent().getStringExtra("group_name");
            this.requirement = new RequirementBean();

            // Max level takes the first usable source: an intent value above 0, then a non-zero
            // max level from the stored guider detail, otherwise 1. For example, max_vip_level 0
            // with a guider max of 5 gives 5; with no guider detail at all it gives 1.
            int maxVipLevel = getIntent().getIntExtra("max_vip_level", 0);
            if (maxVipLevel > 0) {
                this.requirement.setMaxLevel(maxVipLevel);
            } else if (AppConfig.getGuiderDetail() != null
                    && AppConfig.getGuiderDetail().getMaxVIPLevel() != 0) {
                this.requirement.setMaxLevel(AppConfig.getGuiderDetail().getMaxVIPLevel());
            } else {
                this.requirement.setMaxLevel(1);
            }
        }
    }

    /**
     * Applies two rules to the five conditions. A row whose condition holds any value other than
     * -1 is hidden. A set trade window or no-trade window disables the opposite row, because a
     * group may carry only one of the two.
     */
    private void bindRequirementViews() {
        //等级要求
        setItemVisibility(mLevelRl, requirement.getLevel());
        //同一段时间内交易次数
        setItemVisibility(mTimesRl, requirement.getStartTimes(), requirement.getEndTimes());
        //同一段时间内消费金额
        setItemVisibility(mPaymentRl, requirement.getStartPayment(), requirement.getEndPayment());
        //一段时间没购买
        setItemVisibility(mNoTradeRl, requirement.getNoTradeTimes());
        //一段时间内有购买
        setItemVisibility(mTradeRl, requirement.getTradeTimes());

        //根据条件的状态，添加与之冲突的条件禁用
        if (requirement.getTradeTimes() != -1) {
            // setItemVisibility has already hidden the trade row that is set, so the row shown
            // here in disabled style is the opposite one.
            disableItem(mNoTradeRl, mNoTradeIv, mNoTradeTv, mNoTradeNoticeTv);
        }

        if (requirement.getNoTradeTimes() != -1) {
            disableItem(mTradeRl, mTradeIv, mTradeTv, mTradeNoticeTv);
        }
    }

    /**
     * 设置条目显隐：已设置过的条件隐藏
     */
    private void setItemVisibility(View itemLayout, double... values) {
        // A single value other than -1 is enough to hide the row. For example, a times range with
        // start 0 and end -1 still counts as set. Comparing a double to -1 is exact because -1 is
        // exactly representable.
        boolean needHide = false;
        for (double value : values) {
            if (value != -1) {
                needHide = true;
                break;
            }
        }
        itemLayout.setVisibility(needHide ? View.GONE : View.VISIBLE);
    }

    /**
     * 禁用与之冲突的条目
     */
    private void disableItem(View itemRl, View directionIv, TextView titleTv, TextView msgTv) {
        // Gives the row a dashed background and a fixed height of 90dp through its existing layout
        // params. It also greys out the icon and title and puts a conflict notice in msgTv.
        itemRl.setBackgroundResource(R.drawable.bg_requirement_dash_item);
        itemRl.getLayoutParams().height = SizeUtils.dp2px(90f);
        directionIv.setBackgroundColor(ResourceUtils.getColor(R.color.color_F4F4F4));
        titleTv.setTextColor(ResourceUtils.getColor(R.color.light_text_color));
        // A reference comparison against mNoTradeRl chooses which of the two notices is shown.
        if (itemRl == mNoTradeRl) {
            msgTv.setText("该条件跟'一段时间没购买'产生冲突，同一个分组只能添加其中一个条件。");
        } else {
            msgTv.setText("该条件跟'一段时间有购买'产生冲突，同一个分组只能添加其中一个条件。");
        }
        // A disabled view delivers no clicks, so onViewClicked never opens the dialog for a
        // conflicting row.
        itemRl.setEnabled(false);
    }

    @OnClick({R.id.level_rl, R.id.times_rl, R.id.payment_rl, R.id.no_trade_rl, R.id.trade_rl})
    public void onViewClicked(View view) {
        // Any other id falls through the switch with no action.
        switch (view.getId()) {
            case R.id.level_rl:
                showLevelDialog();
                break;
            case R.id.times_rl:
                showTimesDialog();
                break;
            case R.id.payment_rl:
                showPaymentDialog();
                break;
            case R.id.no_trade_rl:
                showNoTradeDialog();
                break;
            case R.id.trade_rl:
                showTradeDialog();
                break;
        }
    }

    private void showLevelDialog() {
        // The max level is applied only when the dialog is first built. The selected level is
        // refreshed from the current requirement on every show.
        if (levelDialog == null) {
            levelDialog = new VipLevelDialog(mContext, new VipLevelDialog.OnLevelConfirmListener() {
                @Override
                public void onLevelConfirmed(int level) {
                    // Confirming a level leaves straight away for the selected list; no further
                    // checks happen here.
                    levelDialog.dismiss();
                    requirement.setLevel(level);
                    openSelectedActivity();
                }
            });
            levelDialog.setMaxLevel(requirement.getMaxLevel());
        }
        levelDialog.setSelectedLevel(requirement.getLevel());
        levelDialog.show();
    }

    private void showTimesDialog() {
        if (timesDialog == null) {
            timesDialog = new DoubleEditDialog(this);
            timesDialog.setTitle("输入购买次数区间");
            // Nine characters keep a digits-only string at most 999999999, which is inside int
            // range.
            timesDialog.setStartMaxLength(9);
            timesDialog.setEndMaxLength(9);
            timesDialog.setStartText("0");
            timesDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both ends are required: if start or end is empty, a toast is shown and the
                    // dialog stays open.
                    if (StringUtils.isEmpty((CharSequence) timesDialog.getEndText())
                            || StringUtils.isEmpty((CharSequence) timesDialog.getStartText())) {
                        showToast("请输入交易次数区间");
                        return;
                    }

                    int start = NumberUtils.toInt(timesDialog.getStartText());
                    int end = NumberUtils.toInt(timesDialog.getEndText());
                    // Equal ends are accepted, so start 3 and end 3 means exactly three; start 5
                    // with end 2 is rejected.
                    if (end < start) {
                        showToast("最高值不能低于最低值");
                        return;
                    }

                    // The keyboard is hidden before the dialog is dismissed. Both values are
                    // stored before openSelectedActivity sends the requirement on.
                    hideSoftKeyboard();
                    timesDialog.dismiss();
                    requirement.setStartTimes(start);
                    requirement.setEndTimes(end);
                    openSelectedActivity();
                }
            });
        }

        timesDialog.show();
    }

    private void showPaymentDialog() {
        if (paymentDialog == null) {
            paymentDialog = new DoubleEditDialog(this);
            paymentDialog.setTitle("输入消费金额区间");
            paymentDialog.setStartMaxLength(9);
            paymentDialog.setEndMaxLength(9);
            paymentDialog.setStartText("0");
            paymentDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty((CharSequence) paymentDialog.getEndText())
                            || StringUtils.isEmpty((CharSequence) paymentDialog.getStartText())) {
                        showToast("请输入交易消费金额区间");
                        return;
                    }

                    // Parsed as double so that decimals are kept; the watcher added below caps
                    // them at two places.
                    double start = NumberUtils.toDouble(paymentDialog.getStartText());
                    double end = NumberUtils.toDouble(paymentDialog.getEndText());
                    if (end < start) {
                        showToast("最高值不能低于最低值");
                        return;
                    }

                    hideSoftKeyboard();
                    paymentDialog.dismiss();
                    requirement.setStartPayment(start);
                    requirement.setEndPayment(end);
                    openSelectedActivity();
                }
            });
            // The input type and watchers are set only when the dialog is first built, because
            // later shows reuse the same views.
            paymentDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            View parentView = paymentDialog.getRootView();
            // Looks up the dialog's two EditTexts by id so that a watcher can be attached to each
            // one directly.
            EditText startEt = (EditText) parentView.findViewById(R.id.dialog_double_edit_start_et);
            EditText endEt = (EditText) parentView.findViewById(R.id.dialog_double_edit_end_et);
            addDecimalWatcher(startEt);
            addDecimalWatcher(endEt);
        }
        paymentDialog.show();
    }

    /**
     * 小数位数最多两位
     */
    private void addDecimalWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs after each change. If the text from the dot onward is longer than three
                // characters, the last character is dropped and the cursor moves to the end. For
                // example, typing 12.345 gives 12.34. The setText call fires this method again,
                // and that second pass stops because the tail is then exactly three characters.
                int posDot = s.toString().indexOf(".");
                if (posDot == -1) {
                    return;
                }
                if (s.toString().substring(posDot).length() > 3) {
                    s = s.subSequence(0, s.length() - 1);
                    editText.setText(s.toString());
                    editText.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showNoTradeDialog() {
        if (noTradeDialog == null) {
            noTradeDialog = new EditDialog(this);
            noTradeDialog.setTitle("输入这段时间的天数");
            noTradeDialog.setMaxLength(5);
            noTradeDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed so that input of only spaces counts as empty.
                    String text = noTradeDialog.getText().trim();
                    if (StringUtils.isEmpty((CharSequence) text)) {
                        showToast("请输入这段时间的天数");
                        return;
                    }

                    int day = NumberUtils.toInt(text);
                    // Zero and negative day counts are rejected, so only a positive number is ever
                    // stored and the -1 unset marker cannot come from this dialog.
                    if (day <= 0) {
                        showToast("请输入大于0的值");
                        return;
                    }

                    hideSoftKeyboard();
                    noTradeDialog.dismiss();
                    requirement.setNoTradeTimes(day);
                    openSelectedActivity();
                }
            });
        }
        noTradeDialog.show();
    }

    private void showTradeDialog() {
        if (tradeDialog == null) {
            tradeDialog = new EditDialog(this);
            tradeDialog.setTitle("输入这段时间的天数");
            tradeDialog.setMaxLength(5);
            tradeDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = tradeDialog.getText().trim();
                    if (StringUtils.isEmpty((CharSequence) text)) {
                        showToast("请输入这段时间的天数");
                        return;
                    }

                    // Same checks as the no-trade dialog. The positive day count is stored as
                    // tradeTimes, which bindRequirementViews treats as set.
                    int day = NumberUtils.toInt(text);
                    if (day <= 0) {
                        showToast("请输入大于0的值");
                        return;
                    }

                    hideSoftKeyboard();
                    tradeDialog.dismiss();
                    requirement.setTradeTimes(day);
                    openSelectedActivity();
                }
            });
        }
        tradeDialog.show();
    }

    private void openSelectedActivity() {
        // Every confirm and every edit-mode exit ends here. The requirement travels under
        // EXTRA_REQUIREMENT, the same key that loadRequirement reads.
        Intent intent = new Intent(this, RequirementSelectedActivity.class);
        intent.putExtra(AppConstants.EXTRA_REQUIREMENT, requirement);
        openActivity(intent, true);
    }
}
