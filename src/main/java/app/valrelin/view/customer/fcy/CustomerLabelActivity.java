/*
 * Shows the shop's customer labels in a pull-to-refresh list and lets the user create, rename,
 * delete or open a label. Requests go to CustomerLabelPresenter, whose results return through
 * showLabelList, onLabelModified, onLabelRemoved and onLabelSaved. Creating a label takes two
 * steps: the edit dialog keeps the name in pendingLabelName and opens customer selection, then
 * onActivityResult sends the chosen customer ids with that name to the presenter. A Placeholder
 * event on the default EventBus reloads the list. The tab helpers share a single sort direction
 * across the two sortable tabs.
 */
package app.valrelin.view.customer.fcy;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.Placeholder;
import app.valrelin.model.javabean.customer.CustomerLabelBean;
import app.valrelin.model.javabean.customer.CustomerLabelListBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerLabelActivity extends DgBaseMvpActivity implements CustomerLabelContract.LabelView {
    /**
     * This request code ties the customer-selection result in onActivityResult back to label
     * creation.
     */
    private static final int REQUEST_CODE_SELECT_CUSTOMERS = 1;

    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private CustomerLabelAdapter adapter;
    /**
     * Shared by tabs 1 and 2, where true means descending. Selecting a sortable tab resets it to
     * true, and reselecting one flips it.
     */
    private boolean sortDescending = true;
    // 待创建的标签名称
    private String pendingLabelName;
    /**
     * Both dialogs are created on first use and then reused, and they are rebound to the current
     * label each time they are shown.
     */
    private CustomerLabelEditDialog editDialog;
    private CustomerLabelDeleteDialog deleteDialog;

    /**
     * Tab 0 uses its title as plain text. Tabs 1 and 2 use the custom view from createTabView,
     * which holds the sort icon.
     */
    private String[] tabTitles = new String[]{"综合", "标签人数", "消费总额"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_label;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // getBoundPresenter is later cast back to CustomerLabelPresenter, so the presenter created
        // here must be of that type.
        return createLabelPresenter();
    }

    @NonNull
    public CustomerLabelPresenter createLabelPresenter() {
        return new CustomerLabelPresenter(mContext);
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().setTitleBar(mToolbar, true);
    }

    @Override
    protected void initView() {
        // The activity is registered here and unregistered in onDestroy. While registered, each
        // Placeholder event reloads the first page.
        EventBus.getDefault().register(this);
        initToolbar();
        initViews();
        // autoRefresh runs the refresh listener set in initViews, and that listener issues the
        // first load.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Placeholder placeholder) {
        loadLabels(true);
    }

    /**
     * Every load from this screen passes an empty string as the presenter's second argument.
     */
    private void loadLabels(boolean refresh) {
        ((CustomerLabelPresenter) getBoundPresenter()).loadLabels(refresh, "");
    }

    public void initToolbar() {
        mToolbar.setBackgroundColor(ResourceUtils.getColor(R.color.color_F4F4F4));
        initStatusBar();
        setupToolbar(mToolbar, "顾客标签");
        mToolbarRightIv.setImageResource(R.drawable.ic_add_black);
        mToolbarRightIv.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        // The refresh layout's own load-more is turned off, and paging comes from the adapter's
        // load-more listener set below.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                loadLabels(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter starts with no data, and items arrive through showLabelList.
        adapter = new CustomerLabelAdapter(null);
        adapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview_my_customer, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText("暂无顾客标签，快去创建一个顾客标签吧~");
        TextView emptyBtn = (TextView) emptyView.findViewById(R.id.empty_btn);
        ViewStyler.getInstance().applyRadiusTint(emptyBtn, SizeUtils.dp2px(5.0F), R.color.keep_btn_color);
        emptyBtn.setText("创建标签");
        emptyBtn.setTextColor(ResourceUtils.getColor(R.color.white));
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean with position 0 opens the edit dialog for creating a new label.
                showLabelEditDialog(null, 0);
            }
        });
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until showLabelList first runs and enables it.
        adapter.isUseEmpty(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadLabels(false);
            }
        }, mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The activity's adapter field is named explicitly because the listener's
                // parameter shadows it.
                CustomerLabelBean item = CustomerLabelActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.modify_tv:
                        showLabelEditDialog(item, position);
                        break;
                    case R.id.delete_tv:
                        showLabelDeleteDialog(item, position);
                        break;
                    case R.id.main_cl:
                        // Opening a label passes its shop tag id and name to the customer manager
                        // screen.
                        AppNavigator.openCustomerManager(mContext, item.getShopTagId(), item.getTagName());
                        break;
                }
            }
        });
    }

    /**
     * Adds the three tabs in fixed mode. Selection changes are routed through applyTabState, which
     * acts only on tabs 1 and 2.
     */
    private void initTabs() {
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(tabTitles[1])));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(tabTitles[2])));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a sortable tab highlights it and resets the direction to descending.
                applyTabState(tab, true, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Tab 0 has no custom view or sort icon, so unselecting or reselecting it does
                // nothing.
                if (tab.getPosition() == 0) {
                    return;
                }
                applyTabState(tab, false, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    return;
                }
                // Each reselect flips the direction: a first tap selects descending, a second
                // shows ascending, and a third returns to descending.
                applyTabState(tab, true, true);
            }
        });
    }

    private View createTabView(String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_customer_label, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tab_title_tv);
        tvTitle.setText(title);

        return view;
    }

    /**
     * Requires a tab built with createTabView, because tab 0 has no custom view. applyTabState
     * only passes tabs 1 and 2.
     */
    private void updateTabSortState(TabLayout.Tab tab, boolean selected, boolean needSwitch) {
        View view = tab.getCustomView();
        TextView tvTitle = (TextView) view.findViewById(R.id.tab_title_tv);
        ImageView ivSort = (ImageView) view.findViewById(R.id.tab_sort_iv);

        if (selected) {
            // true. 降序，false. 升序
            if (needSwitch) {
                // needSwitch is true only on reselect. For example, if the value is true and the
                // tab is reselected, it becomes false and the ascending icon is shown.
                sortDescending = !sortDescending;
            } else {
                // 默认降序
                sortDescending = true;
            }
            tvTitle.setTextColor(ResourceUtils.getColor(R.color.main_color));
            ivSort.setImageResource(sortDescending ? R.drawable.btn_falling : R.drawable.btn_ascending);
        } else {
            tvTitle.setTextColor(ResourceUtils.getColor(R.color.normal_text_color));
            // An unselected tab gets the neutral icon and normal text color, while sortDescending
            // keeps its last value.
            ivSort.setImageResource(R.drawable.btn_init);
        }
    }

    private void applyTabState(TabLayout.Tab tab, boolean selected, boolean needSwitch) {
        int index = tab.getPosition();
        // 1. ‘标签人数’ 排序
        // 2. ‘消费总额’ 排序
        if (index == 1 || index == 2) {
            updateTabSortState(tab, selected, needSwitch);
        }
    }

    /**
     * The single edit dialog handles both creating and renaming a label. Its listener tells the
     * two cases apart by whether the bean is null.
     */
    private void showLabelEditDialog(CustomerLabelBean bean, int position) {
        if (editDialog == null) {
            editDialog = new CustomerLabelEditDialog(mContext, new LabelEditListener() {
                @Override
                public void onConfirm(CustomerLabelBean bean, String label, int index) {
                    // 如果添加
                    if (bean == null) {
                        // The name is kept because the label is saved only after customer
                        // selection returns in onActivityResult.
                        pendingLabelName = label;
                        // The screen is opened for a result with REQUEST_CODE_SELECT_CUSTOMERS, so
                        // its answer arrives in onActivityResult.
                        AppNavigator.openCustomerSelect(mContext, 1,
                                "", "", REQUEST_CODE_SELECT_CUSTOMERS);
                    } else {
                        ((CustomerLabelPresenter) getBoundPresenter()).bindCustomerLabel(label, bean.getShopTagId(), index);
                    }
                }
            });
        }
        // Each showing rebinds the reused dialog to the current bean and position.
        editDialog.setLabel(bean, position);
        editDialog.show();
    }

    private void showLabelDeleteDialog(CustomerLabelBean bean, int position) {
        if (deleteDialog == null) {
            deleteDialog = new CustomerLabelDeleteDialog(mContext, new LabelEditListener() {
                @Override
                public void onConfirm(CustomerLabelBean bean, String label, int index) {
                    // The label is looked up again in the adapter by the index the dialog reports,
                    // instead of coming from the callback's bean argument.
                    CustomerLabelBean item = adapter.getItem(index);
                    ((CustomerLabelPresenter) getBoundPresenter()).deleteLabel(item.getShopTagId(), index);
                }
            });
        }
        // Only the name and position are given to the dialog. The tag id is read from the adapter
        // when the delete is confirmed.
        deleteDialog.setLabelInfo(bean.getTagName(), position);
        deleteDialog.show();
    }

    @OnClick({R.id.toolbar_right_iv, R.id.search_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                showLabelEditDialog(null, 0);
                break;
            case R.id.search_rl:
                AppNavigator.openCustomerLabelSearch(mContext);
                break;
        }
    }
    @Override
    public void showLabelList(CustomerLabelListBean listBean, boolean frsh) {
        // From the first result onward, an empty list shows the empty view.
        adapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // On a null or empty page, a refresh clears the list and a load-more ends the footer.
        // Both return before the paging state is updated.
        if (listBean == null || CollectionUtils.isEmpty(listBean.getTagStatisticsList())) {
            // For a null or empty page, a refresh clears the list and a load-more ends the footer.
            // Both return before the paging state is updated.
            if (frsh) {
                adapter.setNewData(null);
            } else {
                adapter.loadMoreEnd();
            }
            return;
        }
        if (frsh) {
            adapter.setNewData(listBean.getTagStatisticsList());
        } else {
            adapter.addData(listBean.getTagStatisticsList());
        }
        // Paging state is updated only after rows were set or appended. It uses the server's total
        // and the presenter's page size.
        updateLoadMoreState(frsh, adapter, listBean.getTotal(), ((CustomerLabelPresenter) getBoundPresenter()).getPageSize());
    }

    @Override
    public void onLabelModified(String label, int index) {
        showToast("修改成功");
        // The rename is applied to the existing item in place, and only that row is redrawn.
        CustomerLabelBean bean = adapter.getItem(index);
        bean.setTagName(label);
        adapter.notifyItemChanged(index);
    }

    @Override
    public void onLabelRemoved(int index) {
        showToast("删除成功");
        // The row at the given index is removed without reloading the list.
        adapter.remove(index);
    }

    @Override
    public void onLabelSaved() {
        showToast("新标签创建成功！");
        // A new label triggers a full reload through the refresh listener instead of being
        // inserted locally.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the selection request continues the creation. Any other result
        // leaves pendingLabelName unused.
        if (requestCode == REQUEST_CODE_SELECT_CUSTOMERS) {
            if (resultCode == RESULT_OK) {
                // The selected ids come back as one string extra. They are passed with
                // pendingLabelName to modifyLabel, whose first argument here is "0".
                String customerIds = data.getStringExtra("customerIds");
                ((CustomerLabelPresenter) getBoundPresenter()).modifyLabel("0", customerIds, pendingLabelName);
            }
        }
    }
}
