/*
 * Shows the guider's customer groups in a pull-to-refresh, paged list, and lets the user rename or
 * delete a group, open one, or add customers to a group. initView wires the toolbar, reads the
 * launch mode and builds the adapter. Its autoRefresh then calls loadData, which asks the
 * presenter for data; the presenter answers through showGroups or showError. Renames, deletes and
 * joins call ShopSupportApi directly. On success, renames and deletes patch the adapter's list in
 * place, while a join reloads the list. groupPopup doubles as the "add popup is open" flag. A
 * broadcast receiver, registered in initView and unregistered in onDestroy, reloads the list from
 * outside this screen.
 */
package app.valrelin.view.customerGroup;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.model.javabean.customerGroup.CustomerGroupBean;
import app.valrelin.model.javabean.customerGroup.CustomerGroupListBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.umeng.analytics.MobclickAgent;

/**
 * 顾客分组
 */
public class CustomerGroupActivity extends DgBaseMvpActivity implements CustomerGroupContract.GroupListView {
    /**
     * Assigned the current screen in initView.
     */
    public static CustomerGroupActivity instance = null;
    /**
     * Compared with fromMode. When they are equal the screen runs in feature-analysis mode: it
     * shows a header hint, row taps offer to join the group, the add icon opens the naming screen,
     * and loadData sends list type 1.
     */
    public static int FEATURE_MODE; //分析以后用户分组
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_customer_group)
    RecyclerView rcvCustomerGroup;
    @Bind(R.id.srl_customer_group)
    SmartRefreshLayout srlCustomerGroup;
    @Bind(R.id.layout_shade)
    View layoutShade;
    /**
     * Non-null only while the add-group popup is showing. Every dismissal path sets it back to
     * null, and both openers check for null before opening another popup.
     */
    private PopupWindow groupPopup;  //添加分组弹窗
    private CustomerGroupAdapter groupAdapter;
    /**
     * Kept as a field because the join request's success callback has to dismiss it.
     */
    private AlertDialog resultDialog;   //加入分组确认弹窗
    /**
     * Read from the "fromMark" intent extra, or -1 when that extra is absent.
     */
    private int fromMode; //跳转的模式
    /**
     * Recomputed from fromMode on every loadData call before it is sent to the presenter.
     */
    private int listType; //0顾客分组页，1特征分析页

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_group;
    }

    @NonNull
    public CustomerGroupPresenter newPresenter() {
        return new CustomerGroupPresenter(this);
    }

    @Override
    protected void initView() {
        setupToolbar();
        // initRecyclerView runs inside readIntentData, after fromMode is known, because the
        // adapter setup branches on it.
        readIntentData();
        initToolbarContent();
        registerRefreshReceiver();
        instance = this;
    }

    private void initToolbarContent() {
        toolbarTitle.setText("顾客分组");
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.label_add);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(toolbar, false);
    }

    public void readIntentData() {
        fromMode = getIntent().getIntExtra("fromMark", -1);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The refresh layout only handles pull-to-refresh; paging is driven by the adapter's own
        // load-more listener set below.
        srlCustomerGroup.setEnableLoadMore(false);
        srlCustomerGroup.setEnableAutoLoadMore(true);
        rcvCustomerGroup.setLayoutManager(new LinearLayoutManager(this));
        CustomerGroupAdapter adapter = new CustomerGroupAdapter();
        groupAdapter = adapter;
        adapter.setSelectedPosition(fromMode);
        rcvCustomerGroup.setAdapter(adapter);
        if (fromMode == FEATURE_MODE) {//添加头部
            View view = getLayoutInflater().inflate(R.layout.layout_mind_default, null);
            TextView tv_default_mind = (TextView) view.findViewById(R.id.tv_mind_default);
            tv_default_mind.setText("可以把顾客添加到已有分组，或者添加到新建分组中");
            adapter.addHeaderView(view);
        }
        // Lets the feature-mode header hint stay visible together with the empty view.
        adapter.setHeaderAndEmpty(true);
        srlCustomerGroup.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // true restarts from the first page and replaces the rows in showGroups; the
                // load-more path passes false so the next page is appended.
                loadData(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, rcvCustomerGroup);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is looked up once by adapter position so that every branch below works
                // on the tapped group.
                CustomerGroupBean customerGroupBean = groupAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.modify_tv: //修改
                        showModifyDialog(customerGroupBean);
                        break;
                    case R.id.delete_tv: //删除
                        showDeleteDialog(customerGroupBean);
                        break;
                    case R.id.rl_customer_group: //特征分组加入指定分组 顾客分组 跳入管理页
                        if (fromMode == FEATURE_MODE) {//加入指定分组条件限制
                            showJoinGroupDialog(customerGroupBean);
                        } else {
                            // Passes the group's own type; joinGroup opens the same screen with a
                            // fixed type of 2.
                            AppNavigator.openCustomerManagerByGroup(CustomerGroupActivity.this, groupAdapter.getData().get(position), groupAdapter.getData().get(position).getGroupType());
                        }
                        break;
                    case R.id.iv_dynamic_dialog: //动态分组
                        if (CollectionUtils.isEmpty(groupAdapter.getData())) {
                            showToast("暂无分组~");
                        } else {
                            new GroupCustomersDialog(CustomerGroupActivity.this, customerGroupBean.getGroupConditionList()).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Starts the refresh animation and fires the onRefresh listener, so the first page is
        // loaded through the same loadData(true) path as a manual pull.
        srlCustomerGroup.autoRefresh();
    }

    /**
     * 拉取数据接口
     *
     * @param userRefresh
     */
    protected void loadData(boolean userRefresh) {
        // For example, when fromMode equals FEATURE_MODE, listType becomes 1; for any other
        // fromMode it becomes 0.
        if (fromMode == FEATURE_MODE) {//0 顾客分组页，1特征分析页
            listType = 1;
        } else {
            listType = 0;
        }
        ((CustomerGroupPresenter) getBoundPresenter()).loadGroups(userRefresh, listType);
    }

    @OnClick({R.id.toolbar_right_iv})
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.toolbar_right_iv) {
            if (fromMode == FEATURE_MODE) {
                Intent intent = new Intent(this, SetCustomerGroupNameActivity.class);
                intent.putExtra("type", "staticByFeatureAnalysis");
                // In feature mode the customer ids this screen was launched with are forwarded
                // unchanged, and the new static group is created directly from them.
                intent.putExtra("customerIds", getIntent().getStringExtra("customerIds"));
                startActivity(intent, false);
            } else {
                // The null check stops a second tap from stacking another popup. The shade is
                // shown first to dim the page behind the popup.
                if (groupPopup == null) {
                    layoutShade.setVisibility(View.VISIBLE);
                    showAddGroupPopup();
                }
            }
        }
    }

    public void showAddGroupPopup() {
        ViewGroup popItemView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_popupwindow_customer_group, null);
        RelativeLayout rl_static_group = (RelativeLayout) popItemView.findViewById(R.id.rl_static_group);
        RelativeLayout rl_dynamic_group = (RelativeLayout) popItemView.findViewById(R.id.rl_dynamic_group);
        ImageView iv_cancel = (ImageView) popItemView.findViewById(R.id.iv_cancel);

        rl_static_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CustomerGroupActivity.this, "MyClientAddCustomGroupEvent");
                AppNavigator.openCustomerSelect(CustomerGroupActivity.this, 0, "", "", 0);
                // dismiss also triggers the dismiss listener below, which clears the field and
                // hides the shade.
                groupPopup.dismiss();
                groupPopup = null;
            }
        });
        rl_dynamic_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CustomerGroupActivity.this, "MyClientAddIntelligentGroupEvent");
                //顾客智能分组
                AppNavigator.openGroupRequirement(context, null, 0, "");
                groupPopup.dismiss();
                groupPopup = null;
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupPopup.dismiss();
                groupPopup = null;
                layoutShade.setVisibility(View.GONE);
            }
        });
        // Created non-focusable here, but setFocusable(true) below makes it focusable before it is
        // shown.
        groupPopup = new PopupWindow(popItemView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        groupPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This runs on every dismissal, so the shade is hidden and the open flag is cleared
        // however the popup closes.
        groupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                groupPopup = null;
                layoutShade.setVisibility(View.GONE);
            }
        });

        groupPopup.setFocusable(true); //设置PopupWindow可获得焦点
        groupPopup.setOutsideTouchable(false);
        groupPopup.setBackgroundDrawable(new BitmapDrawable());
        groupPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        groupPopup.setAnimationStyle(R.style.PopupAnimation);
        // The icon serves only to reach the window; the popup is placed at the bottom centre of
        // the screen.
        groupPopup.showAtLocation(toolbarRightIv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //返回键隐藏弹窗
        popItemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    groupPopup.dismiss();
                    groupPopup = null;
                    layoutShade.setVisibility(View.GONE);
                }
                // Returns false so the back key event is not consumed here and still reaches other
                // handlers.
                return false;
            }
        });
    }

    /**
     * 删除分组弹窗
     *
     * @param customerGroupBean
     */
    private void showDeleteDialog(CustomerGroupBean customerGroupBean) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        Window window = dialog.getWindow();
        // The dialog is shown before its window content is replaced with the custom layout, and
        // the buttons are then looked up from that window.
        dialog.show();
        window.setContentView(R.layout.dialog_delete_group);
        TextView tv_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        TextView tv_ok = (TextView) window.findViewById(R.id.btn_ok);
        // The labels are swapped: btn_cancel becomes the red confirm-delete action and btn_ok
        // becomes "give up", so in the listeners below btn_cancel deletes and btn_ok only closes.
        tv_cancel.setText("确认删除");
        tv_cancel.setTextColor(ResourceUtils.getColor(R.color.text_red_color));
        tv_ok.setText("放弃");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // modifyType 0 means delete, so no name is sent.
                submitGroupChange(customerGroupBean, dialog, 0, "");
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 修改分组名称弹窗
     *
     * @param customerGroupBean
     */
    private void showModifyDialog(final CustomerGroupBean customerGroupBean) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        final Window window = dialog.getWindow();
        dialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); //让输入法可以弹出
        window.setContentView(R.layout.dialog_modify_group);
        final EditText et_new_group_name = (EditText) window.findViewById(R.id.et_new_group_name);
        et_new_group_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        et_new_group_name.setText(customerGroupBean.getGroupName());
        // The current name is pre-filled and selected, so typing replaces it.
        et_new_group_name.selectAll();
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, then checked. For example, "  VIP " on a group
                // already named "VIP" trims to "VIP", matches, and shows the "already exists"
                // toast. A blank entry is rejected, and any other trimmed name is submitted with
                // modifyType 1.
                if (et_new_group_name.getText().toString().trim().length() == 0) {
                    com.sylarix.androidframe.common.toast.ToastUtils.showToast(CustomerGroupActivity.this, "请输入分组名");
                } else if (et_new_group_name.getText().toString().trim().equals(customerGroupBean.getGroupName())) {
                    com.sylarix.androidframe.common.toast.ToastUtils.showToast(CustomerGroupActivity.this, "分组名已经存在！");
                } else {
                    submitGroupChange(customerGroupBean, dialog, 1, et_new_group_name.getText().toString().trim());
                }
            }
        });
    }

    /**
     * 接口 删除或者修改分组名称
     *
     * @param customerGroupBean
     * @param dialog
     * @param modifyType
     * @param groupName
     */
    private void submitGroupChange(final CustomerGroupBean customerGroupBean, final AlertDialog dialog, final int modifyType, final String groupName) {
        // The group type is sent as a string. The dialog stays open until onResult dismisses it on
        // success; after an error it remains open so the user can retry.
        ShopSupportApi.getInstance().delModifyGroup(AppConfig.UserSession.getGuiderId(), customerGroupBean.getGroupType() + "", modifyType, customerGroupBean.getGroupId(), groupName, new ApiCallback(this) {
            @Override
            public void onResult(JsonResponse json) throws Exception {
                com.sylarix.androidframe.common.toast.ToastUtils.showToast(CustomerGroupActivity.this, "操作成功！");
                // On success the list is patched without refetching: a rename updates the bean's
                // name in place, and a delete removes that bean from the adapter's list.
                if (modifyType == 1) {
                    customerGroupBean.setGroupName(groupName);
                    groupAdapter.notifyDataSetChanged();
                } else if (modifyType == 0) {
                    groupAdapter.getData().remove(customerGroupBean);
                    groupAdapter.notifyDataSetChanged();
                    // Deleting the last group switches the list to the empty view.
                    if (CollectionUtils.isEmpty(groupAdapter.getData())) {
                        showEmptyView();
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onError(JsonResponse json) {
                super.onError(json);
                // A response flagged by isCode001 is reported as a duplicate name; every other
                // server error gets the generic failure toast.
                if (json.isCode001()) {
                    com.sylarix.androidframe.common.toast.ToastUtils.showToast(CustomerGroupActivity.this, "分组名已经存在！");
                } else {
                    com.sylarix.androidframe.common.toast.ToastUtils.showToast(CustomerGroupActivity.this, "操作失败！");
                }
            }
        });
    }

    /**
     * 顾客特征分析加入分组
     *
     * @param customerGroupBean
     */
    private void showJoinGroupDialog(final CustomerGroupBean customerGroupBean) {
        // Each row tap builds a new dialog and overwrites the field, so joinGroup dismisses the
        // latest one.
        resultDialog = new AlertDialog.Builder(this).create();
        Window window = resultDialog.getWindow();
        resultDialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); //让输入法可以弹出
        // Reuses the delete layout with a new title. Here the buttons keep their normal meaning,
        // and btn_ok starts the join.
        window.setContentView(R.layout.dialog_delete_group);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("确定加入该分组？");
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from the launching intent and passed through as it is.
                String customerIds = getIntent().getStringExtra("customerIds");
                joinGroup(customerGroupBean, customerIds);
            }
        });
    }

    /**
     * 特征分析加入指定分组接口
     *
     * @param category
     * @param customerIds
     */
    public void joinGroup(final CustomerGroupBean category, String customerIds) {
        ShopSupportApi.getInstance().addCustomerToStaticGroup(AppConfig.UserSession.getGuiderId(), category.getGroupId(), category.getGroupName(), customerIds, new ApiCallback(this) {
            @Override
            public void onResult(JsonResponse json) throws Exception {
                //过滤重复用户修改跳转文案
                if (category.getGroupCustomerNum() > 0) {
                    ToastUtils.showToast(CustomerGroupActivity.this, "加入成功，已过滤重复顾客");
                } else {
                    ToastUtils.showToast(CustomerGroupActivity.this, "加入成功");
                }
                // After a join, the dialog closes, the groups reload from the first page, and the
                // chosen group's customer manager opens with type 2.
                resultDialog.dismiss();
                loadData(true); //刷新分组
                AppNavigator.openCustomerManagerByGroup(CustomerGroupActivity.this, category, 2);
            }

            @Override
            public void onError(int errorCode) {
                // errorCode 1 gets a "please try again" message; any other code shows the shared
                // error toast.
                if (errorCode == 1) {
                    ToastUtils.showToast(CustomerGroupActivity.this, "加入失败，请重新加入");
                } else {
                    ToastUtils.showErrorToast(CustomerGroupActivity.this);
                }
            }
        });
    }

    /**
     * 注册手动添加顾客刷新广播
     */
    private void registerRefreshReceiver() {
        IntentFilter refreshIntentFilter = new IntentFilter();
        refreshIntentFilter.addAction(AppConstants.ACTION_REFRESH_CUSTOMER_GROUP);
        // Registered once in initView and unregistered in onDestroy, so it lives for the same span
        // as the screen.
        registerReceiver(refreshReceiver, refreshIntentFilter);
    }

    /**
     * 广播接收者 刷新分组
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConstants.ACTION_REFRESH_CUSTOMER_GROUP.equals(action)) {
                // Closes a still-open add popup and its shade before reloading, so the refreshed
                // list is not left behind the overlay.
                if (groupPopup != null) {
                    groupPopup.dismiss();
                    groupPopup = null;
                    layoutShade.setVisibility(View.GONE);
                }
                loadData(true);
            }
        }
    };

    @Override
    public void showGroups(boolean userRefresh, CustomerGroupListBean customerGroupList) {
        // Stops the refresh indicator for both the refresh path and the load-more path.
        srlCustomerGroup.finishRefresh();
        if (userRefresh) {
            groupAdapter.setNewData(customerGroupList.getGroupList());
        } else {
            groupAdapter.addData(customerGroupList.getGroupList());
        }
        // The server's total, converted with NumberUtils.toInt, is passed together with the
        // presenter's page size to updateLoadMoreStatus to settle the load-more state.
        updateLoadMoreStatus(userRefresh, groupAdapter, NumberUtils.toInt(customerGroupList.getTotal()), ((CustomerGroupPresenter) getBoundPresenter()).getPageSize());
        if (CollectionUtils.isEmpty(groupAdapter.getData())) {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // A new empty view is inflated on each call and installed in place of the previous one.
        View viewEmpty = getLayoutInflater().inflate(R.layout.list_none, null);
        groupAdapter.isUseEmpty(true);
        groupAdapter.setEmptyView(viewEmpty);
        ImageView imageNone = (ImageView) viewEmpty.findViewById(R.id.image_nogoods);
        imageNone.setImageResource(R.drawable.emty_image_message);
        TextView textNone = (TextView) viewEmpty.findViewById(R.id.textNoneData);
        textNone.setText("暂无顾客分组，快去创建一个顾客分组吧！");
        // The "create group" button is offered only outside feature mode. It opens the same add
        // popup as the toolbar icon, with the same null guard.
        if (fromMode != FEATURE_MODE) {
            Button btnCustomOper = (Button) viewEmpty.findViewById(R.id.btnCustomOper);
            btnCustomOper.setVisibility(View.VISIBLE);
            btnCustomOper.setText("创建分组");
            btnCustomOper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupPopup == null) {
                        layoutShade.setVisibility(View.VISIBLE);
                        showAddGroupPopup();
                    }
                }
            });
        }
    }

    @Override
    public void showError() {
        srlCustomerGroup.finishRefresh();
        // Only a failed page load is reported to the adapter as a load-more failure; the empty
        // view is installed for any error.
        if (groupAdapter.isLoading()) {
            groupAdapter.loadMoreFail();
        }
        showEmptyView();
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter, which builds a new presenter bound to this view on each call.
        return newPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. The receiver is then unregistered and nulled, so the null
        // check skips a second unregister.
        ButterKnife.unbind(this);
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }
}
