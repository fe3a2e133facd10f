/*
 * Shows the user's withdrawal records as a paged list, under a header that shows the cumulative
 * withdrawn amount. Pull-to-refresh and the adapter's load-more both go through loadData to
 * WithdrawLogPresenter.loadLog, and the presenter answers with showLogPage or onLoadFailed.
 * Starting a load-more turns refresh off, and both answers turn it back on, so the two loads do
 * not overlap. The empty view stays off until the first answer arrives, so the list is not shown
 * as empty while the first load is running.
 */
package app.valrelin.view.commission;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.commission.WithdrawDepositLogBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 提现记录页
 */
public class WithdrawDepositLogActivity extends DgBaseMvpActivity implements WithdrawLogContract.WithdrawLogView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private View emptyView;
    private WithdrawLogAdapter adapter;
    private View headerView;
    private TextView tvCumulativeWithdraw;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createWithdrawLogPresenter();
    }

    @NonNull
    public WithdrawLogPresenter createWithdrawLogPresenter() {
        return new WithdrawLogPresenter(this);
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().attach(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawdeposit;
    }

    @Override
    protected void initView() {
        initToolbar();
        setupToolbar(mToolbar, "\u63d0\u73b0\u8bb0\u5f55");

        initAdapter();

        mRefreshLayout.autoRefresh();
    }

    /**
     * 初始化adapter、refreshlayout
     */
    private void initAdapter() {
        // Paging comes from the adapter's load-more, not from the refresh layout's own footer.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        adapter = new WithdrawLogAdapter(R.layout.item_withdraw_deposit);

        // setHeaderAndEmpty keeps this header, with the cumulative amount, visible above the empty
        // view when there are no records.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_withdraw_deposit_head, null);
        tvCumulativeWithdraw = (TextView) headerView.findViewById(R.id.tv_cumulativeWithdraw);
        adapter.addHeaderView(headerView);
        adapter.setHeaderAndEmpty(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.openLoadAnimation();//默认为渐显效果,可选 SlideBottomIn、SlideLeftInAlphaIn等

        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.empty_image_article));
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("\u6682\u65e0\u63d0\u73b0\u8bb0\u5f55");
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setEmptyView(emptyView);
        // With the empty view off, the first auto-refresh does not show the empty message before
        // any data has come back.
        adapter.isUseEmpty(false);

        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is turned off while a later page loads, so a pull cannot reload page one
                // while that page is on the way; showLogPage and onLoadFailed turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 获取提现记录数据
     */
    private void loadData(boolean isReload) {
        // isReload true asks for the first page and replaces the list, false asks for the next
        // page and appends.
        WithdrawLogPresenter presenter = (WithdrawLogPresenter) getBoundPresenter();
        presenter.loadLog(isReload);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShopSupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        if (AppConfig.guider == null) {
            AppConfig.hasValidGuider();
        }
    }

    @Override
    public void showLogPage(boolean isReload, WithdrawDepositLogBean bean) {
        // Every answer ends the refresh spinner, turns refresh back on and turns on the empty
        // view.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        headerView.setVisibility(View.VISIBLE);

        //刷新列表头部提现总金额
        StringUtils.setTextSafely(tvCumulativeWithdraw, bean.getTotalWithDrawMoeny());

        // A non-empty page replaces the list on reload and is appended otherwise. handleLoadMore
        // then uses the parsed total and the presenter's page size to decide whether more pages
        // follow. An empty page ends paging.
        if (CollectionUtils.isNotEmpty(bean.getRecordList())) {
            if (isReload) {
                adapter.setNewData(bean.getRecordList());
            } else {
                adapter.addData(bean.getRecordList());
            }
            handleLoadMore(isReload, adapter, NumberUtils.parseNumber(bean.getTotal()),
                    ((WithdrawLogPresenter) getBoundPresenter()).getPageSize());
        } else {
            adapter.loadMoreEnd();//数据全部加载完毕
        }
    }

    @Override
    public void onLoadFailed() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        if (adapter.isLoading()) {
            // A failed later page keeps the loaded records and lets the footer offer a retry.
            adapter.loadMoreFail();
            return;
        }
        // A failed reload clears the list, so only the header and the empty view remain.
        adapter.setNewData(new ArrayList<>());
    }
}
