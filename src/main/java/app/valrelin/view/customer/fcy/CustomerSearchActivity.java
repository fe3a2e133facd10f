/*
 * Searches the user's customers by keyword and lists the results in pages. Typing schedules a
 * search 500 ms after the last change through searchHandler. The keyboard's send action or enter
 * key searches at once. Clearing the text empties the list and turns off pull-to-refresh. Each
 * search copies the trimmed text into keyword, which every request uses, load-more included.
 * FcyCustomerPresenter answers through showCustomerList with the first or next page, and through
 * showOperationResult after a star toggle.
 */
package app.valrelin.view.customer.fcy;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.customer.FcyCustomerBean;
import app.valrelin.model.javabean.customer.FcyCustomerListBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

/**
 * 功能描述:搜索我的顾客
 */

public class CustomerSearchActivity extends DgBaseMvpActivity implements FcyCustomerContract.FcyCustomerView {


    @Bind(R.id.customer_search_cet)
    ClearEditText mCustomerSearchCet;
    @Bind(R.id.customer_search_rv)
    RecyclerView mCustomerSearchRv;
    @Bind(R.id.customer_search_srl)
    SmartRefreshLayout mCustomerSearchSrl;
    @Bind(R.id.customer_search_top_ll)
    LinearLayout mCustomerSearchTopLl;

    @NonNull
    public MvpPresenter newPresenter() {
        return createPresenter();
    }

    @NonNull
    public FcyCustomerPresenter createPresenter() {
        return new FcyCustomerPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    public void setupToolbar() {
        // The title-bar setup is applied to the top LinearLayout, not a Toolbar, then applied with
        // apply().
        getStatusBarHelper().setupTitleBar(mCustomerSearchTopLl, true);
        getStatusBarHelper().apply();
    }

    private CustomerListAdapter searchAdapter;
    /**
     * Starts empty, so the autoRefresh in initView sends its first request with an empty keyword.
     */
    private String keyword = "";

    @Override
    protected void initView() {
        setupToolbar();
        initListeners();
        initRecyclerView();
        // This fires the refresh listener set in initRecyclerView, so that method must run first.
        mCustomerSearchSrl.autoRefresh();
    }

    private void loadSearchResults(boolean isRefresh) {
        ((FcyCustomerPresenter) getBoundPresenter()).loadCustomersByKeyword(isRefresh, keyword);
    }

    private void initListeners() {
        mCustomerSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME send action or a hardware enter key starts the search. Returning
                // false lets the editor also run its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = mCustomerSearchCet.getText().toString().trim();
                    if (StringUtils.isEmpty(keyword)) {
                        // An empty keyword does not search. It clears the list and blocks
                        // pull-to-refresh, so an empty query cannot be refreshed.
                        mCustomerSearchSrl.setEnableRefresh(false);
                        searchAdapter.setNewData(null);
                    } else {
                        loadSearchResults(true);
                    }
                    hideSoftInput();
                }
                return false;
            }
        });
        mCustomerSearchCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // Each edit cancels any pending delayed search, so only a pause of 500 ms triggers
                // one. Example: three letters typed 200 ms apart send one request, 500 ms after
                // the third.
                searchHandler.removeMessages(0);
                if (StringUtils.isEmpty(str)) {
                    keyword = "";
                    mCustomerSearchSrl.setEnableRefresh(false);
                    searchAdapter.setNewData(null);
                } else {
                    searchHandler.sendEmptyMessageDelayed(0, 500);
                }

            }
        });
    }

    /**
     * Message 0 is the only one sent. The text is read again when the message fires, so the search
     * uses the latest input, not the input from when it was scheduled.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                keyword = mCustomerSearchCet.getText().toString().trim();
                loadSearchResults(true);
            }
        }
    };

    private void initRecyclerView() {
        // Pull-up loading on the layout is off because paging comes from the adapter's load-more
        // listener.
        mCustomerSearchSrl.setEnableLoadMore(false);
        mCustomerSearchSrl.setEnableAutoLoadMore(true);
        mCustomerSearchSrl.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadSearchResults(true);
            }
        });
        mCustomerSearchRv.setLayoutManager(new LinearLayoutManager(mContext));
        searchAdapter = new CustomerListAdapter(null);
        searchAdapter.setSwipeEnable(true);
        searchAdapter.setStarEnable(true);
        searchAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.search_goods_empty, null);
        ((TextView) emptyView.findViewById(R.id.textNoneData)).setText("没有搜索到相关的顾客，再换个词试试吧~");
        searchAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first result arrives, so the no-results message
        // does not flash on open.
        searchAdapter.isUseEmpty(false);
        mCustomerSearchRv.setAdapter(searchAdapter);
        searchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off while a page loads, so a refresh cannot overlap it;
                // showCustomerList turns it back on.
                mCustomerSearchSrl.setEnableRefresh(false);
                loadSearchResults(false);
            }
        }, mCustomerSearchRv);

        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FcyCustomerBean customerBean = searchAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.right_btn:
                        // Tag 0 unstars a starred customer and tag 1 stars an unstarred one. The
                        // position is returned later to showOperationResult.
                        int targetTag = customerBean.isStar() ? 0 : 1;
                        ((FcyCustomerPresenter) getBoundPresenter()).updateCustomerTag(customerBean.getCustomerId(), targetTag, position);
                        break;
                    case R.id.portrait_iv:
                        AppNavigator.openCustomerInfo(mContext, Integer.valueOf(customerBean.getCustomerId()), customerBean.getCustomerName());
                        break;
                    case R.id.main_cl:
                        // A tap on the row body opens the profile when isVersionTypeSet() is true;
                        // otherwise it opens a chat with the prefixed customer id.
                        if (AppPreferences.isVersionTypeSet()) {
                            AppNavigator.openCustomerInfo(mContext, Integer.valueOf(customerBean.getCustomerId()), customerBean.getCustomerName());
                        } else {
                            RongCloudManager.getInstance().startPrivateChat(mContext, RongConstants.CUSTOMER_PREFIX + customerBean.getCustomerId());
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.customer_search_cancel_tv})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showCustomerList(FcyCustomerListBean dataBean, boolean isRefresh) {
        searchAdapter.isUseEmpty(true);
        mCustomerSearchSrl.setEnableRefresh(true);
        mCustomerSearchSrl.finishRefresh();
        // Results come from getGuiderCustomerList, and no new-customer marking is applied on this
        // screen. A null or empty reply clears the list on refresh and only ends paging on
        // load-more.
        if (dataBean == null || CollectionUtils.isEmpty(dataBean.getGuiderCustomerList())) {
            if (isRefresh) {
                searchAdapter.setNewData(null);
            } else {
                searchAdapter.loadMoreEnd();
            }
        } else {
            if (isRefresh) {
                searchAdapter.setNewData(dataBean.getGuiderCustomerList());
            } else {
                searchAdapter.addData(dataBean.getGuiderCustomerList());
            }
            int total = dataBean.getTotal();
            int pageSize = ((FcyCustomerPresenter) getBoundPresenter()).getPageSize();
            updateLoadMore(isRefresh, searchAdapter, total, pageSize);
        }
    }

    @Override
    public void showOperationResult(int targetTag, int position) {
        FcyCustomerBean customerBean = searchAdapter.getItem(position);
        customerBean.setIsStar(String.valueOf(targetTag));
        // The header count turns the data index into the adapter's view position.
        searchAdapter.notifyItemChanged(position + searchAdapter.getHeaderLayoutCount());
    }

    @Override
    public void showCustomerStats(int totalCount, int monthCount) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed search so it cannot fire after destroy and reach views that are
        // no longer bound.
        searchHandler.removeMessages(0);
        // Sets the bound view fields back to null after the activity's own teardown.
        ButterKnife.unbind(this);
    }
}
