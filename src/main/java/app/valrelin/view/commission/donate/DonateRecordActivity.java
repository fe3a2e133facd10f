/*
 * Shows the user's donation records as a paged list with a total amount, and switches to an empty
 * layout when no records are held. The automatic first refresh and pull-to-refresh call
 * requestData(true), and the adapter's load-more calls requestData(false); both go through
 * DonateRecordPresenter. Results arrive through showRecords or showError. Both re-enable
 * pull-to-refresh, which load-more turns off while a page is in flight, and both may call
 * showEmptyTip to pick the visible layout and refit the status bar. The donateActivityId returned
 * with each result is kept so the empty-state link and its click lead to that donation activity.
 */
package app.valrelin.view.commission.donate;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.commission.donate.DonateRecordBean;
import app.valrelin.model.javabean.commission.donate.DonateRecordItemBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class DonateRecordActivity extends DgBaseMvpActivity implements DonateRecordContract.DonateRecordView {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.total_donate_amount_tv)
    TextView totalDonateAmountTv;
    @Bind(R.id.empty_layout)
    View mEmptyLayout;
    @Bind(R.id.main_layout)
    View mainLayout;
    @Bind(R.id.empty_view_tv)
    TextView mEmptyViewTv;
    @Bind(R.id.empty_content_layout)
    View mEmptyContentLayout;

    private DonateRecordAdapter adapter;
    /**
     * Number of 66dp rows needed to fill the refresh layout, rounded up. It stays 0.0 until the
     * post in initViews runs after layout.
     */
    private double visiblePageCount;

    /**
     * True while the empty layout is shown. initStatusBar reads it, so showEmptyTip must set it
     * before refitting the status bar.
     */
    private boolean isEmptyState = false;

    private String donateActivityId;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * requestData and showRecords cast getPresenter() to DonateRecordPresenter, so createPresenter
     * must keep returning this type.
     */
    @NonNull
    public DonateRecordPresenter buildPresenter() {
        return new DonateRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_donate_record;
    }

    @Override
    public void initStatusBar() {
        // Fits the status bar against whichever root layout is currently visible.
        getStatusBarHelper().fitStatusBar(isEmptyState ? mEmptyLayout : mainLayout, isEmptyState);
    }

    @Override
    protected void initData() {
        initViews();
        // Starts the first load through the refresh listener, so the first request goes through
        // requestData(true).
        mRefreshLayout.autoRefresh();
    }

    private void initViews() {
        // Paging is done by the adapter's load-more footer, so the refresh layout is left with
        // pull-to-refresh only.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        adapter = new DonateRecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a page loads so a refresh cannot overlap it;
                // showRecords and showError turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                requestData(false);
            }
        }, mRecyclerView);

        // Posted so it runs after layout, when getHeight no longer returns 0. Example: a 1320px
        // layout with 66dp rows at density 3 (198px each) gives ceil(6.67) = 7.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int pageHeight = mRefreshLayout.getHeight();
                int recordHeight = SizeUtils.dp2px(66.0F);
                visiblePageCount = Math.ceil(1.0 * pageHeight / recordHeight);
            }
        });
    }

    private void showEmptyTip(String donateActivityId, boolean show) {
        // With no activity id the tip is plain and disabled, so it takes no taps and onViewClick
        // never opens the donate home without an id.
        if (StringUtils.isEmpty(donateActivityId)) {
            mEmptyViewTv.setText(new SpanUtils().append("还未参与公益捐赠").create());
            mEmptyViewTv.setEnabled(false);
        } else {
            mEmptyViewTv.setEnabled(true);
            mEmptyViewTv.setText(new SpanUtils().append("还未参与公益捐赠，").append("马上前往>").setForegroundColor(ResourceUtils.getColor(R.color.color_23B4F3)).setUnderline().create());
        }

        // show only decides which root layout is visible; the tip text above is set either way.
        isEmptyState = show;
        initStatusBar();
        mainLayout.setVisibility(isEmptyState ? View.GONE : View.VISIBLE);
        mEmptyLayout.setVisibility(isEmptyState ? View.VISIBLE : View.GONE);
        mEmptyContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The flag is true from pull-to-refresh and false from load-more, and is passed straight on to
     * the presenter.
     */
    private void requestData(boolean updateDonateAmount) {
        ((DonateRecordPresenter) super.getPresenter()).loadRecords(updateDonateAmount);
    }

    @Override
    public void showRecords(boolean isRefresh, DonateRecordBean donateRecordBean) {
        // Refresh is re-enabled here because load-more disabled it, and finishRefresh ends the
        // pull-to-refresh animation.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // 更新总捐赠金额
        StringUtils.setText(totalDonateAmountTv, donateRecordBean.getTotalDonateAmount());

        // 更新数据和页码
        if (isRefresh) {
            adapter.setNewData(donateRecordBean.getDonateRecordList());
        } else {
            adapter.addData(donateRecordBean.getDonateRecordList());
        }

        // Hands the adapter, the server's total and the presenter's page size to the shared
        // updateLoadMoreState helper.
        updateLoadMoreState(isRefresh, adapter, donateRecordBean.getTotal(), ((DonateRecordPresenter) super.getPresenter()).getPageSize());

        // 更新状态
        donateActivityId = donateRecordBean.getDonateActivityId();

        // The empty check uses everything the adapter holds, not just this page, so an empty later
        // page keeps the list visible.
        List<DonateRecordItemBean> donateRecordList = adapter.getData();
        showEmptyTip(donateActivityId, CollectionUtils.isEmpty(donateRecordList));

        // 记录占满一屏时去掉列表底部边距
        if (isRefresh && donateRecordList.size() >= visiblePageCount) {
            // Example: with visiblePageCount 7, a refresh that returns 7 or more records drops the
            // bottom margin, and nothing in this class sets it back. Before the height is
            // measured, visiblePageCount is 0, so any refresh qualifies, even an empty one.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
            if (params != null) {
                params.bottomMargin = 0;
                mRefreshLayout.requestLayout();
            }
        }
    }

    @Override
    public void showError(String error) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A failed load-more keeps the loaded rows and only marks the footer as failed; only a
        // failed refresh reaches the code below.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
            return;
        }
        // After a refresh error the list is cleared and the empty layout is shown.
        adapter.setNewData(new ArrayList<DonateRecordItemBean>());
        // donateActivityId still holds the value from the last successful result, or null if none
        // has arrived yet, which gives the disabled plain tip.
        showEmptyTip(donateActivityId, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this activity's outstanding ShopSupportApi requests after the base teardown.
        ShopSupportApi.getInstance().cancelRequest(this);
    }

    @OnClick({R.id.empty_iv_left, R.id.main_left_iv, R.id.empty_view_tv})
    public void onViewClick(View view) {
        // empty_view_tv opens the donate home for the stored activity id, and both left icons go
        // back.
        switch (view.getId()) {
            case R.id.empty_view_tv:
                AppNavigator.openDonateHome(this, donateActivityId);
                break;
            case R.id.empty_iv_left:
            case R.id.main_left_iv:
                goBack();
                break;
            default:
                break;
        }
    }
}
