/*
 * Shows the user's store orders as a paged list in which one order from the server can become
 * several adapter rows. Pull-to-refresh or autoRefresh loads page one, the adapter's load-more
 * listener loads later pages, and the presenter answers through showOfflineOrders. That method
 * expands each page into rows and adds a notice header once. It also tracks in mOffset how many
 * extra rows the expansion added, so totals counted in orders can be compared with the rows the
 * adapter counts.
 */
package app.valrelin.view.order.orderList;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.order.OrderListBean;
import app.valrelin.model.javabean.order.OrderOffLineBean;
import app.valrelin.model.javabean.order.OrderOfflineListBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.List;

/**
 * 线下订单
 */

public class OrdersOfflineFragment extends DgBaseMvpFragment implements OrderListContract.OrderListView {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private OrderOfflineAdapter mOfflineAdapter;
    /**
     * Running count of rows beyond one per order across all loaded pages; reset to zero on each
     * refresh, so it matches what the adapter holds.
     */
    private int mOffset;

    @android.support.annotation.NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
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
        final MaterialHeader classicsHeader = new MaterialHeader(mContext);
        classicsHeader.setColorSchemeColors(new int[]{ResourceUtils.getColor(R.color.main_color)});
        classicsHeader.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        // Paging is driven by the adapter's load-more listener, not by the refresh layout.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout holder) {
                loadData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive through showOfflineOrders.
        mOfflineAdapter = new OrderOfflineAdapter(null);
        mOfflineAdapter.openLoadAnimation();
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.empty_view_iv);
        imageView.setImageResource(R.drawable.empty_image_article);
        ((TextView) view.findViewById(R.id.empty_view_tv)).setText("暂无订单数据");
        mOfflineAdapter.setEmptyView(view);
        // The empty view stays hidden until the first response, after which showOfflineOrders
        // enables it.
        mOfflineAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mOfflineAdapter);
        mOfflineAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Blocks pull-to-refresh during a page load so mOffset and the list are not reset
                // mid-request; it is re-enabled when the response is shown.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        mOfflineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderOffLineBean item = mOfflineAdapter.getItem(position);
                // Opens the detail for the record id of the tapped row.
                AppNavigator.openOrderOfflineDetail(mContext, false, item.getRecordId());
            }
        });
    }

    @android.support.annotation.NonNull
    private TextView createHeaderView() {
        TextView headTv = new TextView(mContext);
        headTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headTv.setGravity(Gravity.CENTER);
        headTv.setText("门店消费记录仅显示业绩归属您的订单");
        headTv.setPadding(0, SizeUtils.dp2px(5.0F), 0, SizeUtils.dp2px(5.0F));
        headTv.setTextColor(ResourceUtils.getColor(R.color.normal_text_color));
        headTv.setBackgroundColor(ResourceUtils.getColor(R.color.background_color));
        return headTv;
    }

    @Override
    protected void lazyLoad() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Only the refresh flag is sent; unlike the online tabs, no type or order id goes to the
     * presenter.
     */
    private void loadData(boolean isRefresh) {
        ((OrderListPresenterImpl) getPresenter()).loadOfflineOrders(isRefresh);
    }

    @Override
    public void showOrders(boolean isRefresh, OrderListBean dataList) {

    }

    @Override
    public void showOfflineOrders(boolean isRefresh, OrderOfflineListBean dataList) {
        mOfflineAdapter.isUseEmpty(true);
        // The header-count check adds the notice only on the first response, so later pages do not
        // stack copies.
        if (mOfflineAdapter.getHeaderLayoutCount() == 0) {
            mOfflineAdapter.setHeaderView(createHeaderView());
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (isRefresh) {
            // A refresh restarts the offset count for the new first page.
            mOffset = 0;
        }
        if (dataList != null && !CollectionUtils.isEmpty(dataList.getStoreOrderList())) {
            // Turns the page's orders into adapter rows; for example, 10 orders expanding to 30
            // rows add 20 to mOffset, and a second page like it brings mOffset to 40.
            List<OrderOffLineBean> list = dataList.expandMore();
            // 展开后多出的条目数，用于修正加载更多时的总数
            mOffset += (list.size() - dataList.getStoreOrderList().size());
            if (isRefresh) {
                mOfflineAdapter.setNewData(list);
            } else {
                mOfflineAdapter.addData(list);
            }
            // The raw total counts orders, but the adapter counts expanded rows. On load-more the
            // accumulated offset is added so the comparison matches: total 25 with offset 40 gives
            // 65. On refresh the offset of the first page is added the same way, to the page size
            // too, so a first page holding every order still hides the end row.
            setLoadMoreStatus(isRefresh, mOfflineAdapter, dataList.getTotal() + mOffset,
                    ((OrderListPresenterImpl) getPresenter()).getPageSize() + mOffset);
        } else if (isRefresh) {
            // An empty first page clears the list so the empty view shows; an empty later page
            // changes nothing.
            mOfflineAdapter.setNewData(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class tears the view down.
        ButterKnife.unbind(this);
    }
}
