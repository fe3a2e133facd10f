/*
 * Shows one filtered tab of online orders. The tab's order type comes from the arguments set by
 * newInstance, and the order id comes from the host activity's intent; both go to the presenter on
 * every load. Pull-to-refresh, autoRefresh and a refresh broadcast reload page one, while the
 * adapter's load-more listener fetches later pages. The presenter answers through showOrders,
 * which replaces or appends rows and updates the load-more state. Tapping a row opens a web page,
 * a refund view or order detail, depending on the order and the tab.
 */
package app.valrelin.view.order.orderList;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.model.javabean.order.OrderListBean;
import app.valrelin.model.javabean.order.OrderOfflineListBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.presenter.H5.WebPageLauncher;
import app.valrelin.view.order.OrderListAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;

/**
 * 线上订单列表子项 Fragment
 */

public class OrderOnlineChildFragment extends DgBaseMvpFragment implements OrderListContract.OrderListView {
    /**
     * Intent extra key read from the host activity's intent in initViewAndData; its value is
     * passed to the presenter with every load.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Order type of this tab, fixed by newInstance; it is sent with each load, compared with
     * broadcast filters and used to route item clicks.
     */
    private int dataType;
    private OrderListAdapter mOnlineAdapter;
    /**
     * Overwritten in initViewAndData by the intent extra, which getStringExtra returns as null
     * when the intent does not carry it.
     */
    private String mOrderId = "";

    /**
     * Returns the presenter built by newPresenter; loadData and showOrders cast getPresenter()
     * back to OrderListPresenterImpl, so both must keep returning that type.
     */
    @android.support.annotation.NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the tab's order type in the arguments so it survives fragment recreation; create tabs
     * only through this method, because initViewAndData reads the value back unconditionally.
     */
    public static OrderOnlineChildFragment newInstance(int dataType) {
        OrderOnlineChildFragment fragment = new OrderOnlineChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataType", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @android.support.annotation.NonNull
    public OrderListPresenterImpl newPresenter() {
        return new OrderListPresenterImpl(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void initViewAndData() {
        dataType = getArguments().getInt("dataType");
        mOrderId = getActivity().getIntent().getStringExtra(EXTRA_ORDER_ID);
        setupList();
        // Subscribes to order-list refresh broadcasts, which arrive in onReceive.
        registerReceiver(new IntentFilter(AppConstants.ACTION_REFRESH_ORDER_LIST));
    }

    @Override
    protected void lazyLoad() {
        // Starts a refresh with its header animation; the refresh listener set in setupList then
        // calls loadData(true).
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals(AppConstants.ACTION_REFRESH_ORDER_LIST)) {
            // An intent without the filter extra yields -1, which refreshes every tab; a filter of
            // 8, for example, refreshes only the tab built with data type 8.
            int orderType = intent.getIntExtra(AppConstants.EXTRA_ORDER_TYPE_FILTER, -1);
            if (orderType == -1 || dataType == orderType) { //未指定订单类型，或指定的订单类型符合当前类型
                loadData(true);//收到刷新广播直接刷新列表
            }
        }
    }

    private void setupList() {
        final MaterialHeader classicsHeader = new MaterialHeader(mContext);
        classicsHeader.setColorSchemeColors(new int[]{ResourceUtils.getColor(R.color.main_color)});
        classicsHeader.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        // The refresh layout's own load-more stays off; paging comes from the adapter's load-more
        // listener below.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout holder) {
                loadData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOnlineAdapter = new OrderListAdapter(dataType);
        mOnlineAdapter.openLoadAnimation();
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) view.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) view.findViewById(R.id.empty_view_tv)).setText("暂无订单数据");
        mOnlineAdapter.setEmptyView(view);
        // Keeps the empty view hidden until the first result arrives, so an empty list is not
        // shown while the first load is still running; showOrders turns it on.
        mOnlineAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mOnlineAdapter);
        mOnlineAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is blocked while a page loads, so a pull cannot restart at page one
                // mid-request; showOrders enables it again.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        mOnlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean bean = mOnlineAdapter.getItem(position);
                // Self-purchase orders with any status but 1 open as a web page keyed by tid;
                // other orders go to refund-goods detail on tab 8, refund detail on tab 9, and
                // order detail on every other tab.
                if (bean.isSelfPurchaseOrder() && bean.getOrderStatus() != 1) {
                    WebPageLauncher launcher = new WebPageLauncher(getActivity());
                    launcher.openByToken(bean.getTid());
                } else {
                    if (dataType == 8) {
                        AppNavigator.openRefundGoodsDetailByOrder(mContext, bean);
                    } else if (dataType == 9) {
                        AppNavigator.openRefundDetailByOrder(mContext, bean);
                    } else
                        AppNavigator.openOrderDetail(mContext, bean.getTid());
                }
            }
        });
    }

    /**
     * Asks the presenter for page one when isRefresh is true and for the next page otherwise,
     * passing the tab's type and the order id.
     */
    private void loadData(boolean isRefresh) {
        ((OrderListPresenterImpl) getPresenter()).loadOrders(isRefresh, dataType, mOrderId);
    }

    @Override
    public void showOrders(boolean isRefresh, OrderListBean dataList) {
        // Any result, even an empty one, enables the empty view and ends the refresh state started
        // by a pull, autoRefresh or broadcast.
        mOnlineAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (dataList != null && !CollectionUtils.isEmpty(dataList.getOrderList())) {
            if (isRefresh) {
                mOnlineAdapter.setNewData(dataList.getOrderList());
            } else {
                mOnlineAdapter.addData(dataList.getOrderList());
            }
            // Passes the server's total and the presenter's page size to the base class's
            // load-more handling.
            setLoadMoreStatus(isRefresh, mOnlineAdapter, dataList.getTotal(),
                    ((OrderListPresenterImpl) getPresenter()).getPageSize());
        } else if (isRefresh) {
            // An empty first page clears the list so the empty view shows; an empty later page
            // leaves the list untouched.
            mOnlineAdapter.setNewData(null);
        }
    }

    @Override
    public void showOfflineOrders(boolean isRefresh, OrderOfflineListBean dataList) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class tears down the view.
        ButterKnife.unbind(this);
    }
}
