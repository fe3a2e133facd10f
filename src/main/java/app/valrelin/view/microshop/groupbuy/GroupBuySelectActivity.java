/*
 * Lets the user pick group-buy activities from a paged, searchable list, either to add several at
 * once or, in update mode, to return one replacement. Settings arrive as intent extras; the bound
 * GroupBuyListPresenter loads pages and calls back showGroupList. The chosen groups live in
 * selectedGroups, which outlasts paging and searches and is matched to fresh rows by group id. The
 * select-all box, row taps and row checkboxes all edit that list, with isProgrammaticChange
 * telling the box's listener to ignore changes made by code.
 */
package app.valrelin.view.microshop.groupbuy;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.GroupSelection;
import app.valrelin.model.javabean.GroupListBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.keyboard.KeyboardUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼团活动选择
 */
public class GroupBuySelectActivity extends DgBaseMvpActivity implements GroupBuyContract.GroupBuyView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title_search_cet)
    ClearEditText titleSearchCet;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.rl_group_menu)
    RelativeLayout rlGroupMenu;

    private GroupBuySelectAdapter groupBuyAdapter;
    /**
     * Total reported by the last response; a value of zero switches the adapter's empty view on.
     */
    private int totalCount;
    private String groupId;
    /**
     * Taken from each response; when true, select-all only swaps the listed groups in or out and
     * keeps selections made elsewhere, otherwise it replaces the whole selection.
     */
    private boolean pageOnly;
    /**
     * Equal to GroupBuyEditActivity.TYPE_UPDATE in replace mode; when empty, the add button also
     * opens the edit screen.
     */
    private String actionType;
    private boolean isNewModular;
    private String belowModularId;
    /**
     * Holds the chosen beans across pages and searches; rows are matched to it by group id, not by
     * object identity.
     */
    private List<GroupListBean.GroupBean> selectedGroups = new ArrayList<>();
    private boolean isProgrammaticChange = false; // 标志位，用于区分用户点击和程序化操作
    /**
     * Starts at 50 and is reduced in initView by the size extra.
     */
    private int maxSelectCount = 50; // 活动最多选择count个

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_select;
    }

    @Override
    protected void initView() {
        setupActionBar();
        setupToolbar();
        setupListeners();
        setupRecyclerView();
        setupRefreshLayout();
        refreshLayout.autoRefresh();
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("groupId");
            actionType = intent.getStringExtra("type");
            isNewModular = intent.getBooleanExtra("isNewModular", false);
            belowModularId = intent.getStringExtra("belowModularId");
            // Update mode hides the select-all and add bar, since a single tap on a row returns
            // the choice.
            rlGroupMenu.setVisibility(TextUtils.equals(actionType, GroupBuyEditActivity.TYPE_UPDATE) ? View.GONE : View.VISIBLE);
            setupToolbar(toolbar, TextUtils.equals(actionType, GroupBuyEditActivity.TYPE_UPDATE) ? "更换拼团活动" : "选择拼团活动");
            // Example: with size 12, only 38 more groups can be chosen; a size above 50 makes the
            // limit negative, so every attempt to select is refused.
            int size = intent.getIntExtra("size", 0);
            maxSelectCount = maxSelectCount - size;
        }
    }

    private void setupListeners() {
        // 添加顶部全选监听
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no rows there is nothing to select, so the toggle only shows a hint.
                if (groupBuyAdapter.getData().size() == 0) {
                    showToast("暂无拼团活动");
                    return;
                }
                // This check runs before the flag check, so a full selection always rejects
                // select-all; unchecking here re-enters the listener with the flag set, which then
                // returns at the flag check without touching the selection.
                if (isChecked && selectedGroups.size() >= maxSelectCount) {
                    showToast("最多添加" + maxSelectCount + "个拼团活动");
                    isProgrammaticChange = true;
                    checkbox.setChecked(false);
                    isProgrammaticChange = false;
                    return;
                }
                if (isProgrammaticChange) return;
                // In pageOnly mode only the groups listed now are dropped by id before being
                // re-added, so selections from other pages or searches stay; otherwise the
                // selection restarts empty.
                if (pageOnly) {
                    for (int i = 0; i < groupBuyAdapter.getData().size(); i++) {
                        for (int j = 0; j < selectedGroups.size(); j++) {
                            if (StringUtils.isEqual(groupBuyAdapter.getData().get(i).getGroupId(), selectedGroups.get(j).getGroupId())) {
                                selectedGroups.remove(j);
                            }
                        }
                    }
                } else {
                    selectedGroups.clear();
                }
                // 更新所有可见子商品的选择状态
                for (GroupListBean.GroupBean group : groupBuyAdapter.getData()) {
                    // Adds listed groups only while the selection is below maxSelectCount.
                    group.setSelected(isChecked && selectedGroups.size() < maxSelectCount);
                    // Example with pageOnly: limit 50, 45 chosen elsewhere and 10 rows listed
                    // leaves the first 5 rows selected and the other 5 cleared; unchecking clears
                    // every listed row.
                    if (group.isSelected()) selectedGroups.add(group);
                }
                groupBuyAdapter.notifyDataSetChanged();
                // 更新按钮文本
                btnAdd.setText(selectedGroups.size() > 0 ? "添加(" + selectedGroups.size() + ")" : "添加");
            }
        });

        titleSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search loads the first page again; the second argument is true only when the box
                // holds text, and the loading shown here is ended by hideLoading.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoading();
                    ((GroupBuyListPresenter) getBoundPresenter()).loadGroupList(true, !StringUtils.isEmpty(titleSearchCet.getText().toString()), titleSearchCet.getText().toString(), groupId);
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });

        // 设置清除文字监听
        titleSearchCet.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                ((GroupBuyListPresenter) getBoundPresenter()).loadGroupList(true, false, "", groupId);
            }
        });
    }

    /**
     * Sets the default title and makes the navigation icon act as back; initView retitles the
     * toolbar when an intent is present.
     */
    public void setupToolbar() {
        setupToolbar(toolbar, "选择拼团活动");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupRecyclerView() {
        // 设置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        groupBuyAdapter = new GroupBuySelectAdapter(this);
        groupBuyAdapter.openLoadAnimation();
        groupBuyAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // 添加空数据
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_liveshow_default, null);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyTextView.setText("暂无拼团活动");
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_product_list);
        groupBuyAdapter.setEmptyView(emptyView);
        // The empty view stays off until a response reports a total of zero, so it does not appear
        // before the first load.
        groupBuyAdapter.isUseEmpty(false);
        groupBuyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The flag is raised so that showGroupList's unchecking of the select-all box
                // after appending does not rebuild the selection.
                isProgrammaticChange = true;
                ((GroupBuyListPresenter) getBoundPresenter()).loadGroupList(false, pageOnly, titleSearchCet.getText().toString(), groupId);
            }
        }, recyclerView);
        recyclerView.setAdapter(groupBuyAdapter);
        // 设置主商品点击监听
        groupBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //编辑状态拼团活动
                if (!StringUtils.isEmpty(actionType) && StringUtils.isEqual(actionType, GroupBuyEditActivity.TYPE_UPDATE)) {
                    Intent intent = new Intent(GroupBuySelectActivity.this, GroupBuyEditActivity.class);
                    intent.putExtra("groupBean", (Serializable) groupBuyAdapter.getData().get(position));
                    setResult(Activity.RESULT_OK, intent);
                    closePage();
                } else {
                    // The limit check only blocks selecting a new group once the selection is full.
                    if (!groupBuyAdapter.getData().get(position).isSelected() && selectedGroups.size() >= maxSelectCount) {
                        showToast("最多添加" + maxSelectCount + "个拼团活动");
                        return;
                    }
                    // The flag is raised before toggling; refreshCheckAll inside updateSelection
                    // sets the box to match the rows and lowers it again.
                    isProgrammaticChange = true;
                    GroupListBean.GroupBean group = groupBuyAdapter.getData().get(position);
                    group.setSelected(!group.isSelected());
                    groupBuyAdapter.notifyDataSetChanged();
                    updateSelection(group);
                }

            }
        });
        // 设置主商品复选框点击监听
        groupBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row's own checkbox follows the same limit and toggle path as tapping
                // the row.
                if (view.getId() == R.id.item_checkbox) {
                    if (!groupBuyAdapter.getData().get(position).isSelected() && selectedGroups.size() >= maxSelectCount) {
                        showToast("最多添加" + maxSelectCount + "个拼团活动");
                        return;
                    }
                    isProgrammaticChange = true;
                    GroupListBean.GroupBean group = groupBuyAdapter.getData().get(position);
                    group.setSelected(!group.isSelected());
                    groupBuyAdapter.notifyDataSetChanged();
                    updateSelection(group);
                }
            }
        });
    }

    /**
     * A selected group is appended; an unselected one is removed from the selection by group id,
     * so a bean from an earlier page with the same id goes too.
     */
    private void updateSelection(GroupListBean.GroupBean group) {
        if (group.isSelected()) {
            selectedGroups.add(group);
        } else {
            for (int i = 0; i < selectedGroups.size(); i++) {
                if (StringUtils.isEqual(selectedGroups.get(i).getGroupId(),group.getGroupId())) {
                    selectedGroups.remove(i);
                }
            }
        }
        // The button shows the count, for example 添加(3), or plain 添加 when nothing is chosen.
        btnAdd.setText(selectedGroups.size() > 0 ? "添加(" + selectedGroups.size() + ")" : "添加");

        // 更新商品级别的全选状态
        refreshCheckAll();
    }

    /**
     * Callers raise isProgrammaticChange first, so setting the box here makes its listener return
     * instead of rebuilding the selection; the flag is lowered at the end. An empty list always
     * leaves the box unchecked.
     */
    private void refreshCheckAll() {
        boolean allChecked = true;
        for (GroupListBean.GroupBean group : groupBuyAdapter.getData()) {
            if (!group.isSelected()) {
                allChecked = false;
                break;
            }
        }
        // 设置全选复选框的状态
        checkbox.setChecked(allChecked && groupBuyAdapter.getData().size() > 0);
        isProgrammaticChange = false;
    }

    @OnClick({R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                if (selectedGroups.size() == 0) {
                    showToast("请选择至少一个拼团活动");
                    return;
                }
                // With no action type the edit screen is opened as well; posting sticky keeps the
                // GroupSelection available to a subscriber that registers later.
                if (StringUtils.isEmpty(actionType)) {
                    AppNavigator.openGroupBuyEdit(this, isNewModular, belowModularId);
                }
                EventBus.getDefault().postSticky(new GroupSelection().setGroups(selectedGroups));
                closePage();
                break;
            default:
                break;
        }
    }

    private void setupRefreshLayout() {
        // 设置SmartRefreshLayout
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(true);
        // A pull reloads the first page, keeping the current keyword and pageOnly flag.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                ((GroupBuyListPresenter) getBoundPresenter()).loadGroupList(true, pageOnly, titleSearchCet.getText().toString(), groupId);
            }
        });
    }

    @Override
    public void setupActionBar() {
        getTitleBarHelper().attachToolbar(toolbar, false);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every load call in this screen casts the bound presenter to GroupBuyListPresenter, the type
     * created here.
     */
    @NonNull
    public GroupBuyListPresenter newPresenter() {
        return new GroupBuyListPresenter(this);
    }

    @Override
    public void showGroupList(boolean isFirst, boolean pageOnly, GroupListBean groupListBean) {
        // Finishes the refresh animation and a search's loading even when the response body is null.
        hideLoading();
        // pageOnly is stored before the null check, so even an empty response changes how
        // select-all behaves next.
        this.pageOnly = pageOnly;
        if (groupListBean == null) return;

        totalCount = NumberUtils.toInt(groupListBean.getTotal());
        // A total of zero turns the empty view on for this and later loads.
        if (totalCount == 0) {
            groupBuyAdapter.isUseEmpty(true);
        }
        // 设置列表数据
        if (isFirst) {
            // A first page replaces the rows, then the select-all box is made to match them with
            // the flag raised.
            groupBuyAdapter.setNewData(groupListBean.getGroupList());
            // 刷新列表后更新全选状态
            isProgrammaticChange = true;
            refreshCheckAll();
        } else {
            // A later page appends rows that arrive unselected, so the box is unchecked; the flag
            // set by the load-more listener keeps that from rebuilding the selection, and is then
            // lowered.
            groupBuyAdapter.addData(groupListBean.getGroupList());
            checkbox.setChecked(false);
            isProgrammaticChange = false;
        }

        // 同步已选中的商品状态
        syncSelectedState();
        // Integer.valueOf needs getTotal to be a numeric string; the total and the presenter's
        // page size decide whether more pages can load.
        updateLoadMoreState(isFirst, groupBuyAdapter, Integer.valueOf(groupListBean.getTotal()), ((GroupBuyListPresenter) getBoundPresenter()).getPageSize());
        // The keyboard is hidden after every non-null result, including one from a search.
        KeyboardUtils.hideKeyboard(titleSearchCet, this);
    }

    /**
     * Fresh beans arrive unselected, so each row whose group id is in selectedGroups is marked
     * selected again; the selection list itself is not changed.
     */
    private void syncSelectedState() {
        if (CollectionUtils.isEmpty(selectedGroups)) return;
        for (GroupListBean.GroupBean groupBean : selectedGroups) {
            for (GroupListBean.GroupBean group : groupBuyAdapter.getData()) {
                if (StringUtils.isEqual(group.getGroupId(), groupBean.getGroupId())) {
                    group.setSelected(true);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Besides the base loading indicator, this ends the pull-to-refresh animation started by a
        // refresh or autoRefresh.
        refreshLayout.finishRefresh();
    }
}
