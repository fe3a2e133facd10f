/*
 * Lists one customer's online consumption orders, paged through a second order-list presenter
 * keyed by a customer id argument. The first page loads lazily when the fragment is first shown.
 * Pull-to-refresh reloads page one and adapter load-more fetches the next page, both with the
 * stored customer id. The presenter reports back through showOrders or onRefreshFinished. Tapping
 * a row opens that order's detail.
 */
package app.valrelin.view.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.model.javabean.order.OrderListBean;
import app.valrelin.model.javabean.order.OrderOfflineListBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

public class ConsumeOnLineRecordFragment extends DgBaseMvpFragment implements OrderListWithOfflineContract.OrderListWithOfflineView {
    @Bind(R.id.rcv_online_record)
    RecyclerView rcvOnlineRecord;
    @Bind(R.id.srl_online_record)
    SmartRefreshLayout srlOnlineRecord;
    private OrderListAdapter2 mRecordAdapter;
    /**
     * Stays 0 until lazyLoad reads the argument, so a refresh or load-more before the first lazy
     * load asks with customer id 0.
     */
    private int mCustomerId = 0;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    public static ConsumeOnLineRecordFragment newInstance(int customerId) {
        ConsumeOnLineRecordFragment fragment = new ConsumeOnLineRecordFragment();
        Bundle args = new Bundle();
        args.putInt("customerId", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // A missing argument falls back to 0. The value is kept for the later refresh and
        // load-more requests.
        mCustomerId = getArguments().getInt("customerId", 0);
        ((OrderListPresenter2) getPresenter()).loadOrders(true, mCustomerId);
    }

    @NonNull
    public OrderListPresenter2 newPresenter() {
        return new OrderListPresenter2(getActivity());
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews() {
        // The layout's own load-more is turned off. Paging comes from the adapter's load-more
        // listener below.
        srlOnlineRecord.setEnableLoadMore(false);
        srlOnlineRecord.setEnableAutoLoadMore(true);
        rcvOnlineRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecordAdapter = new OrderListAdapter2();
        rcvOnlineRecord.setAdapter(mRecordAdapter);

        // 刷新
        srlOnlineRecord.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refresh) {
                ((OrderListPresenter2) getPresenter()).loadOrders(true, mCustomerId);
            }
        });

        mRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((OrderListPresenter2) getPresenter()).loadOrders(false, mCustomerId);
            }
        }, rcvOnlineRecord);

        mRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data list by the tapped position and cast to
                // an order bean to get its id.
                OrderBean orderBean = (OrderBean) mRecordAdapter.getData().get(position);
                AppNavigator.openOrderDetail((Context) getActivity(), orderBean.getTid());
            }
        });
    }

    @Override
    public void showOrders(boolean isRefresh, OrderListBean orderListBean) {
        // 隐藏加载动画
        srlOnlineRecord.finishRefresh();
        // A refresh replaces the rows and a load-more appends them. Unlike the after-sales list,
        // the response is used without a null check.
        if (isRefresh) {
            mRecordAdapter.setNewData(orderListBean.getOrderList());
        } else {
            mRecordAdapter.addData(orderListBean.getOrderList());
        }

        updateLoadMoreState(isRefresh, mRecordAdapter, orderListBean.getTotal(), ((OrderListPresenter2) getPresenter()).getPageSize());

        // The empty view is checked after merging, so it appears only when the adapter holds no
        // rows at all, not when a later page is empty.
        if (CollectionUtils.isEmpty(mRecordAdapter.getData())) {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // A new empty layout is inflated and set on each call, replacing the previous empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.list_none, null);
        mRecordAdapter.isUseEmpty(true);

        ImageView iv = (ImageView) emptyView.findViewById(R.id.image_nogoods);
        iv.setImageResource(R.drawable.empty_image_order);

        TextView tv = (TextView) emptyView.findViewById(R.id.textNoneData);
        tv.setText("暂无消费记录");

        mRecordAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onRefreshFinished() {
        srlOnlineRecord.finishRefresh();
    }

    @Override
    public void showOfflineOrders(boolean isRefresh, OrderOfflineListBean orderListBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderlist;
    }
}
