/*
 * Lets a guider view and edit a profile: name, gender, ID number, region and address. initView
 * sets up the toolbar and a name-length guard, then asks GuiderInfoPresenter for the profile.
 * showGuider keeps the returned bean, writes it to AppConfig, fills the form and reveals the save
 * text. The gender and city pickers write their choices into that same bean, and saveGuiderInfo
 * copies the checked text fields into it before handing it to the presenter. onGuiderUpdated
 * stores the bean again and closes the page.
 */
package app.valrelin.view.guider;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.view.guider.GuiderInfoContract.View2;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.sylarix.androidframe.Component.wheelview.CityPickerDialog;
import com.sylarix.androidframe.common.text.RegexUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.verify.IdCardUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends DgBaseMvpActivity implements View2 {
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.real_name_tv)
    TextView mRealNameTv;
    @Bind(R.id.realname_et)
    EditText mRealNameEt;
    @Bind(R.id.sex_tv)
    TextView mSexTv;
    @Bind(R.id.idcard_et)
    EditText mIdCardEt;
    @Bind(R.id.city_tv)
    TextView mCityTv;
    @Bind(R.id.address_et)
    EditText mAddressEt;
    @Bind(R.id.base_ll)
    LinearLayout mBaseLl;

    /**
     * Set only by showGuider and null until the presenter answers; the pickers skip writing while
     * it is null, and the same object is edited in place and sent on save.
     */
    private GuiderBean guiderBean;
    private CityPickerDialog cityPickerDialog; // 城市选择器

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The casts to GuiderInfoPresenter in initView and saveGuiderInfo rely on this method
        // returning that type.
        return createGuiderInfoPresenter();
    }

    @NonNull
    public GuiderInfoPresenter createGuiderInfoPresenter() {
        return new GuiderInfoPresenter(mContext);
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().bindToolbar(mToolbar, false);
        getToolbarHelper().refresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open city picker, so a second press is needed to leave; returning
        // true consumes the key so the default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cityPickerDialog != null && cityPickerDialog.isShowing()) {
                cityPickerDialog.dismiss();
                return true;
            }
            closePage();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {

        // 获取导购信息
        AppConfig.getGuiderBean();

        initToolbarView();
        initRealNameInput();

        // 获取导购资料
        ((GuiderInfoPresenter) getPresenter()).refreshGuiderInfo();
    }


    private void initToolbarView() {
        // initToolbar binds mToolbar to the helper before setupToolbar puts the title on it.
        initToolbar();
        setupToolbar(mToolbar, "个人信息");
        // Only the label is set here; showGuider makes the save text visible after a profile has
        // loaded.
        mToolbarRightTv.setText("保存");
    }

    private void initRealNameInput() {
        SpanUtils spanUtils = new SpanUtils();
        // The label is an asterisk in color_FE3C61 followed by the field name, marking the name as
        // required.
        mRealNameTv.setText(spanUtils.append("*")
                .setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_FE3C61)).append("真实姓名")
                .create());

        // 处理真实姓名输入框字符数
        RxTextView.afterTextChangeEvents(mRealNameEt)
                .subscribe(new rx.functions.Action1<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void call(TextViewAfterTextChangeEvent event) {
                        onTextChanged(event);
                    }

                    public void onTextChanged(TextViewAfterTextChangeEvent event) {
                        Editable editable = event.editable();
                        if (editable == null) {
                            return;
                        }

                        // The text is trimmed before counting, so surrounding spaces do not count.
                        // Example: 17 letters are cut to the first 15 and the caret is put at the
                        // end. That setText fires this listener again, but 15 is not over the
                        // limit, so the second pass does nothing.
                        String content = editable.toString().trim();
                        if (StringUtils.isEmpty(content)) {
                            return;
                        }

                        int len = content.length();
                        if (len > 15) {
                            showToast("姓名字数已满");
                            mRealNameEt.setText(content.substring(0, 15));
                            mRealNameEt.setSelection(15);
                        }
                    }
                });
    }

    /**
     * Fills the form from the bean; an empty name, ID number or address leaves that input as it
     * was.
     */
    private void showGuiderInfo(@NonNull GuiderBean bean) {
        // 姓名
        if (!StringUtils.isEmpty(bean.getName())) {
            mRealNameEt.setText(bean.getName());
        }

        // 性别
        String genderKey = bean.getGender();
        // Codes are compared ignoring case, so the lowercase y and x that showSexPicker writes
        // display the same as Y and X. An empty code shows the second label, and any other code
        // leaves the view untouched.
        if (!StringUtils.isEmpty(genderKey)) {
            // Y：男；X：女
            if ("Y".equalsIgnoreCase(genderKey)) {
                mSexTv.setText("男");
            } else if ("X".equalsIgnoreCase(genderKey)) {
                mSexTv.setText("女");
            }
        } else {
            mSexTv.setText("女");
        }

        // 身份证号
        if (!StringUtils.isEmpty(bean.getCardNo())) {
            mIdCardEt.setText(bean.getCardNo());
        }

        // 省市区
        if (StringUtils.isEmpty(bean.getProvice()) || StringUtils.isEmpty(bean.getCity())) {
            mCityTv.setText("");
        } else {
            // Province, city and district are joined with single spaces, the same format the city
            // picker's confirm writes.
            mCityTv.setText(bean.getProvice()
                    + " " + bean.getCity()
                    + " " + bean.getDistrict());
        }

        // 详细地址
        if (!StringUtils.isEmpty(bean.getAddress())) {
            mAddressEt.setText(bean.getAddress());
        }

    }

    /**
     * 显示城市选择对话框
     */
    private void showCityPicker() {
        hideSoftInput();

        // The dialog is built once and kept in the field, so later taps reuse it and onKeyDown can
        // check whether it is showing.
        if (cityPickerDialog == null) {
            cityPickerDialog = new CityPickerDialog(this,
                    R.style.dialog_full_bottom,
                    new CityPickerDialog.OnCityPickListener() {
                        @Override
                        public void onCancel(CityPickerDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(String addressString, CityPickerDialog dialog) {
                            dialog.dismiss();

                            // The label is built from the dialog's province, city and district
                            // fields; addressString is not used.
                            String city = dialog.province + " " + dialog.city
                                    + " " + dialog.district;
                            mCityTv.setText(city);

                            // Before the profile loads, the label changes but there is no bean to
                            // hold the choice, so it would not be saved.
                            if (guiderBean == null) {
                                return;
                            }
                            guiderBean.setProvice(dialog.province);
                            guiderBean.setCity(dialog.city);
                            guiderBean.setDistrict(dialog.district);
                        }
                    },
                    false);

            Window window = cityPickerDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // A full-width sheet pinned to the bottom.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }

        // Guards against calling show on an instance that is already on screen.
        if (!cityPickerDialog.isShowing()) {
            cityPickerDialog.show();
        }
    }

    /**
     * 显示性别对话框
     */
    private void showSexPicker() {
        hideSoftInput();
        // A new picker is built on every tap, unlike the cached city dialog.
        com.bigkoo.pickerview.view.OptionsPickerView bottomDialog = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(mContext,
                new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (guiderBean == null) {
                    return;
                }
                // Index 0 is the first entry of sexList below, so the list order must match this
                // mapping: 0 writes y, any other index writes x.
                if (options1 == 0) {
                    mSexTv.setText("男");
                    guiderBean.setGender("y");
                } else {
                    mSexTv.setText("女");
                    guiderBean.setGender("x");
                }
            }
        }).build();

        List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        bottomDialog.setPicker(sexList);

        bottomDialog.show();
    }

    /**
     * Checks fields in order and stops with a toast at the first failure. The name must be
     * non-empty and only Chinese, letters or digits. An empty ID number is stored as empty, but a
     * non-empty one must pass IdCardUtils.isValid. Values are written as each check passes, so a
     * failed ID check leaves the new name already in the bean, though nothing is sent. Gender and
     * region are already in the bean from the pickers.
     */
    private void saveGuiderInfo() {

        // 姓名
        String name = mRealNameEt.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showToast("请填写真实姓名!");
            return;
        } else {
            if (!RegexUtils.isChineseOrAlphanumeric(name)) {
                showToast("真实姓名仅支持中文、数字、大小写字母");
                return;
            }

            guiderBean.setName(name);
        }

        // 身份证号
        String idcardNum = mIdCardEt.getText().toString().trim();
        if (StringUtils.isEmpty(idcardNum)) {
            guiderBean.setCardNo("");
        } else {
            if (!IdCardUtils.isValid(idcardNum)) {
                showToast("请填写正确的身份证号码！");
                return;
            } else {
                guiderBean.setCardNo(idcardNum);
            }
        }

        // 详细地址
        String address = mAddressEt.getText().toString().trim();
        if (StringUtils.isEmpty(address)) {
            guiderBean.setAddress("");
        } else {
            guiderBean.setAddress(address);
        }

        ((GuiderInfoPresenter) getPresenter()).saveGuiderInfo(guiderBean);
    }

    @OnClick({R.id.sex_rl, R.id.city_rl, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        // One handler serves the three ids bound in MyInfoActivity$$ViewBinder; the switch picks
        // the action by the clicked view's id.
        switch (view.getId()) {
            case R.id.sex_rl:
                showSexPicker();
                break;
            case R.id.city_rl:
                showCityPicker();
                break;
            case R.id.toolbar_right_tv:
                saveGuiderInfo();
                break;
        }
    }

    @Override
    public void showGuider(GuiderBean guiderBean) {
        // A null result only shows a toast, leaving guiderBean null and the save text as it was.
        if (guiderBean == null) {
            showToast("获取导购资料失败");
            return;
        }

        this.guiderBean = guiderBean;
        AppConfig.saveGuider(guiderBean); // 保存到配置信息

        showGuiderInfo(guiderBean);
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGuiderUpdated() {
        showToast("保存成功");
        // Saves the bean that was sent; saveGuiderInfo edited it in place, so AppConfig gets the
        // values just saved.
        AppConfig.saveGuider(guiderBean); // 保存到配置信息
        closePage();
    }

    @Override
    public void showResponse(JsonResponse response) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }
}
