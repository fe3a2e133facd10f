/*
 * Shows a team sales ranking list under a header that summarises month, today and yesterday sales
 * and the team size. initView builds the list and then calls autoRefresh, whose listener asks
 * GuiderTeamPresenter for the first page; load-more requests further pages. Both requests carry
 * selectedMenuId, the period chosen in the header's picker. The presenter answers through
 * showGuiderTeam, which refills the header, replaces or appends rows and updates paging, or
 * through showFailure. The month tip text from each reply is kept in monthSalesTips for the
 * header's info dialog.
 */
package app.valrelin.view.achievement;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.achievement.GuiderTeamListBean;
import app.valrelin.model.javabean.achievement.TeamSalesMenuBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队销售额排行界面
 */
public class TeamSalesActivity extends DgBaseMvpActivity<GuiderTeamPresenter> implements GuiderTeamContract.GuiderTeamView{
    @Bind(R.id.srl_team_sales)
    SmartRefreshLayout srlTeamSales;
    @Bind(R.id.rcv_team_sales)
    RecyclerView rcvTeamSales;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private GuiderTeamSalesAdapter teamSalesAdapter;
    /**
     * Starts at "3", the first menu entry built below, and is sent with every refresh and
     * load-more so paging stays on the chosen period.
     */
    private String selectedMenuId = "3";
    private TextView tvHeadMonthSales,tvHeadTodaySales,tvHeadYesterdaySales,tvHeadTeamCount;
    /**
     * Stays null until the first reply; while it is empty, the month info dialog builds its own
     * text.
     */
    private String monthSalesTips;
    private TextView tvTeamRankTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_sales;
    }

    @Override
    protected void initView() {
        // initEvent runs after initToolbar, so its icon, colour and back handler are set last. The
        // list setup comes last because it starts loading at once.
        initToolbar();
        initEvent();
        initRefreshAndList();
    }

    private void initEvent() {
        toolbar.setNavigationIcon(R.drawable.ic_white_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefreshAndList() {
        srlTeamSales.setEnableAutoLoadMore(true);
        // Paging is driven by the adapter's load-more listener below, not by the refresh layout,
        // which only handles pull-to-refresh.
        srlTeamSales.setEnableLoadMore(false);
        rcvTeamSales.setLayoutManager(new LinearLayoutManager(this));
        View headView = getLayoutInflater().inflate(R.layout.layout_team_sales_head,null);
        assignHeadViews(headView);

        teamSalesAdapter = new GuiderTeamSalesAdapter();
        // Keeps the header shown together with the empty view when there are no rows.
        teamSalesAdapter.setHeaderAndEmpty(true);
        rcvTeamSales.setAdapter(teamSalesAdapter);
        teamSalesAdapter.addHeaderView(headView);
        srlTeamSales.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBoundPresenter().loadGuiderTeam(true, selectedMenuId);
            }
        });
        teamSalesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getBoundPresenter().loadGuiderTeam(false, selectedMenuId);
            }
        }, rcvTeamSales);

        // Triggers the refresh listener, so the first load takes the same path as a manual pull.
        srlTeamSales.autoRefresh();
    }

    private void assignHeadViews(View headView) {
        final TextView tvTeamListType = headView.findViewById(R.id.tv_team_list_type);
        headView.findViewById(R.id.view_team_sales).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openDistributionSalesData(TeamSalesActivity.this);
            }
        });
        LinearLayout llHeadTeamSalesMonth = headView.findViewById(R.id.ll_head_team_sales_month);
        LinearLayout llHeadTeamSalesCount = headView.findViewById(R.id.ll_head_team_sales_count);
        tvTeamRankTitle = headView.findViewById(R.id.tv_team_rank_title);
        tvHeadMonthSales = headView.findViewById(R.id.tv_head_team_sales_month);
        tvHeadTodaySales = headView.findViewById(R.id.tv_head_team_sales_today);
        tvHeadYesterdaySales = headView.findViewById(R.id.tv_head_team_sales_yesterday);
        tvHeadTeamCount = headView.findViewById(R.id.tv_head_team_sales_count);

        // An empty guider alias falls back to a default word in the title.
        tvTeamRankTitle.setText(String.format("直属%s销售额排名",StringUtils.isEmpty(AppConfig.getGuiderAlias(this)) ? "导购":AppConfig.getGuiderAlias(this)));

        final List<TeamSalesMenuBean> menuBeans = new ArrayList<>();
        // Builds entries with ids 3, 2 and 1 in that order. Ids 3 and 1 have their own labels and
        // 2 takes the remaining one, the same mapping the picker listener uses for the short
        // label.
        for(int i=3;i>0;i--){
            TeamSalesMenuBean bean = new TeamSalesMenuBean();
            bean.setMenuId(i+"");
            bean.setMenuName(i == 3 ? "本月销售额" : (i==1 ? "今日销售额" : "昨日销售额"));
            menuBeans.add(bean);
        }
        final TeamSalesMenuPicker picker = new TeamSalesMenuPicker(this,menuBeans);
        picker.setOnMenuSelectedListener(new TeamSalesMenuPicker.OnMenuSelectedListener() {
            @Override
            public void onMenuSelected(String menuId, String menuName) {
                selectedMenuId = menuId;
                tvTeamListType.setText(NumberUtils.toInt(menuId) == 3 ? "本月" :
                        (NumberUtils.toInt(menuId) == 1 ? "今日":"昨日"));
                // Any pick, even the current one, reloads with refresh set, so showGuiderTeam
                // replaces the rows.
                getBoundPresenter().loadGuiderTeam(true,selectedMenuId);
            }
        });
        tvTeamListType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.show();
            }
        });
        llHeadTeamSalesMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the server tip when one has arrived. Otherwise both placeholders get the
                // guider alias, or the default word when the alias is empty.
                showMessageDialog(StringUtils.isEmpty(monthSalesTips) ? String.format("显示%s以及所有直属%s的本月销售额",
                        StringUtils.isEmpty(AppConfig.getGuiderAlias(TeamSalesActivity.this)) ? "导购" :
                                AppConfig.getGuiderAlias(TeamSalesActivity.this),
                        !StringUtils.isEmpty(AppConfig.getGuiderAlias(TeamSalesActivity.this)) ? AppConfig.getGuiderAlias(TeamSalesActivity.this) : "导购")
                        : monthSalesTips);
            }
        });
        llHeadTeamSalesCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openInvitedStorekeeperRecord(TeamSalesActivity.this);
            }
        });

    }

    private void showMessageDialog(String message) {
        final TipDialog dialog = new TipDialog(this, TipDialog.TYPE_ALERT);
        dialog.setOkText("我知道了");
        dialog.setTitle(message);
        dialog.show();
        // Setting the listener after show is enough because a click can only come later. The
        // listener must dismiss the dialog, since TipDialog's ok button does not.
        dialog.setListener(new TipDialog.OnOkClickListener() {

            @Override
            public void onOkClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views after the base teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar,false);
    }

    @NonNull
    @Override
    public GuiderTeamPresenter createPresenter() {
        return new GuiderTeamPresenter(this);
    }

    @Override
    public void showGuiderTeam(boolean refresh, GuiderTeamListBean bean) {
        // Ends the refresh animation for load-more replies as well.
        srlTeamSales.finishRefresh();
        monthSalesTips = bean.getMonthSaleAmountTips();
        // Header values are rewritten from every reply, load-more pages included.
        StringUtils.setText(tvHeadMonthSales, bean.getMonthSaleAmount());
        StringUtils.setText(tvHeadTodaySales, bean.getTodaySaleAmount());
        StringUtils.setText(tvHeadYesterdaySales, bean.getYesterdaySaleAmount());
        StringUtils.setText(tvHeadTeamCount, "团队人数："+NumberUtils.toInt(bean.getTotal()));
        if(refresh){
            teamSalesAdapter.setNewData(bean.getTeamList());
        }else {
            teamSalesAdapter.addData(bean.getTeamList());
        }

        // handleLoadMore receives the total as an int, together with the presenter's page size, to
        // settle the adapter's load-more state.
        handleLoadMore(refresh,teamSalesAdapter,NumberUtils.toInt(bean.getTotal()),getBoundPresenter().getPageSize());
        // The empty view is set only when no rows remain after the update.
        if(CollectionUtils.isEmpty(teamSalesAdapter.getData())){
            showEmptyView();
        }
    }

    @Override
    public void showFailure() {
        srlTeamSales.finishRefresh();
        // Marks the pending load-more as failed. The adapter shows the empty view only while it
        // has no rows, so rows already loaded stay visible.
        teamSalesAdapter.loadMoreFail();
        showEmptyView();
    }

    private void showEmptyView() {
        // A fresh empty layout is inflated on each call, and isUseEmpty is turned on before the
        // layout is set.
        View emptyView = getLayoutInflater().inflate(R.layout.list_none,null);
        teamSalesAdapter.isUseEmpty(true);
        TextView tvNoneData = emptyView.findViewById(R.id.textNoneData);
        tvNoneData.setText("暂无排名，去别的地方逛逛吧!");
        teamSalesAdapter.setEmptyView(emptyView);
    }


}
