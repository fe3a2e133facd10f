/*
 * Shows the customer-group conditions already chosen and lets the user edit, delete, add to, name
 * and save them. One RequirementBean arrives through the intent and holds every condition, with -1
 * marking a condition that is unset. buildRequirementList splits it into one row bean per set
 * condition, typed 0 to 4. Each edit dialog writes the new value into both the master bean and the
 * matching row, then refreshes that row. Saving sends the master bean with a name to the server,
 * broadcasts a refresh and closes the page, while adding conditions hands the bean to another
 * screen and finishes this one.
 */
package app.valrelin.view.customerGroup;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customerGroup.RequirementBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.androidframe.utils.format.NumberFormatUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * function:添加客户分组的条件已选页面;
 */
public class RequirementSelectedActivity extends DgBaseActivity {

    /**
     * These bound fields must be filled before initData runs, since initData and
     * buildRequirementList read mToolbarRightTv and mAddBtn.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.add_btn)
    Button mAddBtn;

    /**
     * Its data holds separate row beans, not the master requirement, so every edit must update
     * both. Data indexes are one lower than adapter positions because of the header.
     */
    private RequirementAdapter adapter;
    /**
     * The edit dialogs are built on first use and then reused. Each later show only refills their
     * text from the requirement.
     */
    private DoubleEditDialog timesDialog;
    private DoubleEditDialog paymentDialog;
    /**
     * The master copy of all conditions, with -1 in a field meaning that condition is unset.
     * Deletes and edits write here, and this object is what saveRequirement and the add button
     * pass on.
     */
    private RequirementBean requirement;
    private EditDialog noTradeDialog;
    private EditDialog tradeDialog;
    private VipLevelDialog levelDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_requirement_selected;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().setup(mToolbar, false);
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is absent. In that case
        // buildRequirementList yields an empty list and the empty view is shown.
        requirement = (RequirementBean) getIntent().getSerializableExtra(AppConstants.EXTRA_REQUIREMENT);
        setupToolbar();
        setupToolbar(mToolbar, "");
        mToolbarRightTv.setText("");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        // This must come after requirement is read, because building the rows reads it.
        setupRecycler();
    }

    /**
     * Renders one row per condition bean. It picks the icon and a highlighted value from the
     * bean's type, and it finds rows by type.
     */
    private class RequirementAdapter extends BaseQuickAdapter<RequirementBean, BaseViewHolder> {

        public RequirementAdapter(@Nullable List<RequirementBean> data) {
            super(R.layout.item_requirement_selected, data);
        }

        @Override
        protected void convert(BaseViewHolder h, RequirementBean item) {
            ImageView iconIv = h.getView(R.id.icon_iv);
            SpanUtils spanUtils = new SpanUtils();
            // The type decides which of the bean's fields are shown. An unknown type leaves the
            // icon as the layout sets it and puts empty text in the title.
            switch (item.getType()) {
                case 0://会员等级
                    iconIv.setImageResource(R.drawable.ic_level);
                    spanUtils.append("")
                            .append(String.valueOf(item.getLevel()))
                            .setForegroundColor(ResourceUtils.getColor(R.color.color_FF9E2A))
                            .append("");
                    break;
                case 1://累计购买次数
                    iconIv.setImageResource(R.drawable.ic_number);
                    // A count range is shown as start and end joined by a dash; for example, 3 and
                    // 10 give "3-10".
                    spanUtils.append("")
                            .append(item.getStartTimes() + "-" + item.getEndTimes())
                            .setForegroundColor(ResourceUtils.getColor(R.color.color_FF9E2A))
                            .append("");
                    break;
                case 2://累计购买金额
                    iconIv.setImageResource(R.drawable.ic_amount);
                    spanUtils.append("")
                            .append(NumberFormatUtils.format(item.getStartPayment()) + "-" + NumberFormatUtils.format(item.getEndPayment()))
                            .setForegroundColor(ResourceUtils.getColor(R.color.color_FF9E2A))
                            .append("");
                    break;
                case 3://沉睡:天内没有购买
                    iconIv.setImageResource(R.drawable.ic_buy);
                    // Here the highlighted value comes first and the fixed suffix follows it. The
                    // color setter styles the span just appended before it.
                    spanUtils.append(String.valueOf(item.getNoTradeTimes()))
                            .setForegroundColor(ResourceUtils.getColor(R.color.color_FF9E2A))
                            .append("天内没有购买");
                    break;
                case 4://在日期内一直有购买
                    iconIv.setImageResource(R.drawable.ic_buy);
                    spanUtils.append(String.valueOf(item.getTradeTimes()))
                            .setForegroundColor(ResourceUtils.getColor(R.color.color_FF9E2A))
                            .append("");
                    break;
                default:
                    break;
            }
            h.setText(R.id.title_tv, spanUtils.create());
            // Taps on the delete icon go to the adapter's item-child listener in setupRecycler,
            // not to the item listener.
            h.addOnClickListener(R.id.delete_iv);
        }

        /**
         * Linear scan that returns the data index of the first row with this type, or -1 if there
         * is none. Callers add the header count before notifying. Types are unique because
         * buildRequirementList adds at most one row per type.
         */
        public int findPositionByType(int type) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getType() == type) {
                    return i;
                }
            }
            return -1;
        }
    }

    private void setupRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RequirementAdapter(buildRequirementList());
        // The header takes adapter position 0, so the data rows start at position 1.
        adapter.setHeaderView(createHeaderView());
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.activity_member_empty_layout, null);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("您还没有添加条件");
        // The adapter shows this view when there are no data rows, for example after the last
        // condition is deleted.
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The editor is picked from the row's type. Each dialog reads its starting values
                // from the master requirement, not from the row.
                RequirementBean item = RequirementSelectedActivity.this.adapter.getItem(position);
                switch (item.getType()) {
                    case 0:
                        showLevelDialog();
                        break;
                    case 1:
                        showTimesDialog();
                        break;
                    case 2:
                        showPaymentDialog();
                        break;
                    case 3:
                        showNoTradeDialog();
                        break;
                    case 4:
                        showTradeDialog();
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RequirementBean item = RequirementSelectedActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.delete_iv:
                        // Setting the master fields back to -1 marks the condition unset, so it is
                        // no longer sent on save or passed on by the add button. Range types clear
                        // both ends.
                        switch (item.getType()) {
                            case 0:
                                requirement.setLevel(-1);
                                break;
                            case 1:
                                requirement.setStartTimes(-1);
                                requirement.setEndTimes(-1);
                                break;
                            case 2:
                                requirement.setStartPayment(-1);
                                requirement.setEndPayment(-1);
                                break;
                            case 3:
                                requirement.setNoTradeTimes(-1);
                                break;
                            case 4:
                                requirement.setTradeTimes(-1);
                                break;
                            default:
                                break;
                        }
                        // After any delete at least one condition slot is free, so the add button
                        // is made visible.
                        adapter.remove(position);
                        if (!mAddBtn.isShown()) {
                            mAddBtn.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @NonNull
    private TextView createHeaderView() {
        TextView tipsTv = new TextView(mContext);
        tipsTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipsTv.setPadding(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(8.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(8.0F));
        tipsTv.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFF985));
        tipsTv.setTextColor(ResourceUtils.getColor(R.color.color_F25D56));
        tipsTv.setTextSize(13);
        tipsTv.setText(new SpanUtils()
                .appendImage(R.drawable.ic_symbol, 2).appendSpace(SizeUtils.dp2px(4.0F))
                .append("系统会自动把满足全部条件的顾客添加到分组。您可以点击条件，编辑条件信息")
                .create()
        );
        return tipsTv;
    }

    /**
     * Always adds rows in type order 0 to 4. A range condition gets a row when either of its ends
     * is set. For example, level 2 with times -1 and 5 gives two rows: a type 0 row and a type 1
     * row showing "-1-5".
     */
    private ArrayList<RequirementBean> buildRequirementList() {
        ArrayList<RequirementBean> list = new ArrayList<>();
        if (requirement != null) {
            if (requirement.getLevel() != -1) {
                RequirementBean bean = new RequirementBean();
                bean.setLevel(requirement.getLevel());
                bean.setType(0);
                list.add(bean);
            }
            if (requirement.getStartTimes() != -1 || requirement.getEndTimes() != -1) {
                RequirementBean bean = new RequirementBean();
                bean.setStartTimes(requirement.getStartTimes());
                bean.setEndTimes(requirement.getEndTimes());
                bean.setType(1);
                list.add(bean);
            }
            if (requirement.getStartPayment() != -1 || requirement.getEndPayment() != -1) {
                RequirementBean bean = new RequirementBean();
                bean.setStartPayment(requirement.getStartPayment());
                bean.setEndPayment(requirement.getEndPayment());
                bean.setType(2);
                list.add(bean);
            }
            if (requirement.getNoTradeTimes() != -1) {
                RequirementBean bean = new RequirementBean();
                bean.setNoTradeTimes(requirement.getNoTradeTimes());
                bean.setType(3);
                list.add(bean);
            }
            if (requirement.getTradeTimes() != -1) {
                RequirementBean bean = new RequirementBean();
                bean.setTradeTimes(requirement.getTradeTimes());
                bean.setType(4);
                list.add(bean);
            }
        }
        // The add button is hidden once four or more rows exist. For example, 3 rows keep it
        // visible, while 4 or 5 hide it.
        mAddBtn.setVisibility(list.size() >= 4 ? View.GONE : View.VISIBLE);
        return list;
    }

    /**
     * The confirm listener and the max level are set only when the dialog is first created. The
     * selected level is refilled from the requirement on every show.
     */
    private void showLevelDialog() {
        if (levelDialog == null) {
            levelDialog = new VipLevelDialog(mContext, new VipLevelDialog.OnLevelConfirmListener() {
                @Override
                public void onLevelConfirmed(int level) {
                    requirement.setLevel(level);
                    int pos = adapter.findPositionByType(0);
                    if (pos >= 0) {
                        adapter.getItem(pos).setLevel(level);
                        // Row beans are looked up by data index, while the adapter is notified by
                        // adapter position. For example, data index 0 with one header becomes
                        // position 1.
                        adapter.notifyItemChanged(pos + adapter.getHeaderLayoutCount());
                    }
                    levelDialog.dismiss();
                }
            });
            levelDialog.setMaxLevel(requirement.getMaxLevel());
        }
        levelDialog.setSelectedLevel(requirement.getLevel());
        levelDialog.show();
    }

    /**
     * Edits the purchase-count range as two integer fields of up to 9 characters. The range is
     * saved only when both fields are filled and end is not less than start.
     */
    private void showTimesDialog() {
        if (timesDialog == null) {
            timesDialog = new DoubleEditDialog(this);
            timesDialog.setTitle("");
            timesDialog.setStartMaxLength(9);
            timesDialog.setEndMaxLength(9);
            timesDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(timesDialog.getEndText()) || StringUtils.isEmpty(timesDialog.getStartText())) {
                        showToast("");
                    } else {
                        int start = NumberUtils.toInt(timesDialog.getStartText());
                        int end = NumberUtils.toInt(timesDialog.getEndText());
                        // For example, start 5 and end 3 shows a toast and keeps the dialog open;
                        // 3 and 5 are saved.
                        if (end < start) {
                            showToast("最高值不能低于最低值");
                        } else {
                            // The keyboard is hidden and the dialog dismissed before the values
                            // are stored. The matching row, if there is one, is then refreshed in
                            // place.
                            hideKeyboard();
                            timesDialog.dismiss();
                            requirement.setStartTimes(start);
                            requirement.setEndTimes(end);
                            int pos = adapter.findPositionByType(1);
                            if (pos >= 0) {
                                adapter.getItem(pos).setStartTimes(start);
                                adapter.getItem(pos).setEndTimes(end);
                                adapter.notifyItemChanged(pos + adapter.getHeaderLayoutCount());
                            }
                        }
                    }
                }
            });
        }
        // Fields are prefilled by appending an empty string to the int values of the master
        // requirement.
        timesDialog.setStartText(requirement.getStartTimes() + "");
        timesDialog.setEndText(requirement.getEndTimes() + "");
        timesDialog.show();
    }

    /**
     * Works like showTimesDialog, but the values are parsed as doubles and stored as the payment
     * range. The fields allow decimal input, limited to two decimal places.
     */
    private void showPaymentDialog() {
        if (paymentDialog == null) {
            paymentDialog = new DoubleEditDialog(this);
            paymentDialog.setTitle("");
            paymentDialog.setStartMaxLength(9);
            paymentDialog.setEndMaxLength(9);
            paymentDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (com.blankj.utilcode.util.StringUtils.isEmpty((CharSequence) paymentDialog.getEndText()) || com.blankj.utilcode.util.StringUtils.isEmpty((CharSequence) paymentDialog.getStartText())) {
                        showToast("");
                    } else {
                        double start = NumberUtils.toDouble(paymentDialog.getStartText());
                        double end = NumberUtils.toDouble(paymentDialog.getEndText());
                        // For example, 10.5 to 9.99 is rejected, while 9.99 to 10.5 is saved.
                        if (end < start) {
                            showToast("最高值不能低于最低值");
                        } else {
                            hideKeyboard();
                            paymentDialog.dismiss();
                            requirement.setStartPayment(start);
                            requirement.setEndPayment(end);
                            int pos = adapter.findPositionByType(2);
                            if (pos >= 0) {
                                adapter.getItem(pos).setStartPayment(start);
                                adapter.getItem(pos).setEndPayment(end);
                                adapter.notifyItemChanged(pos + adapter.getHeaderLayoutCount());
                            }
                        }
                    }
                }
            });
            // The decimal input type and the digit watchers are attached only while the dialog is
            // first built. Because the dialog is reused, each field gets exactly one watcher.
            paymentDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            View rootView = paymentDialog.getRootView();
            final EditText startEt = (EditText) rootView.findViewById(R.id.dialog_double_edit_start_et);
            final EditText endEt = (EditText) rootView.findViewById(R.id.dialog_double_edit_end_et);
            limitDecimalInput(startEt);
            limitDecimalInput(endEt);
        }
        paymentDialog.setStartText(NumberFormatUtils.format(requirement.getStartPayment()));
        paymentDialog.setEndText(NumberFormatUtils.format(requirement.getEndPayment()));
        paymentDialog.show();
    }

    // keeps at most two digits after the decimal point
    private void limitDecimalInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The text is checked on every change.
                String dotStr = s.toString();
                int index = dotStr.indexOf(".");
                if (index != -1) {
                    String lastStr = s.toString().substring(index);
                    // The substring from the dot includes the dot itself, so more than 3
                    // characters means more than two decimals. For example, "12.345" has the dot
                    // at index 2, ".345" has length 4, so the last character is dropped to give
                    // "12.34".
                    if (lastStr.length() > 3) {
                        CharSequence subSequence = s.subSequence(0, s.length() - 1);
                        // setText fires onTextChanged again. The second pass sees only two
                        // decimals and changes nothing, so this does not loop. The cursor is then
                        // moved back to the end.
                        editText.setText(subSequence.toString());
                        editText.setSelection(subSequence.length());
                    }
                }
            }
        });
    }

    /**
     * Edits the day count of the type 3 condition in a single field of up to 5 characters. Input
     * is trimmed and must parse to a value above zero.
     */
    private void showNoTradeDialog() {
        if (noTradeDialog == null) {
            noTradeDialog = new EditDialog(this);
            noTradeDialog.setTitle("输入这段时间的天数");
            noTradeDialog.setMaxLength(5);
            noTradeDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = noTradeDialog.getText().trim();
                    if (com.blankj.utilcode.util.StringUtils.isEmpty((CharSequence) content)) {
                        showToast("请输入这段时间的天数");
                    } else {
                        int num = NumberUtils.toInt(content);
                        // For example, "0" or "-3" is rejected with a toast, while "30" is stored
                        // in both the master and the type 3 row.
                        if (num <= 0) {
                            showToast("请输入大于0的值");
                        } else {
                            hideKeyboard();
                            noTradeDialog.dismiss();
                            requirement.setNoTradeTimes(num);
                            int pos = adapter.findPositionByType(3);
                            if (pos >= 0) {
                                adapter.getItem(pos).setNoTradeTimes(num);
                                adapter.notifyItemChanged(pos + adapter.getHeaderLayoutCount());
                            }
                        }
                    }
                }
            });
        }
        noTradeDialog.setText(requirement.getNoTradeTimes() + "");
        noTradeDialog.show();
    }

    /**
     * Works the same way as showNoTradeDialog, but for tradeTimes and the type 4 row.
     */
    private void showTradeDialog() {
        if (tradeDialog == null) {
            tradeDialog = new EditDialog(this);
            tradeDialog.setTitle("输入这段时间的天数");
            tradeDialog.setMaxLength(5);
            tradeDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = tradeDialog.getText().trim();
                    if (com.blankj.utilcode.util.StringUtils.isEmpty((CharSequence) content)) {
                        showToast("请输入这段时间的天数");
                    } else {
                        int num = NumberUtils.toInt(content);
                        if (num <= 0) {
                            showToast("请输入大于0的值");
                        } else {
                            hideKeyboard();
                            tradeDialog.dismiss();
                            requirement.setTradeTimes(num);
                            int pos = adapter.findPositionByType(4);
                            if (pos >= 0) {
                                adapter.getItem(pos).setTradeTimes(num);
                                adapter.notifyItemChanged(pos + adapter.getHeaderLayoutCount());
                            }
                        }
                    }
                }
            });
        }
        tradeDialog.setText(requirement.getTradeTimes() + "");
        tradeDialog.show();
    }

    private void showNameDialog() {
        // Unlike the edit dialogs, this dialog is built fresh on every call. Text is limited to 8
        // characters and is trimmed before the empty check.
        final EditDialog dialog = new EditDialog(this);
        dialog.setMaxLength(8);
        dialog.setHint("");
        dialog.setTitle("");
        dialog.setConfirmText("");
        dialog.setCancelText("");
        dialog.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = dialog.getText().trim();
                if (StringUtils.isEmpty(name)) {
                    showToast("");
                    return;
                }
                // The save is only started here. The dialog is dismissed right away, and the page
                // closes later when the server succeeds.
                saveRequirement(name);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.add_btn, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                // Hands the current requirement, including any deletes, to the requirement screen
                // and finishes this one, so this page is not kept underneath.
                AppNavigator.openGroupRequirement(this, requirement, 0, "");
                finish();
                break;
            case R.id.toolbar_right_tv:
                // Counts only the data rows; the header and the empty view are not included.
                int size = adapter.getData().size();
                if (size == 0) {
                    showToast("您还没有添加条件");
                } else {
                    showNameDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adapts the callback-style addDynamicGroup call into an Observable. The request is sent only
     * when subscribe runs. mContext must be this activity and must implement both
     * RxAppCompatActivity and RequestView, or the casts throw.
     */
    private void saveRequirement(final String name) {
        Observable
                .unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
                    @Override
                    public void call(Subscriber<? super JsonResponse> subscriber) {
                        subscribeRequirement(subscriber);
                    }

                    public void subscribeRequirement(final Subscriber<? super JsonResponse> subscriber) {
                        // Sends the guider id, the entered name and the whole master requirement.
                        // Unset conditions are still -1 at this point.
                        ShopSupportApi.getInstance().addDynamicGroup(AppConfig.getGuider().getGuiderId(), name, requirement, new ApiCallback(mContext, true) {

                            @Override
                            public void onResult(JsonResponse response) throws Exception {
                                // A success emits the one response and then completes the stream.
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                // Both error callbacks end the stream with a bare Throwable. The
                                // response variant first lets the base ApiCallback handle the
                                // response.
                                subscriber.onError(new Throwable());
                            }

                            @Override
                            public void onError(JsonResponse response) {
                                super.onError(response);
                                subscriber.onError(new Throwable());
                            }
                        });
                    }
                })
                .compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, (RequestView) mContext))
                .subscribe(new LoadingSubscriber<JsonResponse>((RequestView) mContext) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        onSaved(response);
                    }

                    public void onSaved(JsonResponse response) {
                        showToast("");
                        // The broadcast lets listening screens reload their customer groups before
                        // this page closes.
                        sendBroadcast(new Intent(AppConstants.ACTION_REFRESH_CUSTOMER_GROUP));
                        closePage();
                    }

                    @Override
                    public void _onError(Throwable e) {
                    }
                });
    }
}
