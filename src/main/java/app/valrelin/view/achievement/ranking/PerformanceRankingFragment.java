/*
 * Shows one ranking list: a header view, then a paged list of guides loaded through
 * RankingPresenter. Loads start from pull-to-refresh, from load-more, or from a range change
 * pushed by the activity. Each one calls loadData with the activity's current range code and this
 * fragment's rankingType. Results come back in onRankLoaded, which fills the header, informs the
 * activity, stores the bean for getRankBean and replaces or appends list rows. A range change on a
 * hidden page is deferred through pendingLoad until onFragmentVisible.
 */
package app.valrelin.view.achievement.ranking;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.achievement.AchievementRankBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.List;

public class PerformanceRankingFragment extends DgBaseMvpFragment implements RankingContract.RankingView {
    /**
     * Read from the arguments in initView; a value above 1 means the multi-store list, which shows
     * each guide's store.
     */
    private int rankingType;
    private RankingAdapter adapter;
    /**
     * Set when a range change arrives while this page is not current; it is cleared, and the load
     * runs, the next time the page becomes visible.
     */
    private boolean pendingLoad;
    private PerformanceRankingHeaderView headerView;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Set directly on the instance rather than through the arguments; used to read the range code
     * and to report results.
     */
    private RankingHeaderListener callback;

    @NonNull
    public MvpPresenter newPresenter() {
        return createPresenter();
    }

    public static PerformanceRankingFragment newInstance(int rankingType, @NonNull RankingHeaderListener callback) {
        PerformanceRankingFragment fragment = new PerformanceRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rankingType", rankingType);
        fragment.setArguments(bundle);
        fragment.setCallback(callback);
        return fragment;
    }

    public void setCallback(RankingHeaderListener callback) {
        this.callback = callback;
    }

    @NonNull
    public RankingPresenter createPresenter() {
        return new RankingPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void initView() {
        // Must run before initRecyclerView, which passes rankingType to the header view.
        rankingType = getArguments().getInt("rankingType");
        initRecyclerView();
    }

    @Override
    protected void finishRefresh() {
        // autoRefresh fires the refresh listener set in initRecyclerView, so this ends in
        // loadData(true).
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (pendingLoad) {
            pendingLoad = false;
            loadData(true);
        }
    }

    public void updateRange(String range, boolean immediately) {
        if (headerView != null) {
            headerView.setRangeText(range);
        }
        // While isFirstLoad is still true, only the header text changes and no request is sent.
        if (!isFirstLoad) {
            if (immediately) {
                loadData(true);
            } else {
                pendingLoad = true;
            }
        }
    }

    private AchievementRankBean rankBean;

    public AchievementRankBean getRankBean() {
        return rankBean;
    }

    private void initRecyclerView() {
        // Paging comes from the adapter's load-more listener, not from the refresh layout.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RankingAdapter(null);
        adapter.openLoadAnimation();
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyIv = (ImageView) view.findViewById(R.id.empty_view_iv);
        emptyIv.setImageResource(R.drawable.ic_wupaiming);
        TextView emptyTv = (TextView) view.findViewById(R.id.empty_view_tv);
        emptyTv.setText("暂无数据");

        adapter.setEmptyView(view);
        // The empty view is withheld until the first result arrives, so it does not show before
        // any data exists.
        adapter.isUseEmpty(false);

        // The header is set as the adapter's header view, so it stays above the rows; setPmsType
        // and setData update it.
        headerView = new PerformanceRankingHeaderView(context, rankingType, callback);
        adapter.setHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a page loads, so a refresh cannot start
                // during paging; onRankLoaded turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
    }


    /**
     * The range code is read from the activity at request time, so it always reflects the latest
     * popup choice.
     */
    private void loadData(boolean isRefresh) {
        ((RankingPresenter) getPresenter()).loadRanking(isRefresh, callback.getGuiderType(), rankingType);
    }


    @Override
    public void onRankLoaded(boolean isRefresh, AchievementRankBean rankBean) {
        this.rankBean = rankBean;
        if (rankBean != null) {
            headerView.setPmsType(rankBean.getPmsType());
        }
        // Any result, even null, ends the loading state: the empty view is allowed and the refresh
        // spinner stops.
        adapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // Only refreshes replace the header and update the activity's summary; load-more pages
        // leave both alone.
        if (isRefresh) {
            headerView.setData(rankBean);
            callback.onRankDataReady(rankBean);
        }

        // A null bean or an empty list clears the rows on refresh; on load-more it keeps the rows.
        // Either way the method returns before updateLoadMoreState.
        if (rankBean == null || CollectionUtils.isEmpty(rankBean.getGuiderRangeList())) {
            if (isRefresh) {
                adapter.setNewData(null);
            }
            return;
        }

        if (isRefresh) {
            adapter.setCurrentRange(rankBean.getCurrentRange());
            // When the current range reads as 0 through NumberUtils.toInt, the whole list is
            // shown. Otherwise the first entry is dropped, so a list of 10 shows its entries at
            // index 1 to 9.
            if (NumberUtils.toInt(rankBean.getCurrentRange())==0){
                adapter.setNewData(rankBean.getGuiderRangeList());
            } else {
                adapter.setNewData(rankBean.getGuiderRangeList().subList(1,rankBean.getGuiderRangeList().size()));
            }
        } else {
            adapter.addData(rankBean.getGuiderRangeList());
        }

        // The total and the presenter's page size are handed to the base class's
        // updateLoadMoreState, together with whether this was a refresh.
        updateLoadMoreState(isRefresh, adapter, rankBean.getTotal(), ((RankingPresenter) getPresenter()).getPageSize());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Binds one guide per row; currentRangeId starts at "0", is replaced on each refresh, and
     * decides whether ranks 2 and 3 get image icons.
     */
    private class RankingAdapter extends BaseQuickAdapter<AchievementRankBean.GuiderRankBean, BaseViewHolder> {
        //当前用户所在排名
        private String currentRangeId;

        public RankingAdapter(@Nullable List<AchievementRankBean.GuiderRankBean> data) {
            super(R.layout.item_performance_ranking, data);
            currentRangeId = "0";
        }

        public void setCurrentRange(String range) {
            currentRangeId = range;
        }

        @Override
        protected void convert(BaseViewHolder helper, AchievementRankBean.GuiderRankBean item) {
            ImageView rankingsIconIv = helper.getView(R.id.rankings_icon_iv);
            TextView rankingsTextTv = helper.getView(R.id.rankings_text_tv);
            // Rows with rank id "2" or "3" show the icon and hide the text, but only while
            // currentRangeId is not "0"; every other row, including rank "1", shows the rank id as
            // text.
            if ("2".equals(item.getRangeId()) && !"0".equals(currentRangeId)) {
                rankingsIconIv.setVisibility(View.VISIBLE);
                rankingsTextTv.setVisibility(View.GONE);
                rankingsIconIv.setImageResource(R.drawable.ic_no2);
            } else if ("3".equals(item.getRangeId()) && !"0".equals(currentRangeId)) {
                rankingsIconIv.setVisibility(View.VISIBLE);
                rankingsTextTv.setVisibility(View.GONE);
                rankingsIconIv.setImageResource(R.drawable.ic_no3);
            } else {
                rankingsIconIv.setVisibility(View.GONE);
                rankingsTextTv.setVisibility(View.VISIBLE);
                rankingsTextTv.setText(item.getRangeId());
            }

            ImageView guiderHeaderIv = helper.getView(R.id.guider_header_iv);
            ImageLoader2.getInstance().displayImage(item.getGuiderLogo(), R.drawable.img_default_guider, guiderHeaderIv);
            helper.setText(R.id.guider_name_tv,item.getGuiderName());
            TextView guiderStoreTv = helper.getView(R.id.guider_store_tv);
            // Store names show only on the multi-store list, where rankingType is a store count
            // above 1.
            if(rankingType>1){
                guiderStoreTv.setVisibility(View.VISIBLE);
                guiderStoreTv.setText(item.getStoreName());
            } else{
                guiderStoreTv.setVisibility(View.GONE);

            }
            helper.setText(R.id.guider_performance_tv, String.format("¥%s", item.getGuiderSaleMoney()));
        }
    }
}
