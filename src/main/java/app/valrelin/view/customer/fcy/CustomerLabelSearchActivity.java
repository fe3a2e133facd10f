/*
 * Searches customer labels by keyword and lets the user open, rename or delete a result. Typing
 * runs a search 500 ms after the last change, and the send action searches at once. Both store the
 * trimmed text in keyword, which every CustomerLabelPresenter request reuses: refresh, load-more
 * and EventBus-triggered reloads. The presenter answers through the LabelView callbacks, which
 * fill or extend the adapter, update one row after a rename, or drop one row after a delete. The
 * edit and delete dialogs are built once and reused, with the label and its row position set
 * before each show.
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
import app.valrelin.model.decorate.Placeholder;
import app.valrelin.model.javabean.customer.CustomerLabelBean;
import app.valrelin.model.javabean.customer.CustomerLabelListBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标签组件
 */

public class CustomerLabelSearchActivity extends DgBaseMvpActivity implements CustomerLabelContract.LabelView {
    @Bind(R.id.label_search_cet)
    ClearEditText mLabelSearchCet;
    @Bind(R.id.label_search_top_ll)
    LinearLayout mLabelSearchTopLl;
    @Bind(R.id.label_search_rv)
    RecyclerView mLabelSearchRv;
    @Bind(R.id.label_search_srl)
    SmartRefreshLayout mLabelSearchSrl;

    /**
     * Last submitted search text, trimmed. Empty means no search is active. Load-more pages reuse
     * it so they match the first page.
     */
    private String keyword = "";
    private CustomerLabelAdapter adapter;
    private CustomerLabelEditDialog editDialog;
    private CustomerLabelDeleteDialog deleteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_label_search;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so a Placeholder event reloads the
        // current search while the screen exists.
        EventBus.getDefault().register(this);
        initStatusLayout();
        initSearchListeners();
        initList();
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void initStatusLayout() {
        getStatusBarHelper().fitTopView(mLabelSearchTopLl, true);
        getStatusBarHelper().apply();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Placeholder event) {
        // Any Placeholder event reloads page one with the current keyword, on the main thread.
        requestLabels(true);
    }

    private void requestLabels(boolean refresh) {
        ((CustomerLabelPresenter) getBoundPresenter()).loadLabels(refresh, keyword);
    }

    private void initSearchListeners() {
        mLabelSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView text, int actionId, KeyEvent keyEvent) {
                // The send action or an Enter key searches at once instead of waiting for the
                // delay. Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    CustomerLabelSearchActivity.this.keyword = mLabelSearchCet.getText().toString().trim();
                    // An empty query clears the list and disables pull-to-refresh instead of
                    // requesting all labels.
                    if (StringUtils.isEmpty(keyword)) {
                        mLabelSearchSrl.setEnableRefresh(false);
                        adapter.setNewData(null);
                    } else {
                        requestLabels(true);
                    }
                    hideSoftInput();
                }
                return false;
            }
        });
        mLabelSearchCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                // Each change cancels the pending search, so only text left unchanged for 500 ms
                // starts a request. For example, three letters typed 200 ms apart send one
                // request, 500 ms after the third.
                searchHandler.removeMessages(0);
                if (StringUtils.isEmpty(content)) {
                    // Resetting keyword as well means a later refresh or event does not search the
                    // old text.
                    keyword = "";
                    mLabelSearchSrl.setEnableRefresh(false);
                    adapter.setNewData(null);
                } else {
                    //输入停止500毫秒后再搜索
                    searchHandler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that builds the activity. Message 0 is the delayed search,
     * and it reads the field again when it fires.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                keyword = mLabelSearchCet.getText().toString().trim();
                requestLabels(true);
            }
        }
    };

    private void initList() {
        // Paging is driven by the adapter's load-more listener, not by the refresh layout.
        mLabelSearchSrl.setEnableLoadMore(false);
        mLabelSearchSrl.setEnableAutoLoadMore(true);
        mLabelSearchSrl.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                requestLabels(true);
            }
        });
        mLabelSearchRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CustomerLabelAdapter(null);
        adapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.search_goods_empty, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.textNoneData);
        textView.setText("没有搜索到任何标签哦~");
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response arrives, so an untouched screen
        // does not report that nothing was found.
        adapter.isUseEmpty(false);
        mLabelSearchRv.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off while a page loads and is turned back on in
                // showLabelList, so the two requests do not overlap.
                mLabelSearchSrl.setEnableRefresh(false);
                requestLabels(false);
            }
        }, mLabelSearchRv);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The adapter position is passed to the dialogs so the presenter's callbacks can
                // update that same row.
                CustomerLabelBean bean = adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.main_cl:
                        AppNavigator.openCustomerManager(mContext, bean.getShopTagId(), bean.getTagName());
                        break;
                    case R.id.modify_tv:
                        showEditDialog(bean, position);
                        break;
                    case R.id.delete_tv:
                        showDeleteDialog(bean, position);
                        break;
                }
            }
        });
    }

    private void showEditDialog(CustomerLabelBean bean, int position) {
        if (editDialog == null) {
            // The listener is created only once, so it uses the bean the dialog hands back, not
            // the bean from the first show.
            editDialog = new CustomerLabelEditDialog(mContext, new LabelEditListener() {
                @Override
                public void onConfirm(CustomerLabelBean bean, String name, int position) {
                    ((CustomerLabelPresenter) getBoundPresenter()).bindCustomerLabel(name, bean.getShopTagId(), position);
                }
            });
        }
        editDialog.setLabel(bean, position);
        editDialog.show();
    }

    private void showDeleteDialog(CustomerLabelBean bean, int position) {
        if (deleteDialog == null) {
            // The delete dialog hands back a null bean, so the label id is read from the adapter
            // at the returned position.
            deleteDialog = new CustomerLabelDeleteDialog(mContext, new LabelEditListener() {
                @Override
                public void onConfirm(CustomerLabelBean bean, String name, int position) {
                    ((CustomerLabelPresenter) getBoundPresenter()).deleteLabel(adapter.getItem(position).getShopTagId(), position);
                }
            });
        }
        deleteDialog.setLabelInfo(bean.getTagName(), position);
        deleteDialog.show();
    }


    @OnClick(R.id.label_search_cancel_tv)
    public void onViewClicked() {
        finish();
    }

    @NonNull
    public MvpPresenter newPresenter() {
        return createPresenter();
    }

    @NonNull
    public CustomerLabelPresenter createPresenter() {
        return new CustomerLabelPresenter(mContext);
    }

    @Override
    public void showLabelList(CustomerLabelListBean bean, boolean refresh) {
        // From the first response on, an empty list shows the no-results view.
        adapter.isUseEmpty(true);
        mLabelSearchSrl.setEnableRefresh(true);
        mLabelSearchSrl.finishRefresh();
        // Refresh replaces the rows and load-more appends them; total and page size then go to
        // updateLoadMoreState. An empty refresh clears the list, and an empty load-more marks the
        // end of the data.
        if (bean != null && !CollectionUtils.isEmpty(bean.getTagStatisticsList())) {
            if (refresh) {
                adapter.setNewData(bean.getTagStatisticsList());
            } else {
                adapter.addData(bean.getTagStatisticsList());
            }
            updateLoadMoreState(refresh, adapter, bean.getTotal(), ((CustomerLabelPresenter) getBoundPresenter()).getPageSize());
        } else if (refresh) {
            adapter.setNewData(null);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLabelModified(String name, int position) {
        showToast("修改成功");
        // The row is changed in place instead of reloading the list.
        adapter.getItem(position).setTagName(name);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onLabelSaved() {

    }

    @Override
    public void onLabelRemoved(int position) {
        showToast("删除成功");
        // Only this row is removed; the rows after it move up one position.
        adapter.remove(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
