/*
 * Lists past monthly performance records page by page. Pull-to-refresh reloads from page 1, and
 * the adapter's load-more fetches the next page. loadHistory requests the page in mPageIndex,
 * advances it only on success, and hands the result to showHistoryData. showHistoryData then
 * replaces or appends rows and sets the refresh and load-more states. Refresh is switched off
 * while a load-more runs and switched back on when any outcome arrives. Tapping a row's detail
 * icon opens one reused dialog, which onDestroy releases.
 */
package app.valrelin.view.achievement;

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
import app.valrelin.model.javabean.achievement.HistoryArchiveBean;
import app.valrelin.model.javabean.achievement.HistoryArchiveListBean;
import app.valrelin.view.decoration.DividerDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class HistoryPerformanceActivity extends DgBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private HistoryArchiveAdapter mAdapter;

    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh and incremented after each
     * successful response, so after two loaded pages it is 3.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Created on the first detail tap and reused for later taps.
     */
    private HistoryPreformanceDetailDialog mDetailDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void setupToolbar() {
        getStatusBarHelper().fitToolbar(mToolbar,false );
    }

    @Override
    protected void initContent() {
        getWindow().setBackgroundDrawable(null);
        setupToolbar();
        setToolbarTitle(mToolbar,"历史业绩");
        setupRecyclerView();

        // autoRefresh fires the refresh listener, which makes the first loadHistory(true) call. It
        // must follow setupRecyclerView, which registers that listener.
        mRefreshLayout.autoRefresh();
    }

    private void setupRecyclerView() {
        // The refresh layout's own load-more is off; paging comes from the adapter's load-more
        // listener instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadHistory(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerDecoration(10, ContextCompat.getColor(mContext, R.color.background_color)));

        mAdapter = new HistoryArchiveAdapter(null);
        mAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无内容,先去别的地方逛逛吧~");
        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first outcome, so the initial load is not shown as
        // empty; showHistoryData turns it on.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh stays off while a page loads, which keeps a refresh from
                // resetting mPageIndex during the request.
                mRefreshLayout.setEnableRefresh(false);
                loadHistory(false);
            }
        }, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HistoryArchiveBean archiveBean = mAdapter.getItem(position);

                if(view.getId() == R.id.detail_iv) {
                    showDetailDialog(archiveBean);
                }
            }
        });
    }

    private void showDetailDialog(HistoryArchiveBean archiveBean) {
        if(mDetailDialog == null) {
            mDetailDialog = new HistoryPreformanceDetailDialog(mContext);
        }
        mDetailDialog.showDetail(archiveBean);
     }

    /**
     * With refresh true it restarts from page 1 and replaces the list; with false it requests
     * mPageIndex and appends.
     */
    private void loadHistory(final boolean refresh) {
        if(refresh) {
            mPageIndex = 1;
        }
        Observable.unsafeCreate(new Observable.OnSubscribe<HistoryArchiveListBean>() {
            @Override
            public void call(Subscriber<? super HistoryArchiveListBean> subscriber) {
                subscribeHistory(subscriber);
            }

            public void subscribeHistory(final Subscriber<? super HistoryArchiveListBean> subscriber) {
                // mPageIndex is read when the Observable is subscribed, which happens immediately
                // below.
                ShopSupportApi.getInstance().getGuiderHistoryArchive(AppConfig.UserSession.getGuiderId(), mPageIndex, mPageSize, (VolleyResponseHandler) new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        HistoryArchiveListBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), HistoryArchiveListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<HistoryArchiveListBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
            .subscribe(new LoadingSubscriber((RequestView) mContext) {

                @Override
                public void _onNext(Object o) {
                    handleResult((HistoryArchiveListBean) o);
                }

                @Override
                public void _onError(Throwable e) {
                    // Any failure passes a null bean on, which clears the list on a refresh or
                    // marks load-more as failed.
                    showHistoryData(refresh, null);
                }

                public void handleResult(HistoryArchiveListBean bean) {
                    // Because the index advances only here, a failed load-more asks for the same
                    // page again.
                    mPageIndex++;
                    showHistoryData(refresh, bean);
                }
            });
    }

    /**
     * Ends the refresh and chooses the list state from four cases. Non-empty data is replaced or
     * appended, then the total and page size go to handleLoadMore. An empty refresh clears the
     * list and shows the empty view. A null bean during load-more marks it failed, and an empty
     * page during load-more ends paging.
     */
    private void showHistoryData(boolean refresh, HistoryArchiveListBean bean) {
        mAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (bean != null && !CollectionUtils.isEmpty(bean.getGuiderHistoryArchiveList())) {
            if(refresh) {
                mAdapter.setNewData(bean.getGuiderHistoryArchiveList());
            } else {
                mAdapter.addData(bean.getGuiderHistoryArchiveList());
            }
            handleLoadMore(refresh, mAdapter, bean.getTotal(), mPageSize);
        } else if(refresh){
            mAdapter.setNewData(null);
        } else if (bean == null) {
            mAdapter.loadMoreFail();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDetailDialog != null) {
            // release unbinds the dialog's views, and the field is cleared so a later tap would
            // build a new dialog.
            mDetailDialog.release();
            mDetailDialog = null;
        }
        ButterKnife.unbind(this);
    }

    private class HistoryArchiveAdapter extends BaseQuickAdapter<HistoryArchiveBean, BaseViewHolder> {

        public HistoryArchiveAdapter(@Nullable List<HistoryArchiveBean> data) {
            super(R.layout.item_history_preformater, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HistoryArchiveBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, HistoryArchiveBean bean) {
            holder.setText(R.id.year_tv, bean.getArchiveYear() + "年");
            holder.setText(R.id.month_tv, bean.getArchiveMoth() + "月");
            holder.setText(R.id.performance_rewards_tv, "业绩奖励：" + bean.getThisMothExcitationValue());
            holder.setText(R.id.my_performance_tv, "我的业绩：" + bean.getThisMothArchiveValue());

            // Registering the icon as a child click routes taps to the activity's
            // OnItemChildClickListener.
            holder.addOnClickListener(R.id.detail_iv);
        }
    }
}
