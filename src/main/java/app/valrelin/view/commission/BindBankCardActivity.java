/*
 * Lets the user bind a bank card: pick a bank from a wheel dialog, type a card number that is
 * grouped in fours while typing, enter the holder name and branch, pick a province and city, and
 * submit. initView builds the input watchers and dialogs and then asks the CommissionPresenter for
 * the bank list. showList stores the banks and the province and city data, and the wheels read
 * that data later. The toolbar's right-hand text runs validateAndSubmit, which sends the stored
 * bank id and the province and city ids to the presenter. showBindResult opens a success dialog
 * whose button sets RESULT_OK and closes the screen.
 */
package app.valrelin.view.commission;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.commission.BankBean;
import app.valrelin.model.response.BankInfoResponse;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.wheelview.AbstractWheelTextAdapter;
import com.sylarix.androidframe.Component.wheelview.OnWheelChangedListener;
import com.sylarix.androidframe.Component.wheelview.WheelView;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.InputValidator;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.module.dialog.ViewSetupDialog;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 绑定银行卡View
 */

public class BindBankCardActivity extends DgBaseMvpActivity implements CommissionContract.CommissionView {

    /**
     * Built once in initView and shown again on each click of the bank row.
     */
    private ViewSetupDialog bankListDialog;
    private ViewSetupDialog bindSuccessDialog;
    /**
     * Each wheel is assigned inside its dialog's setupViews, and the confirm handlers read the
     * wheel's current position.
     */
    private WheelView provinceWheel, cityWheel, bankWheel;
    /**
     * Rebuilt on every click of the address text, so its wheels always reflect the latest data.
     */
    private ViewSetupDialog addressDialog;
    /**
     * Ids, not names, of the confirmed province and city, taken from provinceIds and
     * cityIdsByProvince when the address dialog is confirmed. They are null until then and are
     * sent as they are.
     */
    private String selectedProvince;
    private String selectedCity;
    /**
     * Both maps are keyed by province name. The address dialog reads them with the same city
     * index, so each name list must line up with its id list.
     */
    private Map<String, List<String>> cityNamesByProvince;
    private Map<String, List<String>> cityIdsByProvince;
    /**
     * Read with the same province wheel index, so the two lists must line up. showList fills both.
     */
    private List<String> provinceNames;
    private List<String> provinceIds;
    /**
     * Null until showList succeeds. BankAdapter and the bank confirm handler index it by wheel
     * position.
     */
    private List<BankBean> bankList;
    /**
     * Set only when a bank is confirmed in the dialog, and 0 before that.
     */
    private int selectedBankId;
    /**
     * These fields are package-visible so that BindBankCardActivity$$ViewBinder, in the same
     * package, can assign them. They are null before binding and after unbind.
     */
    @Bind(R.id.bank_card_address_tv)
    TextView mBankCardAddressTv;
    @Bind(R.id.bank_card_no_et)
    EditText mBankCardNoEt;
    @Bind(R.id.bank_card_username_et)
    EditText mBankCardUsernameEt;
    @Bind(R.id.bank_logo_iv)
    ImageView mBankLogoIv;
    @Bind(R.id.bank_name_tv)
    TextView mBankNameTv;
    @Bind(R.id.bank_open_et)
    EditText mBankOpenEt;
    @Bind(R.id.check_bank_layout)
    LinearLayout mCheckBankLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout mToolbarRightLayout;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    /**
     * initView and submitBindRequest cast the bound presenter back to CommissionPresenter, so this
     * must return that type.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public CommissionPresenter newPresenter() {
        return new CommissionPresenter(mContext);
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().init(mToolbar, true);
        getToolbarHelper().apply();
    }

    /**
     * Order matters. The dialogs must exist before a click reaches onViewClicked, or show would be
     * called on null. loadBankList comes last, and its result arrives through showList.
     */
    @Override
    protected void initView() {
        setupToolbar();
        // The right-hand toolbar text is made visible here and acts as the submit button handled
        // in onViewClicked.
        setToolbarTitle(mToolbar, "\u94f6\u884c\u5361\u4fe1\u606f");
        mToolbarRightTv.setText("\u63d0\u4ea4\u7ed1\u5b9a");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        setupBankCardInput();
        setupBankListDialog();
        setupBindSuccessDialog();
        ((CommissionPresenter) getBoundPresenter()).loadBankList();
    }

    /**
     * Groups the card number in fours as it is typed and keeps the cursor in place. The name field
     * drops inserted characters that InputValidator rejects.
     */
    private void setupBankCardInput() {
        // Android calls beforeTextChanged, then onTextChanged, then afterTextChanged. This watcher
        // carries state between them in its fields, and the setText in afterTextChanged re-enters
        // all three.
        mBankCardNoEt.addTextChangedListener(new TextWatcher() {
            private char[] chars;
            int beforeTextLength = 0;
            int onTextLength = 0;
            // True between an onTextChanged that asks for a reformat and the end of that reformat.
            boolean isChanged = false;
            int location = 0;

            // Holds a copy of the new text taken in onTextChanged. beforeTextChanged empties it
            // first.
            private StringBuffer buffer = new StringBuffer();
            // Counts the spaces in the text before the edit. afterTextChanged compares it with the
            // spaces it inserts to move the cursor.
            private int spaceNum = 0;



            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips reformatting when the length did not change, when the text has 3 or fewer
                // characters, or when this is the nested call caused by setText below. In that
                // nested call isChanged is still true, so it is cleared here and the nested
                // afterTextChanged does nothing.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Records the old length and resets buffer and spaceNum for this edit.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceNum = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        spaceNum++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // The cursor position in the text as typed, before spaces are stripped and put
                    // back.
                    location = mBankCardNoEt.getSelectionEnd();
                    int index = 0;
                    // Strips every space. index only advances when nothing was deleted, so runs of
                    // adjacent spaces are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int spaceNumC = 0;

                    // 每四位数字后插入一个空格
                    while (index < buffer.length()) {
                        // Positions 4, 9, 14 and so on get a space, because each group of four
                        // digits plus its space takes five slots, and each insert shifts the later
                        // characters into the pattern. Example: 12345678 becomes 1234 5678, and
                        // 123456789 becomes 1234 5678 9.
                        if (index % 5 == 4) {
                            buffer.insert(index, ' ');
                            spaceNumC++;
                        }
                        index++;
                    }
                    // When the reformat adds spaces, the cursor moves right by that many so it
                    // stays after the same digit. Example: typing a fifth digit after 1234 gives
                    // cursor 5 with 0 spaces before, the text becomes 1234 5, and the cursor moves
                    // to 6.
                    if (spaceNumC > spaceNum) {
                        location += (spaceNumC - spaceNum);
                    }
                    chars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), chars, 0);
                    String str = buffer.toString();
                    // Clamped to the range 0 to length so that setSelection gets a valid index.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    // Replacing the whole text moves the cursor, so the adjusted location is
                    // restored right after.
                    mBankCardNoEt.setText(str);
                    Selection.setSelection(mBankCardNoEt.getText(), location);
                    isChanged = false;
                }
            }
        });
        mBankCardUsernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The characters just inserted, spaces aside, are checked wherever they land. A
                // rejected insertion is removed and a toast is shown.
                InputValidator.isValid(s);
                // Example: typing ab after x gives start 1 and count 2, so added is ab. A paste
                // made only of spaces gives an empty string and is allowed.
                String added = s.subSequence(start, start + count).toString().replace(" ", "");
                if (added.length() > 0 && !InputValidator.isValid(added)) {
                    showToast("\u5f00\u6237\u540d\u4e0d\u80fd\u542b\u6709\u5176\u5b83\u5b57\u7b26");
                    // setText re-enters this watcher as a replacement of the whole text, with
                    // start 0, so the remaining text is validated once more.
                    mBankCardUsernameEt.setText(s.subSequence(0, start).toString() + s.subSequence(start + count, s.length()));
                    // The cursor goes back to where the insertion began.
                    mBankCardUsernameEt.setSelection(start);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * bankWheel is assigned in this dialog's setupViews, and the confirm handler relies on it.
     */
    private void setupBankListDialog() {
        bankListDialog = new ViewSetupDialog(this, R.layout.dialog_bank_list_check) {

            @Override
            public void onClick(View v) {
                // The bank is shown from the wheel position, and its id is kept for
                // submitBindRequest, so later wheel moves do not change what is sent.
                if (v.getId() == R.id.dialog_confirm_select_tv) {
                    // Confirming before showList has filled bankList only closes the dialog. The
                    // bank label and selectedBankId keep their old values.
                    if (CollectionUtils.isEmpty(bankList)) {
                        bankListDialog.dismiss();
                        return;
                    }
                    // 设置所选银行
                    ImageLoader2.getInstance().displayImage(bankList.get(bankWheel.getCurrentItem()).getBankPic(),R.drawable.img_default02,mBankLogoIv);
                    mBankNameTv.setText(bankList.get(bankWheel.getCurrentItem()).getBankName());
                    selectedBankId = bankList.get(bankWheel.getCurrentItem()).getBankId();
                    bankListDialog.dismiss();
                }
            }

            @Override
            public void setupViews() {
                super.setupViews();
                findViewById(R.id.dialog_confirm_select_tv).setOnClickListener(this);
                bankWheel = (WheelView) findViewById(R.id.bank_wlv);
                bankWheel.setBackgroundColor(BindBankCardActivity.this.getResources().getColor(R.color.white));
                bankWheel.setDrawShadows(false);
                bankWheel.setVisibleItems(5);
                // Starts at index 3 before the adapter is attached.
                bankWheel.setCurrentItem(3);
                // BankAdapter reads bankList on every call instead of keeping its own copy, so it
                // sees the list that showList stores later.
                bankWheel.setViewAdapter(new BankAdapter(BindBankCardActivity.this.mContext));
            }
        };
        bankListDialog.init();
        // The window is adjusted after init: full width, at the bottom of the screen.
        Window window = bankListDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setupBindSuccessDialog() {
        bindSuccessDialog = new ViewSetupDialog(this, R.layout.dialog_bind_bank_success) {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.dialog_bind_success_btn) {
                    bindSuccessDialog.dismiss();
                    BindBankCardActivity.this.setResult(RESULT_OK);
                    BindBankCardActivity.this.closeActivity();
                }
            }

            @Override
            public void setupViews() {
                super.setupViews();
                findViewById(R.id.dialog_bind_success_btn).setOnClickListener(this);
            }
        };
        bindSuccessDialog.init();
        // Touching outside cannot close this dialog, so the user leaves through the button, which
        // sets RESULT_OK for the caller and closes the activity.
        bindSuccessDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bank_card_new;
    }

    @OnClick({R.id.check_bank_layout, R.id.bank_card_address_tv, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_bank_layout:
                bankListDialog.show();
                break;
            case R.id.bank_card_address_tv:
                // A bank must be chosen before the address. The check is whether the bank name
                // text still equals a fixed string literal, which the bank confirm handler
                // replaces with the chosen bank's name.
                if(mBankNameTv.getText().toString().trim().equals("\u6240\u5c5e\u94f6\u884c")){
                    showToast("\u8bf7\u9009\u62e9\u6240\u5c5e\u94f6\u884c");
                    return;
                }
                // A new dialog is built on each click, so the wheels are rebuilt from the current
                // province and city data and start at the first province.
                showAddressDialog();
                addressDialog.show();
                break;
            case R.id.toolbar_right_tv:
                validateAndSubmit();
                break;
        }
    }

    public void showAddressDialog() {
        addressDialog = new ViewSetupDialog(this, R.layout.dialog_bind_bank_address) {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.dialog_bank_address_btn) {
                    int position = provinceWheel.getCurrentItem();
                    int position_city = cityWheel.getCurrentItem();
                    // If the province data has not loaded, nothing happens and the dialog stays
                    // open.
                    if (!CollectionUtils.isEmpty(provinceIds) && !CollectionUtils.isEmpty(provinceNames)) {
                        selectedProvince = provinceIds.get(position);
                        final String curProvince = provinceNames.get(position);
                        // selectedCity is only overwritten when this province has a city id list.
                        // Otherwise it keeps the value from an earlier confirm.
                        if (cityIdsByProvince != null && cityIdsByProvince.get(curProvince) != null) {
                            selectedCity = cityIdsByProvince.get(curProvince).get(position_city);
                        }
                        // When the province has no city names, cityName is null and nullToEmpty
                        // turns it into an empty string. The address then reads as the province
                        // name followed by a space.
                        final String cityName = cityNamesByProvince != null && cityNamesByProvince.get(curProvince) != null
                                ? cityNamesByProvince.get(curProvince).get(position_city) : null;
                        // 设置所选城市
                        mBankCardAddressTv.setText(curProvince + " " + StringUtils.nullToEmpty(cityName));
                        addressDialog.dismiss();
                    }
                }
            }

            @Override
            public void setupViews() {
                super.setupViews();
                findViewById(R.id.dialog_bank_address_btn).setOnClickListener(this);
                provinceWheel = (WheelView) findViewById(R.id.bank_address_province_pv);
                provinceWheel.setBackgroundColor(BindBankCardActivity.this.getResources().getColor(R.color.white));
                provinceWheel.setWheelForeground(R.color.white);
                provinceWheel.setWheelBackground(R.color.white);
                provinceWheel.setVisibleItems(5);


                cityWheel = (WheelView) findViewById(R.id.bank_address_city_pv);
                cityWheel.setBackgroundColor(BindBankCardActivity.this.getResources().getColor(R.color.white));
                cityWheel.setWheelBackground(R.color.white);
                cityWheel.setWheelForeground(R.color.white);
                cityWheel.setVisibleItems(5);


                //加载默认地区
                provinceWheel.setViewAdapter(new CityAdapter(BindBankCardActivity.this.mContext, provinceNames));
                provinceWheel.setCurrentItem(0);
                if (cityNamesByProvince != null) {
                    cityWheel.setViewAdapter(new CityAdapter(BindBankCardActivity.this.mContext, cityNamesByProvince.get(provinceNames.get(0))));
                    cityWheel.setCurrentItem(0);
                }

                // Each province change replaces the city adapter and resets the city wheel to 0,
                // so the city index starts over for the new province. A province with no cities
                // gets an empty list.
                provinceWheel.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        if (cityNamesByProvince != null) {
                            List<String> cityList = cityNamesByProvince.get(provinceNames.get(provinceWheel.getCurrentItem()));
                            if (cityList == null) cityList = new ArrayList<>();
                            cityWheel.setViewAdapter(new CityAdapter(BindBankCardActivity.this.mContext, cityList));
                            cityWheel.setCurrentItem(0);
                        }
                    }
                });
            }
        };
        addressDialog.init();
        Window window = addressDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * The checks run in order and stop at the first failure with a toast: bank chosen, card number
     * not empty, name not empty, 16 to 19 digits once spaces are removed, then address chosen.
     */
    private void validateAndSubmit() {
        String cardNo = mBankCardNoEt.getText().toString().trim();
        String name = mBankCardUsernameEt.getText().toString().trim();
        String branchBankName = mBankOpenEt.getText().toString().trim();
        if(mBankNameTv.getText().toString().trim().equals("\u6240\u5c5e\u94f6\u884c")){
            showToast("\u8bf7\u9009\u62e9\u6240\u5c5e\u94f6\u884c");
            return;
        }
        if (StringUtils.isEmpty(cardNo)) {
            showToast("\u94f6\u884c\u5361\u53f7\u4e0d\u80fd\u4e3a\u7a7a~");
            return;
        }
        if (StringUtils.isEmpty(name)) {
            showToast("\u5f00\u6237\u4eba\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a~");
            return;
        }
        // Example: 1234 5678 9012 3456 has 19 characters with spaces but 16 without, so it passes.
        // The spaced text is what gets submitted.
        if (cardNo.replace(" ", "").length() >= 16 && cardNo.replace(" ", "").length() <= 19) {
            // The address text must differ from a fixed string literal. The address confirm
            // handler replaces that text.
            if (mBankCardAddressTv.getText().equals("\u70b9\u51fb\u9009\u62e9\u6240\u5c5e\u5730\u533a")) {
                showToast("\u8bf7\u9009\u62e9\u5f00\u6237\u884c\u6240\u5c5e\u5730\u533a");
                return;
            }
            submitBindRequest(cardNo, name, branchBankName);
        } else {
            showToast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u94f6\u884c\u5361\u53f7");
        }

    }

    /**
     * The card number keeps its grouping spaces. The province and city are ids, or null if no
     * address was ever confirmed.
     */
    private void submitBindRequest(String cardNo, String name, String branchBankName) {
        // Uses the id stored when the user confirmed a bank, not the current wheel position.
        int bankId = selectedBankId;
        ((CommissionPresenter) getBoundPresenter()).bindBankCard(bankId, cardNo, name, selectedProvince, selectedCity, branchBankName);
    }

    /**
     * On a 000 code, this replaces every list and map the dialogs read. On any other code they
     * keep their earlier values, which are null on the first load, and a default error toast is
     * shown.
     */
    @Override
    public void showList(JsonResponse response) {
        BankInfoResponse bankInfoResponse = new BankInfoResponse(response);
        if (response.isCode000()) {
            bankList = bankInfoResponse.getBankList();
            provinceNames = bankInfoResponse.getBankNames();
            provinceIds = bankInfoResponse.getBankCodes();
            cityNamesByProvince = bankInfoResponse.getCityNames();
            cityIdsByProvince = bankInfoResponse.getCityCodes();
            // These log lines dereference provinceNames and cityNamesByProvince, so a successful
            // response must supply both.
            LogUtils.info("\u7701\u4efd", provinceNames.toString() + " " + provinceNames.size());
            LogUtils.info("\u57ce\u5e02", cityNamesByProvince.size() + " " + cityNamesByProvince.toString());
        } else {
            ToastUtils.showDefaultError(mContext);
        }
    }

    @Override
    public void showBindResult(JsonResponse response) {
        // Only a 000 code opens the success dialog. Any other code shows an error toast and leaves
        // the form as it is, so the user can submit again.
        if (response.isCode000()) {
            bindSuccessDialog.show();
        } else {
            showErrorToast("\u63d0\u4ea4\u7ed1\u5b9a\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }


    /**
     * 省市区适配器
     */
    class CityAdapter extends AbstractWheelTextAdapter {

        private List<String> items;

        public CityAdapter(Context context, List<String> items) {
            super(context, R.layout.item_dialog_bank_address, 0);
            this.items = items;
            setItemTextResource(R.id.bank_address_tv);
        }

        @Override
        protected CharSequence getItemText(int index) {
            // An empty list gives null text. getItemsCount treats a null list as having 0 items,
            // so an adapter built before the data loads shows nothing.
            if (items.size() != 0) {
                return items.get(index);
            } else {
                return null;
            }
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }
    }

    /**
     * 银行列表适配器
     */
    class BankAdapter extends AbstractWheelTextAdapter {

        public BankAdapter(Context context) {
            super(context, R.layout.item_dialog_bank, 0);
            setItemTextResource(R.id.bank_name_tv);
        }

        /**
         * Tracks bankList as it is now, so the count is 0 until showList stores the list.
         */
        @Override
        public int getItemsCount() {
            return bankList != null ? bankList.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return bankList.get(index).getBankName();
        }

        /**
         * Builds the row from the base adapter, then loads the bank's logo URL into that row's
         * bank_logo_iv, passing img_default02 with it.
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            ImageView logoView = (ImageView) view.findViewById(R.id.bank_logo_iv);
            String bankPic = bankList.get(index).getBankPic();
            ImageLoader2.getInstance().displayImage(bankPic, R.drawable.img_default02, logoView);
            return view;
        }
    }
}
