/*
 * Shows a customer's in-store order records as a paged list with pull-to-refresh. The guide and
 * customer ids go into the fragment arguments in newInstance, are read back in loadData, and are
 * then passed on every presenter request. The first load and each pull-to-refresh ask with refresh
 * set to true, and reaching the list end through the adapter asks with false. Results come back
 * through showOfflineOrders, which replaces or appends the rows, updates load-more state from the
 * total and the page size, and puts up an empty view when nothing is listed.
 */
package app.valrelin.view.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.order.OrderListBean;
import app.valrelin.model.javabean.order.OrderOfflineListBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

public class ConsumeOnStoreRecordFragment extends DgBaseMvpFragment implements OrderListWithOfflineContract.OrderListWithOfflineView {


    /**
     * Argument key for the guide id; the customer id uses the literal key "customerId", which
     * loadData must match.
     */
    private static final String GUIDER_ID_KEY = "GuiderId";

    @Bind(R.id.rcv_online_record)
    RecyclerView rcvOnStoreRecord;
    @Bind(R.id.srl_online_record)
    SmartRefreshLayout srlOnStoreRecord;


    private ShopRecordAdapter storeOrderAdapter;
    private int guiderId;
    private int customerId;



    /**
     * Returns an OrderListPresenter2, which every getPresenter cast in this class depends on.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();

    }

    public static ConsumeOnStoreRecordFragment newInstance(int guiderId,int customerId) {
        ConsumeOnStoreRecordFragment fragment = new ConsumeOnStoreRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(GUIDER_ID_KEY, guiderId);
        bundle.putInt("customerId", customerId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @NonNull
    public OrderListPresenter2 newPresenter() {
        return new OrderListPresenter2(getActivity());
    }




    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_orderlist;
    }

    @Override
    protected void initView() {
        setupRecyclerView();
    }

    @Override
    protected void loadData() {
        // Without arguments both ids keep their default of 0, and that is what the presenter
        // receives.
        if (getArguments() != null) {
            guiderId = getArguments().getInt(GUIDER_ID_KEY);
            customerId = getArguments().getInt("customerId");
        }
        ((OrderListPresenter2) getPresenter()).loadOfflineOrders(true, guiderId,customerId);
    }

    private void setupRecyclerView() {
        // Load-more on the refresh layout is off because paging is driven by the adapter's
        // load-more listener below; the layout itself only handles pull-to-refresh.
        srlOnStoreRecord.setEnableLoadMore(false);
        srlOnStoreRecord.setEnableAutoLoadMore(true);

        rcvOnStoreRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        storeOrderAdapter = new ShopRecordAdapter();
        rcvOnStoreRecord.setAdapter(storeOrderAdapter);

        srlOnStoreRecord.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((OrderListPresenter2) getPresenter()).loadOfflineOrders(true, guiderId,customerId);
            }
        });

        storeOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((OrderListPresenter2) getPresenter()).loadOfflineOrders(false, guiderId,customerId);
            }
        }, rcvOnStoreRecord);

    }

    @Override
    public void showOfflineOrders(boolean refresh, OrderOfflineListBean orderBean) {
        // The refresh indicator is stopped first so it ends for both fresh and appended results.
        srlOnStoreRecord.finishRefresh();
        if (refresh) {
            storeOrderAdapter.setNewData(orderBean.getStoreOrderList());
        } else {
            storeOrderAdapter.addData(orderBean.getStoreOrderList());
        }
        handleLoadMore(refresh, storeOrderAdapter, orderBean.getTotal(), ((OrderListPresenter2) getPresenter()).getPageSize());
        // Checked after the merge, so an empty later page does not blank a list that already has
        // rows.
        if(CollectionUtils.isEmpty(storeOrderAdapter.getData())){
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // Inflated with no parent because the adapter takes the view as its empty view; the text
        // says there are no consumption records yet.
        View emptyView = getLayoutInflater().inflate(R.layout.list_none, null);
        storeOrderAdapter.isUseEmpty(true);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.image_nogoods);
        imageView.setImageResource(R.drawable.empty_image_order);
        TextView textView = (TextView) emptyView.findViewById(R.id.textNoneData);
        textView.setText("暂无消费记录");
        storeOrderAdapter.setEmptyView(emptyView);
    }


    @Override
    public void onRefreshFinished() {
        srlOnStoreRecord.finishRefresh();
    }

    @Override
    public void showOrders(boolean refresh, OrderListBean ordersBean) {

    }


}
