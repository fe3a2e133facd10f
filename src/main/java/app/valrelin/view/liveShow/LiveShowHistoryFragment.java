/*
 * Lists past live tasks in a fragment that gets its data from a LiveShowPresenter instead of
 * calling the API itself. The first load, pull-to-refresh and load-more all call the presenter's
 * loadHistory, with true for a fresh first page and false for the next page. The presenter answers
 * through the view callbacks showHistory and finishRefresh, which update the adapter, the divider
 * visibility, the empty view and the load-more state. Tapping an item's picture shows a toast, and
 * tapping its relevance area opens LiveShowRelevanceActivity with that item's liveId.
 */
package app.valrelin.view.liveShow;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.liveShow.LiveShowHistoryResponse;
import app.valrelin.model.javabean.liveShow.LiveShowTaskRespose;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

public class LiveShowHistoryFragment extends DgBaseMvpFragment implements LiveShowTaskContract.LiveShowTaskView {

    @Bind(R.id.rcv_live)
    RecyclerView rcvLive;
    @Bind(R.id.srl_live)
    SmartRefreshLayout srlLive;
    @Bind(R.id.view_devide)
    View viewDevide;

    private LiveHistoryAdapter adapter;


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Every getPresenter() call below is cast to LiveShowPresenter, and that cast relies on
        // this method returning newPresenter's result.
        return  newPresenter();
    }

    @NonNull
    public LiveShowPresenter newPresenter() {
        return new LiveShowPresenter(this.getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liveshow_listview;
    }

    @Override
    protected void initView() {
        initLayout();
    }

    @Override
    protected void loadData() {
        ((LiveShowPresenter) getPresenter()).loadHistory(true);
    }

    public void initLayout(){
        setupListView();
    }

    private void setupListView() {
        // Pull-up loading on the refresh layout is off; the adapter's load-more listener handles
        // paging.
        srlLive.setEnableLoadMore(false);
        srlLive.setEnableAutoLoadMore(true);

        rcvLive.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new LiveHistoryAdapter();
        rcvLive.setAdapter(adapter);

        srlLive.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((LiveShowPresenter) getPresenter()).loadHistory(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((LiveShowPresenter) getPresenter()).loadHistory(false);
            }
        }, rcvLive);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read by position before the view ID is checked, so both branches
                // work on the same item.
                LiveTaskBean item = LiveShowHistoryFragment.this.adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.iv_live_history_pic:
                        showToast("暂不支持直播回放");
                        break;
                    case R.id.llyt_livehistory_relevance:
                        Intent intent = new Intent();
                        // LiveShowRelevanceActivity reads this extra with getIntExtra and falls
                        // back to 0 when it is absent.
                        intent.putExtra("liveId", item.getLiveId());
                        intent.setClass(LiveShowHistoryFragment.this.getActivity(), LiveShowRelevanceActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void showHistory(boolean isRefresh, LiveShowHistoryResponse response) {
        srlLive.finishRefresh();
        if(isRefresh){
            adapter.setNewData(response.getLiveList());
        }else {
            adapter.addData(response.getLiveList());
        }

        // Both the divider and the empty view follow the adapter's whole data after the replace or
        // append, not just the page that arrived.
        viewDevide.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
        if(CollectionUtils.isEmpty(adapter.getData())){
            showEmptyView();
        };

        // The page size comes from the presenter, so the load-more decision matches what
        // loadHistory requested.
        handleLoadMore(isRefresh, adapter, response.getTotal(), ((LiveShowPresenter) getPresenter()).getPageSize());
    }

    /**
     * This fragment does not show task lists, so the contract callback is left empty.
     */
    @Override
    public void showTasks(boolean isRefresh, LiveShowTaskRespose response) {

    }

    /**
     * Inflates a new empty view on each call and enables it; the adapter shows it only while its
     * data is empty.
     */
    private void showEmptyView(){
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        adapter.isUseEmpty(true);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void finishRefresh() {
        srlLive.finishRefresh();
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        showEmptyView();
    }
}
