/*
 * Lists and edits the customers of either one tag or one customer group, chosen from the launching
 * intent. initView reads the intent, picks tag or group mode, builds the list and starts a
 * refresh. Refresh and load-more both call loadCustomers, which asks the presenter for a page; the
 * presenter answers through showCustomerList. Edit mode lets rows be selected and removed after a
 * confirm dialog. Add, remove and mass-message actions go to the presenter or to other screens,
 * and each success callback starts a fresh refresh.
 */
package app.valrelin.view.customer.fcy;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.event.CustomerChangedEvent;
import app.valrelin.model.javabean.customer.FcyCustomerBean;
import app.valrelin.model.javabean.customer.FcyCustomerListBean;
import app.valrelin.model.javabean.customerGroup.CustomerGroupBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 顾客管理页面
 */
public class CustomerManagerActivity extends DgBaseMvpActivity implements CustomerManagerContract.CustomerManagerView {

    /**
     * Request code for the customer-selection screen; onActivityResult matches on it.
     */
    private static final int REQUEST_CUSTOMERS = 1;

    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.addcustomer_ll)
    LinearLayout mAddcustomerLl;
    @Bind(R.id.delete_tv)
    TextView mDeleteTv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.mass_message_iv)
    ImageView mMassMessageIv;

    private CustomerManagerAdapter mAdapter;
    /**
     * True while rows are selectable. It changes only through setEditMode, which also switches the
     * toolbar text and the delete and mass-message buttons.
     */
    private boolean mIsEditMode;
    /**
     * Set once in initView. When true, mTagIds is non-empty; when false, mGroupBean is non-null.
     * Every later handler relies on this.
     */
    private boolean mIsTagMode;
    private String mTagIds;
    private String mTagName;
    /**
     * Read only outside tag mode: 0 shows the add and edit controls, 1 adds a detail button per
     * row, 2 adds a remove button per row.
     */
    private int mGroupType;
    private CustomerGroupBean mGroupBean;
    /**
     * Total from the last non-empty page; it is passed to the mass-message screen.
     */
    private int mTotalCount;

    /**
     * Every getBoundPresenter call below casts to CustomerPresenter, so this must keep returning
     * that type.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return createCustomerPresenter();
    }

    @NonNull
    public CustomerPresenter createCustomerPresenter() {
        return new CustomerPresenter(mContext);
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().bindToolbar(mToolbar, false);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A tag id string and a group bean are the two ways to open this screen; if both are
        // given, tag mode wins.
        mTagIds = intent.getStringExtra("tagIds");
        mTagName = intent.getStringExtra("tagName");
        mGroupType = intent.getIntExtra("GroupType", 0);
        mGroupBean = (CustomerGroupBean) intent.getSerializableExtra("CustomerGroupBean");

        // With neither source there is no way to load customers, so the screen closes before any
        // view is set up.
        if (StringUtils.isEmpty(mTagIds) && mGroupBean == null) {
            showToast("数据错误");
            finish();
            return;
        }
        mIsTagMode = !StringUtils.isEmpty(mTagIds);

        initToolbar();
        initViews();

        // Starts the first load through the refresh listener registered in initViews, so initViews
        // must run first.
        mRefreshLayout.autoRefresh();
    }

    private void loadCustomers(boolean isRefresh) {
        // In group mode, mGroupBean is non-null here because initView returns early otherwise.
        if (mIsTagMode) {
            ((CustomerPresenter) getBoundPresenter()).loadTagCustomers(isRefresh, mTagIds);
        } else {
            ((CustomerPresenter) getBoundPresenter()).loadGroupCustomers(isRefresh, mGroupBean.getGroupId());
        }
    }

    public void initToolbar() {
        setupToolbar();
        setToolbarTitle(mToolbar, "顾客管理");
        mToolbarRightTv.setText("编辑");
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        mMassMessageIv.setImageResource(AppPreferences.isVersionTypeSet() ? R.drawable.ic_qunfa : R.drawable.ic_mass);
        // A non-zero group type hides adding and the edit toggle, so edit mode cannot be entered
        // from the toolbar.
        if (!mIsTagMode && mGroupType != 0) {
            mAddcustomerLl.setVisibility(View.GONE);
            mToolbarRightTv.setVisibility(View.GONE);
        }

        // Paging is left to the adapter's load-more listener below; the refresh layout only
        // handles pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadCustomers(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CustomerManagerAdapter(null);
        mAdapter.openLoadAnimation();
        if (!mIsTagMode && mGroupType == 1) {
            mAdapter.setDetailVisible(true);
        }
        if (!mIsTagMode && mGroupType == 2) {
            mAdapter.setRemoveVisible(true);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_member_empty_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.empty_tv);
        tv.setText(mIsTagMode ? "标签还没有顾客\n赶紧去添加吧~" : "分组还没有顾客\n赶紧去添加吧~");
        mAdapter.setEmptyView(view);
        // The empty view stays hidden until showCustomerList first runs, so it does not flash
        // before the first response arrives.
        mAdapter.isUseEmpty(false);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCustomers(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is looked up before the switch; every branch uses it, including remove,
                // which passes a single customer id to the dialog.
                FcyCustomerBean bean = mAdapter.getItem(position);
                switch (view.getId()) {
                    // Outside edit mode, a row tap either opens the customer's info screen or
                    // starts a chat whose id is RongConstants.CUSTOMER_PREFIX joined to the
                    // customer id, depending on AppPreferences.isVersionTypeSet().
                    case R.id.main_cl:
                        if (mIsEditMode) {
                            mAdapter.toggleSelect(position);
                        } else if (AppPreferences.isVersionTypeSet()) {
                            AppNavigator.openCustomerInfo(mContext, Integer.valueOf(bean.getCustomerId()), bean.getCustomerName());
                        } else {
                            RongCloudManager.getInstance().startPrivateChat(mContext, RongConstants.CUSTOMER_PREFIX + bean.getCustomerId());
                        }
                        break;
                    case R.id.portrait_iv:
                        if (mIsEditMode) {
                            mAdapter.toggleSelect(position);
                        } else {
                            AppNavigator.openCustomerInfo(mContext, Integer.valueOf(bean.getCustomerId()), bean.getCustomerName());
                        }
                        break;
                    // The detail button opens the info screen even in edit mode, unlike the row
                    // and portrait taps.
                    case R.id.detail_tv:
                        AppNavigator.openCustomerInfo(mContext, Integer.valueOf(bean.getCustomerId()), bean.getCustomerName());
                        break;
                    case R.id.remove_tv:
                        showDeleteDialog(bean.getCustomerId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setEditMode(boolean isEditMode) {
        // Repeated calls with the same state do nothing, so onDeleteCustomerSuccess can call
        // setEditMode(false) whether or not edit mode is on.
        if (mIsEditMode == isEditMode) {
            return;
        }

        if (isEditMode) {
            // Entering edit mode with no rows only shows a toast and leaves mIsEditMode false, so
            // the toolbar text stays unchanged.
            if (CollectionUtils.isEmpty(mAdapter.getData())) {
                showToast(mIsTagMode ? "标签没有顾客，赶紧去添加吧" : "分组没有顾客，赶紧去添加吧");
                return;
            }
            mToolbarRightTv.setText("完成");
            mMassMessageIv.setVisibility(View.GONE);
            mDeleteTv.setVisibility(View.VISIBLE);
        } else {
            mToolbarRightTv.setText("编辑");
            // On leaving edit mode the mass-message button comes back only if rows exist, matching
            // how showCustomerList sets it.
            mMassMessageIv.setVisibility(CollectionUtils.isEmpty(mAdapter.getData()) ? View.GONE : View.VISIBLE);
            mDeleteTv.setVisibility(View.GONE);
        }
        mAdapter.setEditMode(isEditMode);
        mIsEditMode = isEditMode;
    }

    /**
     * customerIds is one id from a row's remove button or the adapter's joined selection from the
     * delete button. An empty value opens no dialog.
     */
    private void showDeleteDialog(final String customerIds) {
        if (StringUtils.isEmpty(customerIds)) {
            return;
        }

        // The dialog is shown before its content view is set at the end; setContentView is applied
        // to the already shown dialog.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        View view = getLayoutInflater().inflate(R.layout.dialog_del, null);
        if (mIsTagMode) {
            ((TextView) view.findViewById(R.id.tv_title_del)).setText("确定要移除标签顾客吗？");
            ((TextView) view.findViewById(R.id.tv_mind_del)).setText("（仅从该标签下移除）");
        }
        view.findViewById(R.id.tv_cancle_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_del_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is only requested here. The list refreshes later, in
                // onDeleteCustomerSuccess.
                if (mIsTagMode) {
                    ((CustomerPresenter) getBoundPresenter()).removeTagCustomers(mTagIds, customerIds);
                } else {
                    ((CustomerPresenter) getBoundPresenter()).removeGroupCustomers(mGroupBean.getGroupId(), customerIds);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
    }

    @Override
    public void showCustomerList(FcyCustomerListBean result, boolean isRefresh) {
        // Any response, even a null one, enables the empty view and ends the refresh spinner.
        mAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (result != null) {
            // The response carries separate lists for tag and group customers; only the one for
            // the current mode is read.
            ArrayList<FcyCustomerBean> list = mIsTagMode ? result.getTagCustomerList() : result.getGuiderCustomerList();
            if (!CollectionUtils.isEmpty(list)) {
                if (isRefresh) {
                    mMassMessageIv.setVisibility(View.VISIBLE);
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
                mTotalCount = result.getTotal();
                // The total and page size let the base class decide whether more pages remain.
                updateLoadMoreState(isRefresh, mAdapter, result.getTotal(), ((CustomerPresenter) getBoundPresenter()).getPageSize());
                return;
            }
        }
        // A null or empty result clears the list on refresh, so the empty view shows and mass
        // message hides. On load-more it only marks the end of the list.
        if (isRefresh) {
            mMassMessageIv.setVisibility(View.GONE);
            mAdapter.setNewData(null);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onDeleteCustomerSuccess() {
        showToast("删除成功");
        // Edit mode is left before the refresh, so the new rows load without selection state.
        setEditMode(false);
        mRefreshLayout.autoRefresh();
        // The group-refresh broadcast goes out only in group mode; the customer-changed event is
        // posted in both modes.
        if (!mIsTagMode) {
            sendBroadcast(new Intent(AppConstants.ACTION_REFRESH_CUSTOMER_GROUP));
        }
        EventBus.getDefault().post(new CustomerChangedEvent());
    }

    @Override
    public void onAddCustomerSuccess() {
        showToast("添加顾客成功");
        mRefreshLayout.autoRefresh();
        EventBus.getDefault().post(new CustomerChangedEvent());
    }

    @OnClick({R.id.toolbar_right_tv, R.id.addcustomer_ll, R.id.delete_tv, R.id.mass_message_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                // The same toolbar text toggles edit mode on and off; setEditMode may refuse to
                // turn it on when the list is empty.
                setEditMode(!mIsEditMode);
                break;
            case R.id.addcustomer_ll:
                if (mIsTagMode) {
                    // Tag mode opens the selector with type 1 and blank group fields; group mode
                    // passes type 0 and the group's id and name.
                    AppNavigator.openCustomerSelect(mContext, 1, "", "", REQUEST_CUSTOMERS);
                } else {
                    AppNavigator.openCustomerSelect(mContext, 0, mGroupBean.getGroupId(), mGroupBean.getGroupName(), REQUEST_CUSTOMERS);
                }
                break;
            case R.id.delete_tv:
                // The adapter returns the selected ids as one string. An empty string means
                // nothing is selected.
                String ids = mAdapter.getSelectedIds();
                if (StringUtils.isEmpty(ids)) {
                    showToast("你还没有选择顾客哦");
                } else {
                    showDeleteDialog(ids);
                }
                break;
            case R.id.mass_message_iv:
                if (mIsTagMode) {
                    AppNavigator.openGroupMessageSending(mContext, mTagIds, "", mTotalCount, "");
                } else {
                    AppNavigator.openGroupMessageSending(mContext, "", mGroupBean.getGroupId(), mTotalCount, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In tag mode, selected ids are added only on RESULT_OK, through the presenter, which
        // calls onAddCustomerSuccess. Group mode refreshes on any result code.
        if (requestCode == REQUEST_CUSTOMERS) {
            if (mIsTagMode) {
                if (resultCode == RESULT_OK) {
                    String ids = data.getStringExtra("customerIds");
                    ((CustomerPresenter) getBoundPresenter()).addTagCustomers(mTagIds, ids, mTagName);
                }
            } else {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_manager;
    }

}
