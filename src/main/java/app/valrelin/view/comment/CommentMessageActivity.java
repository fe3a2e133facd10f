/*
 * Shows the comment-and-like messages in a paged list and opens the related post when a message is
 * tapped. initView wires pull-to-refresh to a first-page load and the adapter's load-more to the
 * next page. Both go through the bound CommentPresenter, which calls back showComments or
 * showLoadError. The first successful first-page load also sends one mark-read request for the
 * guider. When that request answers, the screen sets RESULT_OK for the activity that started it.
 */
package app.valrelin.view.comment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.comment.CommentMessageListBean;
import app.valrelin.nav.AppNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

/**
 * 评论和赞的消息列表; 打开后把消息标为已读, 点一条消息进入该动态详情。
 */
public class CommentMessageActivity extends DgBaseMvpActivity implements CommentContract.CommentView {

    private Toolbar mToolbar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommentMessageAdapter adapter;
    /**
     * Guards markRead for this activity instance: it is set on the first refresh, so later pulls
     * to refresh never send the request again.
     */
    private boolean markedRead;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_message;
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setupToolbar(mToolbar, "消息");

        adapter = new CommentMessageAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The adapter drives paging, because the refresh layout's own load-more is turned off
        // below; only the pull-down and this listener start requests.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((CommentPresenter) getBoundPresenter()).loadComments(false);
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CommentMessageListBean.CommentPraise item = adapter.getItem(position);
                // getItem gives null for a position outside the data, so a stale tap does nothing.
                if (item != null) {
                    AppNavigator.openDynamicDetail(CommentMessageActivity.this, item.getDynamicId(), false, false, false);
                }
            }
        });
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((CommentPresenter) getBoundPresenter()).loadComments(true);
            }
        });
        ((CommentPresenter) getBoundPresenter()).loadComments(true);
    }

    @Override
    public void showComments(boolean isRefresh, CommentMessageListBean bean) {
        // Stops the pull-down spinner on every result, whether it came from a refresh or a next
        // page.
        mRefreshLayout.finishRefresh();
        // A refresh replaces the list even when it is empty, while a next page is appended only
        // when it has items.
        if (isRefresh) {
            adapter.setNewData(bean.getCommentPraiseList());
            markRead();
        } else if (CollectionUtils.isNotEmpty(bean.getCommentPraiseList())) {
            adapter.addData(bean.getCommentPraiseList());
        }
        // The total and the presenter's page size go to the base class's load-more handling,
        // together with whether this was a refresh.
        handleLoadMore(isRefresh, adapter, bean.getTotal(), ((CommentPresenter) getBoundPresenter()).getPageSize());
    }

    @Override
    public void showLoadError() {
        mRefreshLayout.finishRefresh();
        // Marks the adapter's load-more as failed so its footer leaves the loading state after an
        // error.
        adapter.loadMoreFail();
    }

    /**
     * 看过列表后未读的评论消息清零。
     */
    private void markRead() {
        if (markedRead) {
            return;
        }
        markedRead = true;
        // The guider id is sent as text. onError is empty, so a failed request leaves the result
        // unset; because markedRead is already true, this screen does not send it again.
        ShopSupportApi.getInstance().updateGuiderCommentMessage(String.valueOf(AppConfig.guider.getGuiderId()), new ApiCallback(this) {
            @Override
            public void onResult(JsonResponse jsonResponse) {
                setResult(RESULT_OK);
            }

            @Override
            public void onError(int statusCode) {
            }
        });
    }
}
