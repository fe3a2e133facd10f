/*
 * Shows team performance: a header with month, today and yesterday sales and a ranking list for a
 * chosen period. initView builds the list, the header and its drop-down menu. loadInitialData,
 * pull-to-refresh and load-more all call requestData with the stored rangeType, while picking a
 * menu entry stores a new range and reloads. TeamAchievePresenter answers through showTeamList,
 * which rewrites the header figures only on a reset and otherwise appends rows, or through
 * showError, which shows the empty view and a zero income.
 */
package app.valrelin.view.achievement;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.achievement.TeamAchieveListBean;
import app.valrelin.view.customView.DropDownMenuView;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.text.DecimalFormat;

/**
 * 团队业绩 fragment
 */

public class TeamPerformanceFragment extends DgBaseMvpFragment implements TeamAchieveContract.TeamAchieveView {
    @Bind(R.id.rcv_team_performance)
    RecyclerView rcvTeamPerformance;
    @Bind(R.id.sl_team_performance)
    SmartRefreshLayout slTeamPerformance;

    private TextView incomeText, todayIncomeText, yesterdayIncomeText;
    private TeamPerformanceAdapter adapter;
    /**
     * Period index sent to the presenter, labelled 0 today, 1 yesterday and otherwise this month;
     * it starts at 2 and is replaced on each menu choice, so refresh and load-more repeat the last
     * choice.
     */
    private int rangeType = 2;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_preformance;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public TeamAchievePresenter newPresenter() {
        return new TeamAchievePresenter(getActivity());
    }

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected void loadInitialData() {
        requestData(true, rangeType + "");
    }

    private void initViews() {
        slTeamPerformance.setEnableAutoLoadMore(true);
        // Paging runs through the adapter's load-more listener, not the refresh layout.
        slTeamPerformance.setEnableLoadMore(false);
        rcvTeamPerformance.setLayoutManager(new LinearLayoutManager(getActivity()));
        View header = getLayoutInflater().inflate(R.layout.layout_team_performance_head, null);
        initHeader(header);
        adapter = new TeamPerformanceAdapter();
        rcvTeamPerformance.setAdapter(adapter);
        adapter.addHeaderView(header);
        // With true, the header with the income figures stays above the empty view when there are
        // no rows.
        adapter.setHeaderAndEmpty(true);
        slTeamPerformance.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                requestData(true, rangeType + "");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false, rangeType + "");
            }
        }, rcvTeamPerformance);
    }

    private void initHeader(View header) {
        incomeText = header.findViewById(R.id.tv_team_performance_income);
        TextView hintText = header.findViewById(R.id.tv_team_performance_hint);
        todayIncomeText = header.findViewById(R.id.tv_team_performance_today_income);
        yesterdayIncomeText = header.findViewById(R.id.tv_team_performance_yesterday_income);
        TextView teamListTypeText = header.findViewById(R.id.tv_team_list_type);
        DropDownMenuView dropDownMenu = header.findViewById(R.id.ddv_team);
        View divideView = header.findViewById(R.id.view_team_divide);
        // Menu entries are loaded before the listener is attached; the selected position is used
        // directly as the range index.
        dropDownMenu.loadDefaultData();
        dropDownMenu.setOnMenuSelectListener(new DropDownMenuView.OnMenuSelectListener() {
            @Override
            public void onMenuSelect(String title, int position) {
                rangeType = position;
                requestData(true, position + "");
                // Label mapping matches rangeType: 0 today, 1 yesterday, any other position this
                // month.
                teamListTypeText.setText(position == 0 ? "今日" : position == 1 ? "昨日" : "本月");
            }
        });
        hintText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDialog("所有直属销售员（含销售员服务的会员）付款即可获得团队业绩，退款成功将会在当月进行业绩的扣减，如果扣减业绩大于获得业绩，则团队业绩会为负数");
            }
        });

        teamListTypeText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownMenu.toggle(divideView);
            }
        });
    }

    private void showHintDialog(String hint) {
        // The dialog is final so the OK listener can dismiss it.
        final TipDialog dialog = new TipDialog(getActivity(), TipDialog.TYPE_ALERT);
        dialog.setOkText("我知道了");
        dialog.setTitle(hint);
        dialog.show();
        dialog.setListener(new TipDialog.OnOkClickListener() {
            @Override
            public void onOkClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The rangeType parameter hides the field; callers pass it as decimal text, e.g. 2 becomes
     * "2".
     */
    private void requestData(boolean isInitialize, String rangeType) {
        ((TeamAchievePresenter) getPresenter()).loadTeamAchieve(isInitialize, rangeType);
    }

    @Override
    public void showTeamList(boolean resetListView, TeamAchieveListBean teamAchieveListBean) {
        slTeamPerformance.finishRefresh();
        if (resetListView) {
            // Header figures change only on a reset; appended pages keep them. A blank month sale
            // shows 0.00, with ¥ at 23 and the amount at 35, both in dp as the true flag tells
            // SpanUtils.
            incomeText.setText(new SpanUtils().append("¥").setFontSize(23, true).append(StringUtils.isBlank(teamAchieveListBean.getMonthSale()) ? "0.00" : teamAchieveListBean.getMonthSale()).setFontSize(35, true).create());
            // Day and yesterday sales are joined to ¥ as they arrive, without the 0.00 fallback
            // used for the month.
            StringUtils.setText(todayIncomeText, "¥" + teamAchieveListBean.getDaySale());
            StringUtils.setText(yesterdayIncomeText, "¥" + teamAchieveListBean.getYesterdaySale());
            adapter.setNewData(teamAchieveListBean.getGuiderRangeList());
        } else {
            adapter.addData(teamAchieveListBean.getGuiderRangeList());
        }
        // The total comes as text and goes through NumberUtils.toInt before updateLoadMoreState
        // receives it with the presenter's page size.
        updateLoadMoreState(resetListView, adapter, NumberUtils.toInt(teamAchieveListBean.getTotal()), ((TeamAchievePresenter) getPresenter()).getPageSize());
        // The empty view is only installed once the adapter holds no rows after this page.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showEmptyList();
        }
    }

    /**
     * Inflates a new empty view on every call and enables it; reached after an empty result and
     * from showError.
     */
    private void showEmptyList() {
        View emptyView = getLayoutInflater().inflate(R.layout.list_none, null);
        adapter.isUseEmpty(true);
        ((TextView) emptyView.findViewById(R.id.textNoneData)).setText("暂无排名，去别的地方逛逛吧!");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showError() {
        slTeamPerformance.finishRefresh();
        adapter.loadMoreFail();
        showEmptyList();
        // The month income is reset to ¥0.00 in the same 23/35 dp sizes as showTeamList, so a
        // failed load does not leave an earlier figure on screen.
        incomeText.setText(new SpanUtils().append("¥").setFontSize(23, true).append("0.00").setFontSize(35, true).create());
    }
}
