/*
 * Lists the coupon send records in a pull-to-refresh list that loads further pages as the user
 * scrolls. VouchersRecordPresenter is asked with true for the first page, on open and on each
 * pull. It is asked with false for the next page when the adapter's load-more fires, and it
 * answers through showRecords or showError. A first page replaces the adapter's data and a later
 * page is appended. The total and the page size then go to the base class's load-more handling.
 */
package app.valrelin.view.coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.coupon.VouchersRecordListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

/**
 * The guider's coupon send records, page by page.
 */
public class IssueRecordActivity extends DgBaseMvpActivity implements VouchersRecordContract.VouchersRecordView {

    private Toolbar mToolbar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private VouchersRecordAdapter recordAdapter;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return new VouchersRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_record;
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setupToolbar(mToolbar, "发放记录");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the activity as its context.
        recordAdapter = new VouchersRecordAdapter(this);
        mRecyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((VouchersRecordPresenter) getPresenter()).loadRecords(false);
            }
        }, mRecyclerView);
        // Paging runs through the adapter's listener; the refresh layout only refreshes.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((VouchersRecordPresenter) getPresenter()).loadRecords(true);
            }
        });
        ((VouchersRecordPresenter) getPresenter()).loadRecords(true);
    }

    @Override
    public void showRecords(boolean refresh, VouchersRecordListBean recordList) {
        mRefreshLayout.finishRefresh();
        // A refresh replaces the rows even when it is empty; a next page is always appended.
        if (refresh) {
            recordAdapter.setNewData(recordList.getSendCouponRecordList());
        } else {
            recordAdapter.addData(recordList.getSendCouponRecordList());
        }
        updateLoadMoreState(refresh, recordAdapter, recordList.getTotal(),
                ((VouchersRecordPresenter) getPresenter()).getPageSize());
    }

    @Override
    public void showError() {
        // Both the pull spinner and the load-more footer leave their loading state, since either
        // kind of load may be the one that failed.
        mRefreshLayout.finishRefresh();
        recordAdapter.loadMoreFail();
    }
}
