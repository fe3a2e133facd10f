/*
 * Lets the user pick customers from a letter-indexed list that can be narrowed by a search
 * keyword, then either adds them to a group through the presenter or returns their ids to the
 * calling screen. The integer pageType from the intent decides which list the presenter loads and
 * what the toolbar's right action does. initView reads the extras and then sets up the toolbar,
 * search, list and first load in that order. The presenter answers through showCustomers, which
 * derives each customer's first letter, sorts the list and hands it to the adapter. The adapter
 * draws each row's select icon from selectedCustomers, and touches on the letter bar scroll the
 * list to the first customer under that letter.
 */
package app.valrelin.view.customer.fcy;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.helper.FcyCustomerComparator;
import app.valrelin.model.javabean.customer.CustomerTagBean;
import app.valrelin.model.javabean.customer.FcyCustomerBean;
import app.valrelin.model.javabean.customer.FcyCustomerListBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.customerGroup.EditDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.click.ClickDebouncer;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;
import com.sylarix.androidframe.customView.alphabeticalList.CharacterParser;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerSelectActivity extends DgBaseMvpActivity implements CustomerSelectContract.CustomerSelectView, AlphabeticalBar.OnTouchingLetterChangedListener {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitleTv;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.search_et)
    EditText mSearchEt;
    @Bind(R.id.search_clear_iv)
    ImageView mSearchClearIv;
    @Bind(R.id.customer_rv)
    RecyclerView mCustomerRv;
    @Bind(R.id.letter_tv)
    TextView mLetterTv;
    @Bind(R.id.letter_bar)
    AlphabeticalBar mLetterBar;

    /**
     * Used by onViewClicked to ignore rapid repeat clicks, on top of the listener's own
     * debouncing.
     */
    private ClickDebouncer debouncer = new ClickDebouncer();

    /**
     * Page mode from the intent; a negative value means the page cannot be shown.
     */
    private int pageType;

    private CustomerListAdapter adapter;
    /**
     * Selected customers keyed by customer id, so a second tap on the same customer removes its
     * single entry. showCustomers never clears this map, so selections made under one search
     * keyword are kept when the list reloads.
     */
    private ArrayMap<String, FcyCustomerBean> selectedCustomers = new ArrayMap<>();

    private String groupId;
    private String groupName;
    /**
     * Trimmed search text passed to the presenter. It is null until the user first edits the
     * search box, so the first load sends null.
     */
    private String searchKeyword;
    /**
     * Kept so showCustomers can change the empty-list message after the empty view has been built.
     */
    private TextView emptyTextView;

    @NonNull
    public CustomerSelectPresenter newPresenter() {
        return new CustomerSelectPresenter(this.mContext);
    }

    /**
     * Other methods cast getBoundPresenter() to CustomerSelectPresenter, which holds because the
     * presenter comes from newPresenter.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, false);
    }

    @Override
    protected void initView() {
        // readIntentExtras returns true when pageType is negative, including when the extra is
        // missing and defaults to -1, so the page finishes before any view is set up.
        if (readIntentExtras()) {
            showToast("");
            finish();
            return;
        }
        setupToolbar();
        setupSearch();
        setupList();
        loadCustomers();
    }

    private void loadCustomers() {
        // Modes 0 and 1 load the customers of groupId, and mode 2 loads the full customer list.
        // Any other non-negative mode loads nothing.
        if (pageType == 0 || pageType == 1) {
            ((CustomerSelectPresenter) getBoundPresenter()).getGroupCustomerList(groupId, searchKeyword);
        }
        if (pageType == 2) {
            ((CustomerSelectPresenter) getBoundPresenter()).getCustomerList(searchKeyword);
        }
    }

    private boolean readIntentExtras() {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType", -1);
        groupId = intent.getStringExtra("groupId");
        groupName = intent.getStringExtra(AppConstants.EXTRA_GROUP_NAME);
        // True means the extras are unusable.
        return pageType < 0 ? true : false;
    }

    public void setupToolbar() {
        initToolbar();
        // The title depends on the mode. In mode 2 it is later replaced with the selection count.
        if (pageType == 0 || pageType == 1) {
            mToolbarTitleTv.setText("");
        } else if (pageType == 2) {
            mToolbarTitleTv.setText("");
        }
        mToolbarRightTv.setText("");
        // The navigation icon leaves through exitActivity rather than the default back handling.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
    }

    private void setupSearch() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text hides the clear icon and reloads at once with the empty
                // keyword. Non-empty text only shows the icon and waits for the editor action, so
                // typing does not send a request on every keystroke.
                searchKeyword = s.toString().trim();
                if (StringUtils.isEmpty(searchKeyword)) {
                    mSearchClearIv.setVisibility(View.GONE);
                    loadCustomers();
                } else {
                    mSearchClearIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME send action or hardware enter key triggers the search
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    mSearchEt.setFocusable(true);
                    mSearchEt.requestFocus();
                    // An empty keyword is skipped here because afterTextChanged has already
                    // reloaded for it.
                    if (!StringUtils.isEmpty(searchKeyword)) {
                        loadCustomers();
                    }
                }
                // Returning false lets the editor's default handling of the action continue.
                return false;
            }
        });
    }

    private void setupList() {
        mLetterBar.setOnTouchingLetterChangedListener(this);
        mCustomerRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts without data. isUseEmpty(false) keeps the empty view hidden until
        // showCustomers turns it on with the first result.
        adapter = new CustomerListAdapter(null);
        View customerEmptyView = LayoutInflater.from(mContext).inflate(R.layout.activity_member_empty_layout, null);
        ((ImageView) customerEmptyView.findViewById(R.id.empty_iv)).setImageResource(R.drawable.empty_image_customer);
        emptyTextView = (TextView) customerEmptyView.findViewById(R.id.empty_tv);
        emptyTextView.setText("\u8fd8\u6ca1\u6709\u4efb\u4f55\u987e\u5ba2\n\u8d76\u7d27\u53bb\u9080\u8bf7\u5427~");
        adapter.setEmptyView(customerEmptyView);
        adapter.isUseEmpty(false);
        mCustomerRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the activity's adapter field, not from the callback's
                // adapter parameter.
                FcyCustomerBean customerBean = CustomerSelectActivity.this.adapter.getItem(position);
                int id = view.getId();
                // A tap on the portrait opens customer info. Integer.valueOf throws
                // NumberFormatException if the customer id is not numeric.
                if (id != R.id.portrait_iv) {
                    if (id == R.id.select_iv) {
                        // Toggles the customer in and out of the selection map.
                        if (selectedCustomers.get(customerBean.getCustomerId()) == null) {
                            selectedCustomers.put(customerBean.getCustomerId(), customerBean);
                        } else {
                            selectedCustomers.remove(customerBean.getCustomerId());
                        }
                        // Redraws only this row, so bindItem re-reads the map and swaps the select
                        // icon.
                        CustomerSelectActivity.this.adapter.notifyItemChanged(position);
                        if (pageType == 2) {
                            // In mode 2 the title shows how many customers are selected.
                            mToolbarTitleTv.setText("" + selectedCustomers.size() + "");
                        }
                    }
                } else {
                    AppNavigator.openCustomerInfo(mContext, Integer.valueOf(customerBean.getCustomerId()), customerBean.getCustomerName());
                }
            }
        });
    }

    private class CustomerListAdapter extends BaseQuickAdapter<FcyCustomerBean, BaseViewHolder> {

        public CustomerListAdapter(@Nullable List<FcyCustomerBean> data) {
            super(R.layout.item_customer_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FcyCustomerBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, FcyCustomerBean customerBean) {
            // A row shows the letter header when it is the first row or when its first character
            // differs from the row above. This needs the sorted list, so equal letters sit
            // together. For example, the letters A, A, B give headers on rows 0 and 2 only.
            int pos = helper.getAdapterPosition();
            TextView letterTitleTv = helper.getView(R.id.letter_title_tv);
            // Show the letter header only on the first item of each letter group
            if (pos == 0) {
                letterTitleTv.setText(customerBean.getFirstCharacter());
                letterTitleTv.setVisibility(View.VISIBLE);
            } else {
                if (customerBean.getFirstCharacter().equals(getItem(pos - 1).getFirstCharacter())) {
                    letterTitleTv.setVisibility(View.GONE);
                } else {
                    letterTitleTv.setText(customerBean.getFirstCharacter());
                    letterTitleTv.setVisibility(View.VISIBLE);
                }
            }
            ImageView portraitIv = helper.getView(R.id.portrait_iv);
            ImageLoader2.getInstance().loadImage(customerBean.getPicUrl(), R.drawable.img_default_customer, portraitIv);
            helper.setText(R.id.name_tv, customerBean.getCustomerName());
            // The flag is true when the customer has a non-empty svip label.
            helper.setGone(R.id.black_vip_iv, !StringUtils.isEmpty(customerBean.getSvipLabel()));
            ImageView labelIv = helper.getView(R.id.label_iv);
            TextView labelTv = helper.getView(R.id.label_tv);
            ArrayList<CustomerTagBean> labels = customerBean.getTagList();
            // A customer with no tags gets the no-label icon and a grey colour. Otherwise the tag
            // names are joined, with a separator only between names and none after the last, and
            // shown in red.
            if (CollectionUtils.isEmpty(labels)) {
                labelIv.setImageResource(R.drawable.ic_no_label);
                labelTv.setText("");
                labelTv.setTextColor(ResourceUtils.getColor(R.color.color_979797));
            } else {
                labelIv.setImageResource(R.drawable.ic_label_yes);
                StringBuilder tags = new StringBuilder();
                for (int i = 0; i < labels.size(); i++) {
                    tags.append(labels.get(i).getTagName());
                    if (i != labels.size() - 1) {
                        tags.append("");
                    }
                }
                labelTv.setText(tags.toString());
                labelTv.setTextColor(ResourceUtils.getColor(R.color.color_F25D56));
            }
            if (selectedCustomers.get(customerBean.getCustomerId()) == null) {
                helper.setImageResource(R.id.select_iv, R.drawable.ic_shopping_cart_unselected);
            } else {
                helper.setImageResource(R.id.select_iv, R.drawable.ic_shopping_cart_selected);
            }
            // Registering these child views makes taps on them reach the item child click listener
            // set in setupList.
            helper.addOnClickListener(R.id.portrait_iv);
            helper.addOnClickListener(R.id.select_iv);
        }
    }

    /**
     * Joins the selected ids with commas in the map's iteration order, with no trailing comma. Two
     * selected customers with ids 12 and 7 give "12,7" or "7,12", and no selection gives an empty
     * string.
     */
    private String getSelectedIds() {
        StringBuilder cusIds = new StringBuilder();
        for (int i = 0; i < selectedCustomers.size(); i++) {
            cusIds.append(selectedCustomers.valueAt(i).getCustomerId());
            if (i != (selectedCustomers.size() - 1)) {
                cusIds.append(",");
            }
        }
        return cusIds.toString();
    }

    /**
     * Asks for a name for a new group of at most 8 characters.
     */
    private void showAddGroupDialog(final String cusIds) {
        final EditDialog dialog = new EditDialog(this);
        dialog.setMaxLength(8);
        dialog.setHint((CharSequence) "");
        dialog.setTitle("");
        dialog.setConfirmText("");
        dialog.setCancelText("");
        dialog.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A blank name shows a toast and leaves the dialog open. Otherwise the ids go to the
        // presenter with "0" as the group id and the typed name. The dialog is not dismissed here,
        // and the success path leaves the activity through onGroupAddSuccess.
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupName = dialog.getText();
                if (StringUtils.isEmpty(groupName)) {
                    showToast("");
                    return;
                }
                ((CustomerSelectPresenter) getBoundPresenter()).addCustomersToGroup("0", groupName, cusIds);
            }
        });
        dialog.show();
    }

    @OnClick({R.id.search_clear_iv, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        if (debouncer.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.search_clear_iv:
                mSearchEt.setText("");
                break;
            case R.id.toolbar_right_tv:
                String ids = getSelectedIds();
                // In mode 0 with no groupId the new-group dialog opens without checking whether
                // any customer is selected. With a groupId, at least one customer must be selected
                // before the presenter adds them to that group.
                if (pageType == 0) {
                    if (StringUtils.isEmpty(groupId)) {
                        showAddGroupDialog(ids);
                    } else {
                        if (StringUtils.isEmpty(ids)) {
                            showToast("\u8bf7\u9009\u62e9\u8981\u6dfb\u52a0\u7684\u987e\u5ba2");
                            return;
                        }
                        ((CustomerSelectPresenter) getBoundPresenter()).addCustomersToGroup(groupId, groupName, ids);
                    }
                } else {
                    // Every other mode needs at least one selection and returns the comma-joined
                    // ids to the caller under "customerIds" with RESULT_OK.
                    if (StringUtils.isEmpty(ids)) {
                        showToast("");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("customerIds", ids);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onLetterChanged(String letter) {
        mLetterTv.setText(letter);
        mLetterTv.setVisibility(View.VISIBLE);
        int pos = -1;
        List<FcyCustomerBean> list = adapter.getData();
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (letter.equalsIgnoreCase(list.get(i).getFirstCharacter())) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                mCustomerRv.scrollToPosition(pos);
            }
        }
    }

    @Override
    public void onLetterTouchReleased() {
        mLetterTv.setVisibility(View.GONE);
    }

    @Override
    public void showCustomers(FcyCustomerListBean listBean) {
        adapter.isUseEmpty(true);
        if (listBean != null && !CollectionUtils.isEmpty(listBean.getGuiderCustomerList())) {
            mToolbarRightTv.setVisibility(View.VISIBLE);
            ArrayList<FcyCustomerBean> beans = listBean.getGuiderCustomerList();
            for (FcyCustomerBean customerBean : beans) {
                // Names with no alphabetic part are filed under "#". Other names take the first
                // letter of their spelling, upper-cased, so a spelling starting with "w" files
                // under "W".
                if (StringUtils.isEmpty(CharacterParser.getAlphaPart(customerBean.getCustomerName()))) {
                    customerBean.setFirstCharacter("#");
                } else {
                    customerBean.setFirstCharacter(CharacterParser.getSpelling(customerBean.getCustomerName()).substring(0, 1).toUpperCase());
                }
            }
            // Sorting keeps equal first characters together, which the letter headers in bindItem
            // and the letter-bar scroll depend on.
            if (beans.size() > 1) {
                Collections.sort(beans, new FcyCustomerComparator());
            }
            adapter.setNewData(beans);
        } else {
            // The empty-list message depends on whether a search keyword is active.
            adapter.setNewData(null);
            emptyTextView.setText(StringUtils.isEmpty(searchKeyword) ? "\u8fd8\u6ca1\u6709\u4efb\u4f55\u987e\u5ba2\n\u8d76\u7d27\u53bb\u9080\u8bf7\u5427~" : "");
        }
    }

    @Override
    public void onGroupAddSuccess() {
        showToast("");
        // The broadcast lets other screens that listen for this action refresh their customer
        // groups before this page exits.
        sendBroadcast(new Intent(AppConstants.ACTION_REFRESH_CUSTOMER_GROUP));
        exitActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_select;
    }
}
