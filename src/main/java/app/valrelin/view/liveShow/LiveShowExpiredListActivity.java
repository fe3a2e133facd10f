/*
 * Shows a paged list of live tasks fetched from the history endpoint for the current guider, with
 * pull-to-refresh and scroll-to-load-more. initViews builds the list and calls autoRefresh, whose
 * listener runs loadData(true); the adapter's load-more listener runs loadData(false). loadData
 * turns the callback API into an Observable, binds it to the activity lifecycle with a loading
 * indicator, and passes the parsed response, or null on error, to showData. showData then
 * replaces, appends, clears, fails or ends the list. The page field is shared state between these
 * steps: refresh resets it and each successful response advances it.
 */
package app.valrelin.view.liveShow;

import android.support.annotation.Nullable;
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
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.liveShow.LiveShowHistoryResponse;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.decoration.DividerDecoration;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class LiveShowExpiredListActivity extends DgBaseActivity implements RequestView {
    @Bind(R.id.toolbar)
    Toolbar                mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView           mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout     mRefreshLayout;

    private ExpiredTaskAdapter expiredAdapter;

    /**
     * One-based number of the page the next request asks for. loadData(true) resets it to 1 and
     * each success adds one, so after pages 1 and 2 arrive it holds 3.
     */
    private int                page     = 1;
    /**
     * Sent as the request's page size and also handed to handleLoadMore, so the load-more decision
     * uses the same page length the server was asked for.
     */
    private int                pageSize = 10;

    @Override
    public void setupToolbar() {
        getToolbarHelper().setup(mToolbar, false);
    }

    @Override
    protected void initViews() {
        // Removes the window background drawable so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(null);
        setupToolbar();
        setToolbarTitle(mToolbar, "已作废的直播任务");

        initList();
        // autoRefresh fires the refresh listener installed in initList, so initList must run first
        // for this initial loadData(true) to happen.
        mRefreshLayout.autoRefresh();
    }

    private void initList(){
        // Pull-up loading on the refresh layout is switched off; paging is driven by the adapter's
        // load-more listener instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerDecoration(8, ContextCompat.getColor(mContext, R.color.background_color)));

        expiredAdapter = new ExpiredTaskAdapter(null);
        expiredAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView)emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.list_nodata);
        ((TextView)emptyView.findViewById(R.id.empty_view_tv)).setText("暂无数据");
        expiredAdapter.setEmptyView(emptyView);
        // The empty view stays hidden while the first request is in flight; showData switches it
        // on once any response or error arrives.
        expiredAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(expiredAdapter);
        expiredAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled while a page is being appended, so a pull cannot reset page
                // mid-request; showData turns it back on for both success and error.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        expiredAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveTaskBean liveTaskBean = expiredAdapter.getItem(position);
                AppNavigator.openH5Page(mContext, liveTaskBean.getLiveUrl(), false);
            }
        });
    }

    /**
     * With refresh true, page is set to 1 before the request; otherwise the current page value is
     * requested.
     */
    private void loadData(final boolean refresh){
        if(refresh){
            page = 1;
        }
        // Each subscription issues one API request and bridges its callback: a parsed response
        // becomes onNext followed by onCompleted, and an error code becomes onError with the code
        // as the message.
        Observable.unsafeCreate(new Observable.OnSubscribe<LiveShowHistoryResponse>() {
            @Override
            public void call(Subscriber<? super LiveShowHistoryResponse> subscriber) {
                fetchHistory(subscriber);
            }

            private void fetchHistory(final Subscriber<? super LiveShowHistoryResponse> subscriber) {
                ShopSupportApi.getInstance().getHistoryLiveList(AppConfig.getGuider().getGuiderId(), page, pageSize, 1, new ApiCallback(mContext,true){
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        LiveShowHistoryResponse response = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), LiveShowHistoryResponse.class);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                });
            }
        }).compose(RequestTransformers.<LiveShowHistoryResponse>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, (RequestView) mContext, false)).subscribe(new LoadingSubscriber<LiveShowHistoryResponse>((RequestView) mContext){
            @Override
            public void _onNext(LiveShowHistoryResponse liveShowHistoryResponse) {
                handleResponse(liveShowHistoryResponse);
            }

            // page is advanced only here, on success, so a failed load-more asks for the same page
            // when retried.
            public void handleResponse(LiveShowHistoryResponse response) {
                page++;

                showData(refresh,response);
            }

            @Override
            public void _onError(Throwable e) {
                // An error is passed on as a null response, which showData treats as a cleared
                // list on refresh or a failed load-more otherwise.
                showData(refresh, null);
            }
        });
    }

    /**
     * Runs after both success and error: it enables the empty view, re-enables the refresh that
     * load-more switched off, and stops the refresh spinner before choosing how to update the
     * list.
     */
    private void showData(boolean refresh, LiveShowHistoryResponse response){
        expiredAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // A null response or an empty list skips handleLoadMore; a load-more then fails or ends
        // below instead.
        if(response != null && !CollectionUtils.isEmpty(response.getLiveList())){
            if(refresh){
                // A refresh replaces the whole list; a load-more appends the new page to it.
                expiredAdapter.setNewData(response.getLiveList());
            }else {
                expiredAdapter.addData(response.getLiveList());
            }

            handleLoadMore(refresh, expiredAdapter, response.getTotal(), pageSize);
        }else if(refresh) {
            // A refresh with no items clears the list so the empty view shows; a refresh that
            // errored also ends here, because its response is null.
            expiredAdapter.setNewData(null);
        }else if(response == null) {
            // Only a load-more that errored reaches this branch, so the footer offers a retry of
            // the same page.
            expiredAdapter.loadMoreFail();
        }else {
            // A load-more that succeeded but returned no items marks the end of the data.
            expiredAdapter.loadMoreEnd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }



    /**
     * Binds each LiveTaskBean to the item_liveshow_expired layout: title, start time and a status
     * icon.
     */
    private class ExpiredTaskAdapter extends BaseQuickAdapter<LiveTaskBean, BaseViewHolder> {
        public ExpiredTaskAdapter(@Nullable List<LiveTaskBean> data) {
            super(R.layout.item_liveshow_expired, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveTaskBean item) {
            helper.setText(R.id.liveshow_expired_title_tv, item.getLiveTitle());
            // The start time is parsed with the first pattern and rewritten with the second, which
            // keeps month, day, hour and minute but drops the year.
            helper.setText(R.id.liveshow_expired_starttime_tv, StringUtils.convertDateFormat(item.getStartTime(),
                    "yyyy-MM-dd HH:mm", "MM月dd日 HH:mm"));

            ImageView statusIv = helper.getView(R.id.liveshow_expired_status_iv);
            // Only statuses 6 and 5 set an icon; any other status leaves the image view as it is.
            switch (item.getLiveStatus()){
                case 6:
                    // 已过期
                    statusIv.setImageResource(R.drawable.ic_yiguoqi);
                    break;
                case 5:
                    statusIv.setImageResource(R.drawable.ic_jujue);
                    break;
            }
        }
    }
}
