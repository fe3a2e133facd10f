/*
 * Shows the donation ranking for one campaign: a paged list of ranked donors, plus a row with the
 * current user's rank and amount. initView sets up the toolbar and list, reads the campaign id,
 * and then triggers an automatic refresh. Both refresh and load-more go through loadData to
 * DonateRangePresenter. Results come back to showRange or showError. Pull-to-refresh is turned off
 * while a page is loading and turned back on in either callback.
 */
package app.valrelin.view.commission.donate;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.commission.donate.DonateRangeBean;
import app.valrelin.model.javabean.commission.donate.DonateRangeItemBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.ArrayList;

public class DonateRangeActivity extends DgBaseMvpActivity implements DonateRangeContract.DonateRangeView {


    /**
     * Intent extra key for the campaign id. It is the same string used by DonateHomeActivity.
     */
    public static String EXTRA_DONATE_ACTIVITY_ID = "donateActivityId";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.head_sort_tv)
    TextView mHeadSortTv;
    @Bind(R.id.head_name_tv)
    TextView mHeadNameTv;
    @Bind(R.id.head_amount_tv)
    TextView mHeadAmountTv;
    @Bind(R.id.head_icon_iv)
    ImageView mHeadIconIv;
    @Bind(R.id.head_layout)
    View mHeadLayout;
    @Bind(R.id.current_layout)
    View mCurrentLayout;
    @Bind(R.id.current_div)
    View mCurrentDiv;

    private DonateRangeAdapter adapter;
    private String donateActivityId;


    @Override
    public void setupActionBar() {
        getToolbarHelper().bindToolbar(toolbar, true);
    }

    @Override
    protected void initView() {
        setupActionBar();
        toolbar.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        setupToolbar(toolbar, "爱心排行");
        initViews();
        // The id is read before autoRefresh, because the refresh listener reads it through
        // loadData to request the first page.
        donateActivityId = getIntent().getStringExtra(EXTRA_DONATE_ACTIVITY_ID);
        mRefreshLayout.autoRefresh();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_donate_range;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public DonateRangePresenter newPresenter() {
        return new DonateRangePresenter(this);
    }

    private void initViews() {
        // The refresh layout's own load-more is turned off. Paging comes from the adapter's
        // load-more listener.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        adapter = new DonateRangeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.openLoadAnimation();
        adapter.setEmptyView(createEmptyView());
        // The empty view is kept hidden until a response arrives, so it is not flashed over the
        // initial empty list. Both callbacks switch it on.
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled while a page loads, so a pull cannot start a first-page
                // request in the middle of paging. showRange and showError turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
    }

    private void loadData(boolean isRefresh) {
        ((DonateRangePresenter) getPresenter()).loadRange(isRefresh, donateActivityId);
    }

    private View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.empty_image_article));
        TextView errorTip = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        errorTip.setText("暂无内容，先去其他地方逛逛吧~");
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));

        return emptyView;
    }

    @Override
    public void showRange(boolean isRefresh, DonateRangeBean bean) {
        // Runs on every result: refresh is re-enabled, the spinner stops, and from now on an empty
        // list shows the empty view.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        if (isRefresh) {
            // A refresh replaces the rows and a later page appends them. updateLoadMoreState then
            // compares the list with bean.getTotal() and the presenter's page size.
            adapter.setNewData(bean.getRangeList());
        } else {
            adapter.addData(bean.getRangeList());
        }
        updateLoadMoreState(isRefresh, adapter, bean.getTotal(), ((DonateRangePresenter) getPresenter()).getPageSize());
        // The head row is hidden whenever the adapter holds no rows, which also covers an empty
        // first page.
        mHeadLayout.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);

        DonateRangeItemBean currentUserRange = bean.getCurrentUserRange();
        // With no current-user entry, its row and divider are hidden, and the text and icon views
        // keep what they showed before.
        mCurrentLayout.setVisibility(null == currentUserRange ? View.GONE : View.VISIBLE);
        mCurrentDiv.setVisibility(null == currentUserRange ? View.GONE : View.VISIBLE);
        if (currentUserRange != null) {
            ImageLoader2.getInstance().displayImage(currentUserRange.getPicUrl(), mHeadIconIv);
            mHeadNameTv.setText(currentUserRange.getName());

            // A rank equal to "未上榜" shows "0" in the rank column and moves that text into the
            // amount column. Any other rank, such as "12", is shown with its amount.
            if ("未上榜".equals(currentUserRange.getRangeNum())) {
                mHeadSortTv.setText("0");
                mHeadAmountTv.setText("未上榜");
            } else {
                mHeadSortTv.setText(currentUserRange.getRangeNum());
                mHeadAmountTv.setText(currentUserRange.getAmount());
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // A failed page keeps the rows already loaded and only marks load-more as failed in the
        // adapter.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
            return;
        }
        // After a refresh error the list is cleared so the empty view shows instead of stale rows.
        adapter.setNewData(new ArrayList<>());
        // The list was just cleared, so this always hides the head row on a refresh error.
        mHeadLayout.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);


    }

}
