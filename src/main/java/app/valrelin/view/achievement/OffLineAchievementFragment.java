/*
 * Shows the current month's offline consumption records as a list with a summary header, sticky
 * date group titles and an empty view. initView fixes the month and year and wires the refresh
 * layout and adapter. loadInitialData starts a refresh, whose listener calls requestData, and that
 * asks OffLineAchievementPresenter for data. The presenter answers through showOffLineAchievements
 * or showError, which replace or extend the adapter's rows and re-enable pull-to-refresh. While a
 * load-more is running, pull-to-refresh is switched off so a reset and an append cannot be in
 * flight together.
 */
package app.valrelin.view.achievement;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.achievement.OffLineAchievementBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 线下业绩
 */

public class OffLineAchievementFragment extends DgBaseMvpFragment implements OffLineAchievementContract.OffLineAchievementView {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Sent as the page on every request and never changed, so only the isInitialize flag tells a
     * refresh from a load-more.
     */
    private final int firstPage = 1;
    private TextView totalText;
    private OffLineAchievementAdapter adapter;
    /**
     * month and year are the query period, set once in initDate and read by every requestData, so
     * a fragment kept open past a month change still asks for the month it started in.
     */
    public int month;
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

    public static OffLineAchievementFragment newInstance() {
        return new OffLineAchievementFragment();
    }

    @NonNull
    public OffLineAchievementPresenter newPresenter() {
        return new OffLineAchievementPresenter(mContext);
    }

    @Override
    protected void initView() {
        initDate();
        initRecyclerView();
    }

    @Override
    protected void loadInitialData() {
        // autoRefresh fires the OnRefreshListener set in initRecyclerView, so the first load takes
        // the same path as a manual pull.
        mRefreshLayout.autoRefresh();
    }


    /**
     * Must run before the first requestData, which initView ensures by calling it before
     * initRecyclerView. Calendar.MONTH counts from 0, so the sixth month reads 5 and is stored as
     * 6.
     */
    public void initDate() {
        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR) + "";
    }


    private void initRecyclerView() {
        // Paging is driven by the adapter's load-more listener below, so the refresh layout's own
        // load-more stays off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                requestData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OffLineAchievementAdapter(mContext, R.layout.item_offline_achievement_detail);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_perfermance_list, null);
        totalText = headView.findViewById(R.id.tv_total);
        // totalText is kept from this header so showOffLineAchievements can update the summary
        // line directly.
        adapter.addHeaderView(headView);
        // With false, an empty list shows only the empty view and not the summary header.
        adapter.setHeaderAndEmpty(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) view.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_performance);
        ((TextView) view.findViewById(R.id.empty_view_tv)).setText("还没有任何业绩哟~");
        adapter.setEmptyView(view);
        // The empty view stays hidden until a response arrives, so the list does not read "no
        // records yet" while the first load is running; showOffLineAchievements switches it on.
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // Rows are grouped by the date text from getTopFloatStr, run through formatDate;
        // setHeaderCount(1) matches the one summary header added to the adapter.
        com.gavin.com.library.StickyDecoration itemDecoration = com.gavin.com.library.StickyDecoration.Builder.init(new com.gavin.com.library.listener.GroupListener() {
            @Override
            public String getGroupName(int position) {
                // Positions past the current data, an empty list or a null row give an empty group
                // name instead of an index error.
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
                // Refresh stays disabled until showOffLineAchievements or showError turns it back
                // on, so a pull cannot reset the list while a page is being appended.
                mRefreshLayout.setEnableRefresh(false);
                requestData(false);
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the fragment's adapter field, since the callback parameter of the same name
                // shadows it; the record's type and id are what AchievementDetailActivity
                // receives.
                OffLineAchievementBean.StoreOrderBean bean = OffLineAchievementFragment.this.adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), AchievementDetailActivity.class);
                intent.putExtra(AchievementDetailActivity.EXTRA_ACHIEVEMENT_TYPE, bean.getArchievementType());
                intent.putExtra(AchievementDetailActivity.EXTRA_ACHIEVEMENT_ID, bean.getRecordId());
                startActivity(intent);
            }
        });
    }


    /**
     * The page argument is always "1" and month goes as text, e.g. 6 becomes "6"; isInitialize is
     * what tells the presenter a reset from an append.
     */
    public void requestData(boolean isInitialize) {
        ((OffLineAchievementPresenter) getPresenter()).loadOffLineAchievements(isInitialize, firstPage + "", year, month + "");
    }

    /**
     * Shows one page of offline results. resetListView decides between replacing and appending;
     * the header total is shown only when the total count is non-zero and the amount string is not
     * empty. A null response is handled as an error.
     */
    @Override
    public void showOffLineAchievements(boolean resetListView, OffLineAchievementBean offLineAchievementBean) {
        if (offLineAchievementBean == null) {
            showError(null);
            return;
        }
        // Both conditions must hold; a zero total or an empty amount hides the line instead of
        // showing a zero summary.
        if (offLineAchievementBean.getTotal() != 0 && StringUtils.isNotEmpty(offLineAchievementBean.getTotalOutlineAmount())) {
            // Pads to two decimals, e.g. an amount string "12.5" is shown as ¥12.50.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            totalText.setText(String.format("本月有%d笔线下消费记录，总共消费金额¥%s", offLineAchievementBean.getTotal(), decimalFormat.format(NumberUtils.toDouble(offLineAchievementBean.getTotalOutlineAmount()))));
            totalText.setVisibility(View.VISIBLE);
        } else {
            totalText.setVisibility(View.GONE);
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From the first response on, an empty result shows the empty view.
        adapter.isUseEmpty(true);
        if (resetListView) {
            adapter.setNewData(offLineAchievementBean.getStoreOrderList());
        } else {
            adapter.addData(offLineAchievementBean.getStoreOrderList());
        }
        // The base fragment's updateLoadMoreState gets whether this was a reset, the record total
        // and the presenter's page size to set the adapter's load-more state.
        updateLoadMoreState(resetListView, adapter, offLineAchievementBean.getTotal(), ((OffLineAchievementPresenter) getPresenter()).getPageSize());
    }

    /**
     * The error text is not shown; the refresh layout is reset so it does not stay busy, and a
     * failed load-more ends, so it can be retried.
     */
    @Override
    public void showError(String errorMsg) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A failed refresh leaves the rows already shown in place.
        adapter.loadMoreFail();
    }

    /**
     * Builds group titles from a date string: characters 5–6 become the month and 8–9 the day, so
     * text laid out as yyyy-MM-dd gives MM月dd日. Empty input gives an empty title, and anything
     * shorter than ten characters comes back unchanged, which also keeps the substring calls in
     * range.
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
