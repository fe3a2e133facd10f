/*
 * Lists the current month's online order results with a summary header, date-grouped sticky titles
 * and an empty view. initView records the month and year and sets up the refresh layout, adapter
 * and listeners. loadInitialData triggers a refresh, the refresh listener calls requestData, and
 * OnlineAchievementPresenter answers through showOnLineAchievements or showError. A load-more
 * turns pull-to-refresh off until one of those callbacks turns it back on, so a reset and an
 * append never run at the same time.
 */
package app.valrelin.view.achievement;

import android.content.Intent;
import android.graphics.Color;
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
import app.valrelin.model.javabean.achievement.OnLineAchievementBean;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.view.commission.ArchieveCommissionDetailActivity;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 线上业绩
 */

public class OnLineAchievementFragment extends DgBaseMvpFragment implements OnLineAchievementContract.OnLineAchievementView {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Never read in the code shown here; requestData passes the literal 1 as its last argument.
     */
    private final int firstPage = 1;
    private OrderAchievementAdapter adapter;
    /**
     * month and year fix the queried period once in initDate; every later request reuses them.
     */
    public int month;
    private TextView totalText;
    public String year;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_achievement_list;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    public static OnLineAchievementFragment newInstance() {
        return new OnLineAchievementFragment();
    }

    @Override
    protected void loadInitialData() {
        // autoRefresh runs the OnRefreshListener registered in initRecyclerView, so the first
        // request is an initializing one.
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    public OnlineAchievementPresenter newPresenter() {
        return new OnlineAchievementPresenter(mContext);
    }

    @Override
    protected void initView() {
        initDate();
        initRecyclerView();
    }

    /**
     * Calendar.MONTH is zero-based, so 1 is added; e.g. the first month reads 0 and is stored as
     * 1.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR) + "";
    }

    private void initRecyclerView() {
        // The adapter's load-more listener does the paging, so the refresh layout's own load-more
        // is disabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                requestData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderAchievementAdapter(mContext, R.layout.item_online_achievement_detail);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) view.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_performance);
        ((TextView) view.findViewById(R.id.empty_view_tv)).setText("还没有任何业绩哟~");
        adapter.setEmptyView(view);
        // Kept off until showOnLineAchievements turns it on, so no "no results yet" view appears
        // during the first load.
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_perfermance_list, null);
        totalText = headView.findViewById(R.id.tv_total);
        adapter.addHeaderView(headView);
        // With false, an empty list shows the empty view without the summary header.
        adapter.setHeaderAndEmpty(false);

        // Group titles come from each order's getTopFloatStr via formatDate; setHeaderCount(1)
        // accounts for the one header view added above.
        com.gavin.com.library.StickyDecoration itemDecoration = com.gavin.com.library.StickyDecoration.Builder.init(new com.gavin.com.library.listener.GroupListener() {
            @Override
            public String getGroupName(int position) {
                // Out-of-range positions, an empty list or a null item give an empty title rather
                // than an index error.
                if (CollectionUtils.isNotEmpty(adapter.getData()) && position < adapter.getData().size() && adapter.getData().get(position) != null) {
                    return formatDate(adapter.getData().get(position).getTopFloatStr());
                }
                return "";
            }
        }).setHeaderCount(1).setGroupBackground(Color.parseColor("#f4f4f4")).setGroupTextColor(Color.parseColor("#999999")).setGroupTextSize(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12.0f)).setGroupHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30.0f)).setTextSideMargin(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(15.0f)).build();
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off until the page result or error arrives, so a reset cannot
                // overlap this append.
                mRefreshLayout.setEnableRefresh(false);
                requestData(false);
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, ArchieveCommissionDetailActivity.class);
                Bundle bundle = new Bundle();
                // The adapter's item is cast to Serializable and stored under "orderBean";
                // orderDetailType 1 is passed with it to ArchieveCommissionDetailActivity.
                bundle.putSerializable("orderBean", (Serializable) OnLineAchievementFragment.this.adapter.getItem(position));
                intent.putExtra("orderDetailType", 1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * month is sent as an int and year as text, with a last argument of 1 on every call; only
     * isInitialize differs between refresh and load-more.
     */
    public void requestData(boolean isInitialize) {
        ((OnlineAchievementPresenter) getPresenter()).loadAchievement(isInitialize, month, year, 1);
    }

    /**
     * A null response is handled as an error. The header total is shown only when both the count
     * and the amount are present.
     */
    @Override
    public void showOnLineAchievements(boolean resetListView, OnLineAchievementBean onLineAchievementBean) {
        if (onLineAchievementBean == null) {
            showError(null);
            return;
        }
        if (onLineAchievementBean.getTotal() != 0 && StringUtils.isNotEmpty(onLineAchievementBean.getTotalOnlineAmount())) {
            // Two fixed decimals, e.g. an amount string "8" is shown as ¥8.00.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            totalText.setText(String.format("本月有%d笔业绩记录，总共获得业绩 ¥%s", onLineAchievementBean.getTotal(), decimalFormat.format(NumberUtils.toDouble(onLineAchievementBean.getTotalOnlineAmount()))));
            totalText.setVisibility(View.VISIBLE);
        } else {
            totalText.setVisibility(View.GONE);
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From here on an empty result shows the empty view.
        adapter.isUseEmpty(true);
        if (resetListView) {
            adapter.setNewData(onLineAchievementBean.getOrderList());
        } else {
            adapter.addData(onLineAchievementBean.getOrderList());
        }
        // updateLoadMoreState in the base fragment gets the reset flag, the record total and the
        // presenter's page size to set the load-more state.
        updateLoadMoreState(resetListView, adapter, onLineAchievementBean.getTotal(), ((OnlineAchievementPresenter) getPresenter()).getPageSize());
    }

    /**
     * The error text is not shown; the refresh layout state is reset and a failed load-more
     * ends, so it can be retried.
     */
    @Override
    public void showError(String errorMsg) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // On a failed refresh the current rows stay on screen.
        adapter.loadMoreFail();
    }

    /**
     * Makes the group title from a date string: indexes 5–6 give the month and 8–9 the day, so
     * yyyy-MM-dd text turns into MM月dd日. Empty input gives "", and strings shorter than ten
     * characters are returned as they are, which keeps substring within bounds.
     */
    private String formatDate(String date) {
        if (StringUtils.isEmpty(date)) {
            return "";
        }
        if (date.length() < 10) {
            return date;
        }
        String month = date.substring(5, 7) + "月";
        String day = date.substring(8, 10) + "日";
        return month.concat(day);
    }
}
