/*
 * Shows one customer's details, loaded through ShopSupportApi, and lets the guider change the
 * gender, birthday and remark and save them back. initPage reads the ownership flag, builds the
 * toolbar and listeners, then reads the customer id and starts the load. fillCustomerInfo copies
 * the result into the views and only then sets dataLoaded, so the text-change listeners mark
 * edited for user changes but not for the fill. Saving runs from the throttled toolbar button
 * through saveCustomerInfo to updateCustomerInfo, which sends the form values plus fields kept
 * from customerDetail, then broadcasts a refresh and closes. Leaving with edited set asks first.
 */
package app.valrelin.view.customer;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.model.javabean.customer.CustomerInfoDetailBean;
import app.valrelin.model.javabean.guider.MyInfoBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.customView.ConfirmDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.picker.DatePickerDialog;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 顾客详情
 */
public class CustomerInfoDetailActivity extends DgBaseActivity {

    @Bind(R.id.remark_et)
    EditText mRemarkEt;

    @Bind(R.id.tv_gender)
    TextView mGenderTv;

    @Bind(R.id.et_city)
    TextView mCityTv;

    @Bind(R.id.rtlt_gender)
    RelativeLayout showGender;

    @Bind(R.id.tv_birthday)
    TextView mBirthdayTv;

    @Bind(R.id.phone)
    TextView mPhoneTv;

    @Bind(R.id.register_time)
    TextView mRegisterTimeTv;

    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Replaced with a new bean on each save attempt.
     */
    private MyInfoBean updateBean = null;

    /**
     * This is 0 when the intent has no customerId. It is read before loadCustomerInfo, and it is
     * the id used by both the load and the save.
     */
    private int customerId;

    /**
     * Gates the gender menu and the birthday picker in onClick. It is false when the extra is
     * absent, which leaves both views unchangeable.
     */
    private boolean isServiceGuider;

    /**
     * Read from the intent before the views are set up; 1 when the intent has no value.
     */
    private int belongGuiderCustomer = 1; //是否属于此导购顾客，默认为1，1：属于，0：不属于

    /**
     * Set by text changes after loading and by the gender and birthday pickers. The toolbar back
     * arrow reads it to choose between the discard dialog and closing directly.
     */
    private boolean edited = false;

    /**
     * Stays false if the load fails, and text edits are then not tracked.
     */
    private boolean dataLoaded = false;

    /**
     * Applied to the remark field. Android runs each filter on every insertion; returning an empty
     * string drops the whole inserted text, while returning null keeps it.
     */
    private InputFilter[] inputFilters = {new InputFilter() {
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The pattern is matched against the whole source rather than only start..end, so one
            // matching character anywhere in it rejects the whole insertion.
            Matcher matcher = p.matcher(source);
            if (matcher.find()) {
                return "";
            } else {
                return null;
            }
        }
    }, new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A single surrogate or OTHER_SYMBOL character anywhere in the inserted range rejects
            // the whole insertion.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    }};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_info_detail;
    }

    @Override
    protected void initPage() {
        setupActionBar();
        initToolbar();
        // The ownership flag is read before initViews, so the check there sees the intent value.
        belongGuiderCustomer = getIntent().getIntExtra("isBelongGuiderCustomer", 1);
        // initViews runs before readIntentExtras, so the listeners and the save button exist
        // before the load starts. Its second initToolbar call makes the right button visible again
        // before the ownership check can hide it.
        initViews();
        readIntentExtras();
    }

    @Override
    public void setupActionBar() {
        getTitleBarHelper().setupToolbar(toolbar, false);
    }

    public void initViews() {
        initToolbar();
        registerForContextMenu(showGender);
        // For another guider's customer the save button is hidden and the remark is locked. Gender
        // and birthday are governed by isServiceGuider instead.
        if (belongGuiderCustomer == 1) {
            toolbarRightTv.setVisibility(View.VISIBLE);
        } else {
            toolbarRightTv.setVisibility(View.GONE);
            mRemarkEt.setEnabled(false);
        }
        bindListeners();
    }

    public void initToolbar() {
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarTitle.setText("详细资料");
        toolbarRightTv.setText("保存");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edited) {
                    showDiscardDialog();
                } else {
                    closePage();
                }
            }
        });
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        customerId = intent.getIntExtra("customerId", 0);
        isServiceGuider = intent.getBooleanExtra(AppConstants.EXTRA_IS_SERVICE_GUIDER, false);
        belongGuiderCustomer = intent.getIntExtra("isBelongGuiderCustomer", 1);
        loadCustomerInfo();
    }

    private void bindListeners() {
        // textChanges emits the current text as soon as it is subscribed. dataLoaded is still
        // false at that point, so this first emission is not counted as an edit.
        RxTextView.textChanges(mRemarkEt).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if (dataLoaded) {
                    edited = true;
                }
            }
        });
        RxTextView.textChanges(mGenderTv).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if (dataLoaded) {
                    edited = true;
                }
            }
        });
        RxTextView.textChanges(mBirthdayTv).subscribe(new Action1<CharSequence>() {

            @Override
            public void call(CharSequence charSequence) {
                if (dataLoaded) {
                    edited = true;
                }
            }
        });

        // throttleFirst passes the first tap and ignores further taps for one second, which keeps
        // duplicate save requests down.
        RxView.clicks(toolbarRightTv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        saveCustomerInfo();
                    }
                });
        mRemarkEt.setFilters(inputFilters);
    }

    private void loadCustomerInfo() {
        // The cast to RxAppCompatActivity requires the activity field to hold one; otherwise a
        // ClassCastException is thrown before anything is subscribed.
        Observable.create(new Observable.OnSubscribe<CustomerInfoDetailBean>() {
            @Override
            public void call(final Subscriber<? super CustomerInfoDetailBean> subscriber) {
                // The API callback becomes a single emission: a parsed detail on success, or an
                // empty Throwable on failure. The empty _onError below ignores that error, leaving
                // the fields blank and dataLoaded false.
                ShopSupportApi.getInstance().getGuiderCustomerInfo(customerId, new ApiCallback(CustomerInfoDetailActivity.this.activity) {

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        CustomerInfoDetailBean detail = JsonUtils.getInstance()
                                .fromJson(response.getResult(), CustomerInfoDetailBean.class);
                        subscriber.onNext(detail);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.<CustomerInfoDetailBean>bindActivityLifecycle(
                        (com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity))
                .subscribe(new LoadingSubscriber<CustomerInfoDetailBean>(this) {
                    @Override
                    public void _onError(Throwable e) {

                    }

                    @Override
                    public void _onNext(CustomerInfoDetailBean detail) {
                        onLoaded(detail);
                    }

                    public void onLoaded(CustomerInfoDetailBean detail) {
                        fillCustomerInfo(detail);
                    }
                });
    }

    private void showDiscardDialog() {
        // Cancel only dismisses the dialog. Confirm dismisses it and closes the page without
        // saving.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.showDialog();
        dialog.getMessageView().setText("放弃对顾客详 细资料的修改？");
        dialog.getCancelButton().setText("继续编辑");
        dialog.getConfirmButton().setText("放弃");
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                closePage();
            }
        });
    }

    /**
     * 填充所有信息
     *
     * @param detail 顾客详情
     */
    private void fillCustomerInfo(CustomerInfoDetailBean detail) {
        // A null detail leaves customerDetail unset and dataLoaded false.
        if (detail == null) {
            return;
        }
        this.customerDetail = detail;
        // An empty isEditBrithday leaves the birthday's clickable state as it is. A value that
        // converts to 1 makes it clickable, and any other value makes it not clickable. The picker
        // also needs isServiceGuider.
        if (StringUtils.isEmpty(detail.getIsEditBrithday())) {

        } else {
            if (NumberUtils.toInt(detail.getIsEditBrithday()) == 1) {
                mBirthdayTv.setClickable(true);
            } else {
                mBirthdayTv.setClickable(false);
            }
        }

        if (!StringUtils.isEmpty(detail.getSex())) {
            // Sex codes are compared after upper-casing: "y" or "Y" shows 男, "x" or "X" shows 女,
            // and any other code blanks the field. An empty code leaves the field unchanged.
            if (detail.getSex().toUpperCase().equals("Y")) {
                mGenderTv.setText("男");
            } else {
                if (detail.getSex().toUpperCase().equals("X")) {
                    mGenderTv.setText("女");
                } else {
                    mGenderTv.setText("");
                }
            }
        }
        if (!StringUtils.isEmpty(detail.getPhone()))
            mPhoneTv.setText(detail.getPhone());
        if (!StringUtils.isEmpty(detail.getRemark())) {
            mRemarkEt.setText(detail.getRemark());
            // Puts the cursor at the end of the remark, so typing appends to it.
            mRemarkEt.setSelection(mRemarkEt.getText().length());
        }
        if (!StringUtils.isEmpty(detail.getRegisterTime()))
            mRegisterTimeTv.setText(detail.getRegisterTime());

        // The region is shown only when both province and city are present; the district is
        // appended without a check of its own.
        if (!StringUtils.isEmpty(detail.getProvince()) && !StringUtils.isEmpty(detail.getCity())) {
            mCityTv.setText(detail.getProvince() + " " + detail.getCity() + " " + detail.getDistrict());
        }
        if (!StringUtils.isEmpty(detail.getBirthDay())) {
            mBirthdayTv.setText(detail.getBirthDay());
        } else {
            mBirthdayTv.setHint("请输入顾客的生日");
        }
        // Set last so that the setText calls above, which fire the text-change listeners, do not
        // count as edits.
        dataLoaded = true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Ids 1 and 2 match the items added in onCreateContextMenu. Returning true marks every
        // item as handled, whether it matched or not.
        switch (item.getItemId()) {
            case 1:
                mGenderTv.setText("女");
                break;
            case 2:
                mGenderTv.setText("男");
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 1, 0, "女");
        menu.add(0, 2, 0, "男");
    }

    private CustomerInfoDetailBean customerDetail;

    private void saveCustomerInfo() {
        updateBean = new MyInfoBean();
        // A customerId of 42 is sent as the string "42".
        updateBean.setUserid(customerId + "");
        // The nick cannot be edited on this screen, so the loaded nick is sent back, or an empty
        // string if nothing was loaded.
        String nickName = customerDetail != null ? customerDetail.getNickName() : "";
        String remark = mRemarkEt.getText().toString().trim();
        String gender = mGenderTv.getText().toString().trim();
        String birthday = mBirthdayTv.getText().toString().trim();
        if (!StringUtils.isEmpty(gender)) {
            // This maps the gender back to the server codes in lower case. Any non-empty text
            // other than male becomes "x"; empty keeps the loaded code.
            if (gender.equals("男")) {
                gender = "y";
            } else {
                gender = "x";
            }
        }
        // For example, blank gender text with a loaded code of "Y" sends "Y" unchanged, and blank
        // text with no loaded detail sends an empty string.
        updateBean.setSex(StringUtils.isEmpty(gender) && customerDetail != null ? customerDetail.getSex() : gender);
        updateBean.setNick(nickName);
        updateBean.setRemark(remark);
        updateBean.setBirthday(birthday);
        updateCustomerInfo(updateBean);
    }

    public void updateCustomerInfo(final MyInfoBean info) {

        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Full name, nick, region and phone come from the loaded detail rather than the form;
                // the screen shows no address, so none is sent.
                ShopSupportApi.getInstance().updateGuiderCustomerInfo(info.getUserid() + "", customerDetail.getFullName(), info.getSex(),
                        customerDetail.getProvince(), customerDetail.getCity(), customerDetail.getDistrict(), customerDetail.getPhone(), info.getAddress(),
                        info.getBirthday(), customerDetail.getNickName(), info.getRemark(), new ApiCallback(activity, true, true) {
                            @Override
                            public void onResult(JsonResponse response) throws Exception {

                                subscriber.onNext(response.getResult());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        });
        observable.compose(RequestTransformers.<String>bindActivityLifecycle(
                (com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity)).subscribe(new LoadingSubscriber<String>(this) {
            @Override
            public void _onError(Throwable e) {
                // On failure the page stays open with the edits in place, so saving can be tried
                // again.
                ToastUtils.showMessage(CustomerInfoDetailActivity.this, "更新顾客信息失败！");
            }

            @Override
            public void _onNext(String s) {
                onUpdated(s);
            }

            public void onUpdated(String s) {
                ToastUtils.showMessage(CustomerInfoDetailActivity.this, "更新顾客信息成功！");
                // The broadcast goes out before the page closes, so receivers of
                // ACTION_REFRESH_CUSTOMER_INFO can reload the customer.
                CustomerInfoDetailActivity.this.sendBroadcast(new Intent(AppConstants.ACTION_REFRESH_CUSTOMER_INFO));
                closePage();
            }
        });

    }

    @OnClick({R.id.rtlt_gender, R.id.tv_birthday})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtlt_gender:
                // Without isServiceGuider both taps do nothing. edited is set as soon as the menu
                // opens, even if no gender is then picked, so going back will then ask before
                // closing.
                if (isServiceGuider) {
                    hideKeyboard();
                    v.showContextMenu();
                    edited = true;
                }
                break;
            case R.id.tv_birthday:
                if (isServiceGuider)
                    showBirthdayPicker();
                break;
            default:
                break;
        }
    }

    private void showBirthdayPicker() {
        new DatePickerDialog(CustomerInfoDetailActivity.this, new DatePickerDialog.OnPickerClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_ok:
                        // Only the OK button applies the picked date; any other button leaves the
                        // birthday as it is.
                        setBirthdayText(DatePickerDialog.getSelectedDate());
                        edited = true;
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    private void setBirthdayText(String birthday) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = sdf.parse(birthday);
            Date now = new Date();
            // compareTo returns -1 only when now is earlier than the parsed date, so a future date
            // is refused. Today's date parses to midnight, which is not after now, so it is
            // accepted.
            if (now.compareTo(d) == -1) {
                ToastUtils.showToast(CustomerInfoDetailActivity.this, "生日不能大于当前时间！");
            } else {
                mBirthdayTv.setText(birthday);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetched on the first hideKeyboard call and reused after that.
     */
    InputMethodManager inputMethodManager;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no child view consumed, so releasing a tap on
        // empty space closes the keyboard.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    public void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
