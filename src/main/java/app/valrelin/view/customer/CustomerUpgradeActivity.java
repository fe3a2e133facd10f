/*
 * Lets the user ask for a higher level for one customer. The form is prefilled from the launching
 * intent, a bottom picker offers the levels above the current one, and the submit button validates
 * the form before sending it through ShopSupportApi. The fields customerName, mobile, reason and
 * applyLevel carry the form state from the click handlers into submitApply. The submitting flag
 * stops a second request while one is running. A success closes the page with result code 4, while
 * the toolbar's back arrow closes it with RESULT_OK.
 */
package app.valrelin.view.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.picker.PickerView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class CustomerUpgradeActivity extends DgBaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_nick)
    TextView tvNick;

    @Bind(R.id.et_name)
    EditText etName;

    @Bind(R.id.et_mobile)
    EditText etMobile;

    @Bind(R.id.et_reason)
    EditText etReason;

    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    @Bind(R.id.check_level_tv)
    TextView checkLevelTv;

    private String nickName;// 用户昵称
    private int customerId;// 用户Id
    /**
     * Stays null until the user confirms a choice in the level picker, and submission is refused
     * while it is empty. It holds only the number, e.g. "4" for "4级".
     */
    private String applyLevel = null;// 申请等级
    /**
     * customerName, mobile and reason are filled only when submit is clicked, from the trimmed
     * edit texts, and submitApply reads them from here.
     */
    private String customerName;// 用户真实姓名
    private String mobile;// 用户手机号
    private String reason;// 申请理由
    /**
     * Both come from intent extras, default to 0 when absent, and set the range that
     * showLevelPicker offers.
     */
    private int maxLevel;//最大等级
    private int currentLevel;//当前等级

    /**
     * Set to true just before a request starts and reset only on failure, so after a success no
     * further request can start from this page.
     */
    private boolean submitting = false;

    @Override
    protected void init() {
        initToolbar();
        loadIntentData();
        initToolbarTitle();
        setupSubmitButton();
    }

    private void initToolbarTitle() {
        toolbarTitle.setText("申请升级");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Back navigation reports RESULT_OK with no extras, unlike a successful submit,
                // which reports code 4 with applySuccess.
                setResult(Activity.RESULT_OK, intent);
                closePage();
            }
        });
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setup(toolbar, false);
    }

    public void loadIntentData() {
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        customerId = intent.getIntExtra("customerId", 0);
        maxLevel = intent.getIntExtra("maxLevel", 0);
        currentLevel = intent.getIntExtra("currentLevel", 0);
        tvNick.setText("昵称：" + nickName);
        // These locals shadow the fields of the same name and only prefill the edit texts; the
        // fields stay unset until submit reads the edit texts back.
        String mobile = intent.getStringExtra("mobile");
        if (!StringUtils.isEmpty(mobile)) {
            etMobile.setText(mobile.trim());
        }
        String customerName = intent.getStringExtra("customerName");
        if (!StringUtils.isEmpty(customerName)) {
            etName.setText(customerName.trim());
        }
    }

    private void setupSubmitButton() {
        // throttleFirst passes the first click and drops any others within the next second. The
        // submitting flag blocks repeats for the whole length of the request.
        RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                customerName = etName.getText().toString().trim();
                mobile = etMobile.getText().toString().trim();
                reason = etReason.getText().toString().trim();
                // Checks run in form order and only the first missing value is reported. For
                // example, with a name and mobile filled in but no level picked, the level prompt
                // shows even if the reason is empty too.
                if (StringUtils.isEmpty(customerName)) {
                    ToastUtils.showToast(CustomerUpgradeActivity.this, "请输入顾客姓名！");
                } else if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(CustomerUpgradeActivity.this, "请输入手机号码！");
                } else if (StringUtils.isEmpty(applyLevel)) {
                    ToastUtils.showToast(CustomerUpgradeActivity.this, "请选择申请等级！");
                } else if (StringUtils.isEmpty(reason)) {
                    ToastUtils.showToast(CustomerUpgradeActivity.this, "请填写申请理由！");
                } else {
                    if (!submitting) {
                        submitting = true;
                        submitApply();
                    }
                }
            }
        });
    }

    protected void submitApply() {
        int guiderId = AppConfig.guider.getGuiderId();
        // Observable.create adapts the callback API to Rx, so the request is sent only when the
        // chain below subscribes. bindActivityLifecycle ties the chain to this activity and needs
        // context to be an RxAppCompatActivity, otherwise the cast throws.
        rx.Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber subscriber) {
                requestSubmit(subscriber);
            }

            public void requestSubmit(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().submitApplyUpdate(
                        guiderId, customerId, customerName, mobile, reason, applyLevel,
                        new ApiCallback(context) {
                            @Override
                            public void onResult(JsonResponse response) throws Exception {
                                subscriber.onNext(response.getResult());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                // The error code is not passed on, so every failure reaches
                                // _onError as a bare Throwable.
                                subscriber.onError(new Throwable());
                            }
                        }
                );
            }
        })
                .compose(RequestTransformers.bindActivityLifecycle(
                        (com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new LoadingSubscriber<String>(this) {
                    @Override
                    public void _onNext(String s) {
                        onSubmitSuccess(s);
                    }

                    public void onSubmitSuccess(String result) {
                        // Posts a CustomerEmptyTwo event on the default EventBus for other
                        // subscribers. It then disables submit and closes the page with result
                        // code 4 and applySuccess set to true.
                        EventBus.getDefault().post(new CustomerEmptyTwo());
                        ToastUtils.showTip(CustomerUpgradeActivity.this, "申请已提交，等待审核！");
                        tvSubmit.setEnabled(false);
                        Intent intent = new Intent();
                        intent.putExtra("applySuccess", true);
                        setResult(4, intent);
                        closePage();
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        ToastUtils.showTip(CustomerUpgradeActivity.this, "提交申请失败!");
                        // Clearing the flag lets the user retry, and the form keeps its values.
                        submitting = false;
                    }
                });
    }

    @OnClick({R.id.rl_apply_update})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_apply_update:
                showLevelPicker();
                break;
        }
    }

    private void showLevelPicker() {
        // The dialog sits at the bottom at full width and is sized to its content. Dismissing it
        // by back or an outside touch leaves applyLevel unchanged.
        final Dialog dialog = new Dialog(this, R.style.dialog_full_bottom);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_month_pick, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        final PickerView picker = (PickerView) contentView.findViewById(R.id.level_picker_view);

        // 可申请的等级：当前等级之上直到最大等级
        final List<String> levels = new ArrayList<>();
        // i is raised before it is added, so the list starts one above currentLevel and ends at
        // maxLevel. For example, currentLevel 2 and maxLevel 5 give 3级, 4级, 5级, while a
        // currentLevel at or above maxLevel gives an empty list.
        for (int i = currentLevel; i < maxLevel; ) {
            i += 1;
            levels.add(i + "级");
        }

        picker.setData(levels, 0);
        final Button checkLevelOkBtn = (Button) contentView.findViewById(R.id.check_level_ok_btn);
        checkLevelOkBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // With an empty level list there is nothing to pick, so the choice stays unset.
                if (levels.isEmpty()) {
                    return;
                }
                checkLevelTv.setText(levels.get(picker.getCurrentSelected()));
                String s = levels.get(picker.getCurrentSelected());
                // Dropping the last character strips the 级 suffix, so 5级 becomes 5 and 10级 becomes
                // 10.
                applyLevel = s.substring(0, s.length() - 1);

            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_upgrade;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
