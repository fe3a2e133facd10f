/*
 * Shows reminder messages in a pull-to-refresh list with paging, per-item navigation and deletion
 * through a confirm dialog. Requests go to GuiderMessagePresenter, and results come back through
 * the GuiderMessageView callbacks, which settle the refresh header, fill or trim the adapter and
 * update the clear button. A CustomerChangeEvent only sets needsRefresh, and the reload happens on
 * the next onResumeRefresh. A pull-down reloads the first page. The adapter's load-more listener
 * fetches later pages and keeps pull-to-refresh disabled until a response arrives.
 */
package app.valrelin.view.message;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.core.App;
import app.valrelin.model.decorate.CustomerChangeEvent;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.model.javabean.message.GuiderMessageRemindBean;
import app.valrelin.model.javabean.message.GuiderMsgListRequest;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;
import app.valrelin.view.homepage.main.DgMainActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：消息提醒
 */
public class CustomerNotificationsFragment extends DgBaseMvpFragment implements GuiderMessageContract.GuiderMessageView {


    /* ButterKnife 注解的变量 */
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initAdapter, so it is null until initView has run; updateClearButton checks for
     * that.
     */
    private CustomerNotificationAdapter messageAdapter;
    private MaterialDialog clearDialog;
    /**
     * Target of the shared confirm dialog, stored at show time. A null bean with position -1 means
     * the whole list should be cleared.
     */
    private GuiderMessageRemindBean pendingRemindBean;
    private int pendingPosition = -1;
    /**
     * Read once from the host activity's intent in initView; it decides whether back navigation
     * also launches the main activity.
     */
    private boolean fromBackIntent;
    /**
     * Set by onEvent and cleared by both refreshData and onResumeRefresh, so one or more events
     * cause only a single reload.
     */
    private boolean needsRefresh;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public GuiderMessagePresenter newPresenter() {
        return new GuiderMessagePresenter(context);
    }

    @Override
    public void setupToolbar() {
        getStatusBarHelper().setTitleBar(mToolbar, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initView so each created view registers once.
        // Registering again without this would make EventBus throw.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

        EventBus.getDefault().register(this);

        // Defaults to false when the extra is absent.
        fromBackIntent = getActivity().getIntent().getBooleanExtra(AppConstants.EXTRA_IS_BACK, false);

        initTitleBar();
        initRefreshLayout();
        initAdapter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void refreshData() {
        // Clearing the flag first stops the next onResumeRefresh from reloading a second time.
        // autoRefresh shows the header and fires the refresh listener, which requests page one.
        needsRefresh = false;
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onResumeRefresh() {
        super.onResumeRefresh();

        // The reload is deferred until the fragment is visible again, rather than happening while
        // another screen is on top.
        if (needsRefresh) {
            needsRefresh = false;
            mRefreshLayout.autoRefresh();
        }
    }

    //region EventMessage
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerChangeEvent changeEvent) {
        // Events without a customer id are ignored.
        if (changeEvent == null || StringUtils.isEmpty(changeEvent.getCustomerId())) {
            return;
        }

        // Only the mode where the version type is set reacts to customer changes.
        if (!AppPreferences.isVersionTypeSet()) {
            return;
        }

        needsRefresh = true;
    }
    //endregion

    private void requestMessages(boolean refresh) {
        ((GuiderMessagePresenter) getPresenter()).loadMessageList(refresh);
    }

    private void initTitleBar() {
        // With the version type set, the screen shows the short title and no back arrow. Otherwise
        // it shows a back arrow that finishes the activity.
        if (AppPreferences.isVersionTypeSet()) {
            mToolbarTitle.setText("消息");
            mToolbar.setNavigationIcon(null);
        } else {
            mToolbarTitle.setText("消息提醒");
            mToolbar.setNavigationIcon(R.drawable.ic_left_arrow);

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same Intent is first passed as the result data and is then retargeted to
                    // launch DgMainActivity when the screen was opened from a back intent and push
                    // is not enabled.
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    if (fromBackIntent && !App.getInstance().isPushEnabled()) {
                        intent.setClass(context, DgMainActivity.class);
                        startActivity(intent);
                    }
                    finishActivity();
                }
            });
        }

        // The text is always set here, but its visibility is controlled by updateClearButton.
        mToolbarRightTv.setText("清空");
    }

    private void updateClearButton() {
        // The clear button is visible only when the list holds at least one message. For example,
        // 0 items hides it and 3 items shows it.
        if (messageAdapter != null && messageAdapter.getData() != null) {
            mToolbarRightTv.setVisibility(messageAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            mToolbarRightTv.setVisibility(View.GONE);
        }
    }

    private void initRefreshLayout() {
        // The refresh layout's own load-more is turned off because paging is handled by the
        // adapter's load-more listener below.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        //刷新监听器
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestMessages(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void initAdapter() {
        messageAdapter = new CustomerNotificationAdapter();
        messageAdapter.bindToRecyclerView(mRecyclerView);
        messageAdapter.openLoadAnimation();
        messageAdapter.setLoadMoreView(new SimpleLoadMoreView());
        messageAdapter.setEmptyView(R.layout.list_none, mRecyclerView);
        // Hides the empty view until the first response; every view callback turns it back on.
        messageAdapter.isUseEmpty(false);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so those clicks are
                // ignored.
                GuiderMessageRemindBean item = (GuiderMessageRemindBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // The item is marked read locally before navigation; notifyDataSetChanged at the
                // end redraws the row.
                item.setIsRead(1);
                // msgType selects the destination. Types 0, 2 and 3 resolve a customer through the
                // presenter, whose answer arrives in showCustomer. The other handled types open a
                // screen directly, and unknown types only get marked read.
                switch (item.getMsgType()) {
                    case 0:
                        ((GuiderMessagePresenter) getPresenter()).loadCustomer(item.getLinkValue());
                        break;
                    case 1:
                        if (!StringUtils.isEmpty(item.getLinkValue())) {
                            AppNavigator.openOrderDetail(context, item.getLinkValue());
                        }
                        break;
                    case 5: // 优惠券
                        if (!StringUtils.isEmpty(item.getLinkValue())) {
                            // The voucher type is inferred from the content text and defaults to
                            // 1. For example, content containing "礼品券" but not "代金券" gives 4, and
                            // content containing "代金券" stays 1 whatever else it contains.
                            int voucherType = 1;
                            if (!item.getContent().contains("代金券")) {
                                if (item.getContent().contains("优惠券")) {
                                    voucherType = 3;
                                } else if (item.getContent().contains("礼品券")) {
                                    voucherType = 4;
                                } else if (item.getContent().contains("福利券")) {
                                    voucherType = 5;
                                }
                            }

                            AppNavigator.openVoucherDetail(context, item.getLinkValue(), voucherType);
                        }
                        break;
                    case 7:
                        AppNavigator.openSystemMessages(context);
                        break;
                    case 9:
                        if (!StringUtils.isEmpty(item.getLinkValue())) {
                            AppNavigator.openOrderDetail(context, item.getLinkValue());
                        }
                        break;
                    case 12:
                        AppNavigator.openInvitedStorekeeperRecord(context);
                        break;
                    case 6:
                        // This type uses recordId rather than linkValue to open the message
                        // detail.
                        if (!StringUtils.isEmpty(item.getRecordId())) {
                            Intent intent = new Intent();
                            intent.putExtra("messageId", item.getRecordId());
                            intent.setClass(context, MymessageDetailActivity.class);
                            openActivity(intent, false);
                        }
                        break;
                    case 2:
                    case 3:
                        ((GuiderMessagePresenter) getPresenter()).loadCustomer(item.getLinkValue());
                        break;
                    case 10:
                        if (!StringUtils.isEmpty(item.getLinkValue())) {
                            // parseInt throws NumberFormatException if linkValue is not a plain
                            // integer.
                            AppNavigator.openCustomerInfo(context, Integer.parseInt(item.getLinkValue()), "");
                        }
                        break;
                    case 11:
                        AppNavigator.openMyLevel(context);
                        break;
                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        });

        messageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press so no click fires on release.
                showClearDialog(messageAdapter.getItem(position), position);
                return true;
            }
        });

        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page is loading so that the two requests
                // cannot overlap. Every response callback re-enables it.
                mRefreshLayout.setEnableRefresh(false);
                //加载更多
                requestMessages(false);
            }
        }, mRecyclerView);
    }

    /**
     * 对话框消息
     *
     * @param pendingRemindBean 需要删除的对象
     * @param position          删除的位置
     */
    private void showClearDialog(GuiderMessageRemindBean pendingRemindBean, int position) {
        // The fields are stored on every call, because the dialog's callbacks are created only
        // once.
        this.pendingRemindBean = pendingRemindBean;
        this.pendingPosition = position;

        if (clearDialog == null) {
            clearDialog = DialogHelper.getInstance()
                    .getBuilder(context)
                    .content("您确定要清空消息提醒吗？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        // This reads the fields at click time, so the callback acts on the most
                        // recent showClearDialog arguments rather than on the ones from when the
                        // dialog was built.
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            ((GuiderMessagePresenter) getPresenter()).markRemindRead(
                                    CustomerNotificationsFragment.this.pendingRemindBean, pendingPosition);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    })
                    .build();
        }

        clearDialog.show();
    }

    //region GuiderMessageView
    @Override
    public void showMessageList(GuiderMsgListRequest result, boolean refresh) {
        // Re-enables pull-to-refresh, which was switched off by load-more, and closes the refresh
        // header.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        messageAdapter.isUseEmpty(true);
        if (refresh) {
            // A refresh replaces the list, and a load-more appends to it.
            messageAdapter.setNewData(result.getMsgList());
        } else {
            messageAdapter.addData(result.getMsgList());
        }
        // Passes the server total and the presenter's page size so the adapter's load-more state
        // can be updated.
        updateLoadMoreState(refresh, messageAdapter, NumberUtils.toInt(result.getTotal()),
                ((GuiderMessagePresenter) getPresenter()).getPageSize());

        updateClearButton();
    }

    @Override
    public void showFallbackCustomer(CustomerBean customerBean) {

    }


    @Override
    public void showError(String message) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A failed page load is marked only when load-more is in progress, so a failed refresh
        // leaves the footer untouched.
        if (messageAdapter.isLoading()) {
            messageAdapter.loadMoreFail();
        }
        messageAdapter.isUseEmpty(true);

        updateClearButton();
    }

    @Override
    public void showCustomer(CustomerBean customerBean) {
        // When the version type is not set, tapping a customer opens a private chat using the
        // prefixed customer id instead of the customer profile.
        if (!AppPreferences.isVersionTypeSet()) {
            RongCloudManager.getInstance().startPrivateChat(context, RongConstants.CUSTOMER_PREFIX + customerBean.getCustomerId());
            return;
        }

        // Integer.valueOf throws NumberFormatException if the customer id is not numeric.
        AppNavigator.openCustomerInfo(context, Integer.valueOf(customerBean.getCustomerId()).intValue(),
                customerBean.getCustomerName());
    }

    @Override
    public void showRemind(GuiderMessageRemindBean remindBean, int position, String message) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        messageAdapter.isUseEmpty(true);

        // A null bean is the clear-all case (onViewClicked passes null, -1), so it empties the
        // list.
        if (remindBean == null) {
            messageAdapter.setNewData(null);
        } else if (position >= 0 && position < messageAdapter.getData().size()) {
            messageAdapter.remove(position);
        }

        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(context, message);
        }
    }

    @Override
    public void onRequestError(String message) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
    }
    //endregion

    @OnClick(R.id.toolbar_right_tv)
    public void onViewClicked() {
        // The clear dialog is offered only when the list has data; otherwise a toast is shown.
        if (messageAdapter.getData().size() > 0) {
            showClearDialog(null, -1);
        } else {
            showToast("暂无数据！");
        }
    }
}
