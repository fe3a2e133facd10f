/*
 * Shows a paged, pull-to-refresh list of orders of one type, which is passed in as an argument.
 * The list is filtered further by an order id taken from the host activity's intent. Pull, lazy
 * first show and matching refresh broadcasts all reload from the first page through the shared
 * order-list presenter. The adapter's load-more requests the next page. The presenter calls back
 * into showOrders, which fills or appends to the adapter. Item taps open either a web page or a
 * detail screen chosen by the order and the list type.
 */
package app.valrelin.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import app.valrelin.view.order.orderList.OrderListContract;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.display.ViewUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

public class AfterSalesListFragment extends DgBaseMvpFragment implements OrderListContract.OrderListView {

    private static final String ARG_ORDER_TYPE = "ARGUMENT_ORDER_TYPE";

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private int mOrderType;
    /**
     * Replaced in initView by the intent's "orderId" extra, which is passed through to every
     * presenter request.
     */
    private String mOrderId = "";

    private OrderListAdapter mOrderAdapter;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the order type in the arguments, so the fragment gets it back in initView even when
     * it is recreated.
     */
    public static AfterSalesListFragment newInstance(int orderType){
        AfterSalesListFragment fragment = new AfterSalesListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_TYPE, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public OrderListPresenter newPresenter(){
        return new OrderListPresenter(getActivity());
    }


    @Override
    protected void initView() {
        mOrderType = getArguments().getInt(ARG_ORDER_TYPE);
        mOrderId = getActivity().getIntent().getStringExtra("orderId");

        registerBroadcast(new IntentFilter(AppConstants.ACTION_REFRESH_ORDER_LIST));

        initViews();
    }

    private void initViews(){
        // The refresh layout's own load-more is turned off. Paging is driven by the adapter's
        // load-more listener instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);

        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refresh) {
                loadOrders(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap under every row. dp2px converts this to pixels for the screen
                // density.
                outRect.bottom = ViewUtils.dp2px(getActivity(), 10.0F);
            }
        });

        mOrderAdapter = new OrderListAdapter(mOrderType);
        mOrderAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂时还没有订单");
        mOrderAdapter.setEmptyView(emptyView);
        //首次数据返回前不显示空视图
        mOrderAdapter.isUseEmpty(false);
        mOrderAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mOrderAdapter);

        //上拉加载回调
        mOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is blocked while a page is loading so the two requests do not
                // overlap. showOrders enables it again.
                mRefreshLayout.setEnableRefresh(false);
                loadOrders(false);
            }
        }, mRecyclerView);

        //条目点击事件
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean bean = mOrderAdapter.getItem(position);
                // Self-purchase orders open a web page by token unless their status is 1. Every
                // other order opens a native screen: type 8 and type 9 lists each have their own
                // after-sales detail, and any other type opens the plain order detail.
                if(bean.isSelfPurchaseOrder() && bean.getOrderStatus() != 1){
                    WebPageLauncher launcher = new WebPageLauncher(getActivity());
                    launcher.openByToken(bean.getTid());
                }else{
                    if(mOrderType==8){
                        AppNavigator.openRefundGoodsDetailByOrder(mActivity, bean);
                    }else if(mOrderType==9){
                        AppNavigator.openRefundDetailByOrder(mActivity, bean);
                    }else{
                        AppNavigator.openOrderDetail((Context) mActivity, bean.getTid());
                    }
                }
            }
        });
    }

    public void loadOrders(boolean isRefresh){
        ((OrderListPresenter) getPresenter()).loadOrders(isRefresh, mOrderType, mOrderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_swipe_list;
    }

    @Override
    protected void lazyLoad() {
        // Starting the refresh layout's refresh fires the refresh listener, which loads page one
        // and shows the spinner.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        String action = intent.getAction();
        if (action.equals(AppConstants.ACTION_REFRESH_ORDER_LIST)) {
            // A missing type extra reads as -1 and refreshes every list. A given type refreshes
            // only the fragment with that type, for example an extra of 9 reloads only the second
            // tab.
            int orderType = intent.getIntExtra(AppConstants.EXTRA_ORDER_TYPE_FILTER, -1);
            if (orderType == -1 || mOrderType == orderType) {
                loadOrders(true);
            }
        }
    }

    @Override
    public void showOrders(boolean isRefresh, OrderListBean orderListBean) {
        // The first response turns on the empty view and re-enables pull-to-refresh, whether the
        // page has data or not.
        mOrderAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A null or empty response clears the list only on refresh. On load-more the rows already
        // shown are kept, and the method returns before the load-more state is updated.
        if(orderListBean == null || CollectionUtils.isEmpty(orderListBean.getOrderList())){
            if(isRefresh)
                mOrderAdapter.setNewData(null);
            return;
        }

        if(isRefresh){
            mOrderAdapter.setNewData(orderListBean.getOrderList());
        }else{
            mOrderAdapter.addData(orderListBean.getOrderList());
        }
        // The total and the presenter's page size go to the base fragment's updateLoadMoreState
        // together with the adapter.
        updateLoadMoreState(isRefresh, mOrderAdapter, orderListBean.getTotal(), ((OrderListPresenter) getPresenter()).getPageSize());
    }

    @Override
    public void showOfflineOrders(boolean isRefresh, OrderOfflineListBean data) {

    }

    public void showError(String message) {
        showToast(message);
    }
}
