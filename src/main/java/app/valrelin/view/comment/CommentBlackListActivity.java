/*
 * Shows the guider's comment blacklist as a paged list with a remove button on each row.
 * Pull-to-refresh reloads page 1, and the adapter's load-more fetches the next page; both go
 * through loadData and share pageIndex. A removal drops its row only after the server confirms it.
 */
package app.valrelin.view.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.List;

/**
 * 评论黑名单: 被禁止评论的顾客, 可逐个移出黑名单。
 */
public class CommentBlackListActivity extends DgBaseActivity {

    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout mRefreshLayout;
    private BlackListAdapter adapter;
    /**
     * The next page to fetch; a refresh resets it to 1, and each successful load advances it by
     * one.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_black_list;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, "评论黑名单");
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new BlackListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BlackCustomer item = adapter.getItem(position);
                if (item != null) {
                    removeFromBlackList(item);
                }
            }
        });
        // Paging is done by the adapter's load-more, so the refresh layout's own load-more is
        // turned off and it handles only pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // The first page is loaded as soon as the screen is built.
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        ShopSupportApi.getInstance().getCommentBlackList(pageIndex, PAGE_SIZE, new ApiCallback(this) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                mRefreshLayout.finishRefresh();
                // Advanced only on success. For example, after page 1 arrives pageIndex is 2, so
                // the next load-more asks for page 2; a failure leaves it unchanged, so the same
                // page is asked for again.
                pageIndex++;
                List<BlackCustomer> list = JsonUtils.getInstance().parseList(response.getString("commentBlackList"), BlackCustomer.class);
                if (refresh) {
                    // A refresh replaces all rows, even with a null list; a later page is appended
                    // only when it parsed to a list.
                    adapter.setNewData(list);
                } else if (list != null) {
                    adapter.addData(list);
                }
                // The refresh flag, the server total and the page size go to handleLoadMore in
                // DgBaseActivity.
                handleLoadMore(refresh, adapter, response.getTotal(), PAGE_SIZE);
            }

            @Override
            public void onError(int statusCode) {
                mRefreshLayout.finishRefresh();
                // A failed refresh also marks load-more as failed, since both paths share this
                // callback.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Type "0" 把顾客移出评论黑名单 (Type "1" 为加入)。
     */
    private void removeFromBlackList(final BlackCustomer customer) {
        ShopSupportApi.getInstance().submitCommentBlackListByCustomerId(AppConfig.guider.getGuiderId(), customer.customerId, "0", new ApiCallback(this) {
            @Override
            public void onResult(JsonResponse response) {
                // The row is looked up by the customer object when the reply arrives, not by the
                // tapped position, since rows may have moved in the meantime. If a refresh has
                // replaced the list, the object is not found and nothing is removed.
                int position = adapter.getData().indexOf(customer);
                if (position >= 0) {
                    adapter.remove(position);
                }
                showToast("已移出黑名单");
            }

            // A failed removal leaves the row in place.
            @Override
            public void onError(int statusCode) {
            }
        });
    }

    static class BlackCustomer {
        /**
         * Filled from the commentBlackList JSON by parseList; customerId is the value the removal
         * sends.
         */
        String customerId;
        String customerName;
        String customerLogo;
    }

    static class BlackListAdapter extends BaseQuickAdapter<BlackCustomer, BaseViewHolder> {

        BlackListAdapter() {
            super(R.layout.item_comment_black_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlackCustomer item) {
            helper.setText(R.id.black_list_name_tv, item.customerName);
            ImageLoader2.getInstance().loadImage(item.customerLogo, R.drawable.img_default_customer, helper.getView(R.id.black_list_avatar_iv));
            // Registers the remove button so its taps reach the item-child listener set in
            // initView.
            helper.addOnClickListener(R.id.black_list_remove_tv);
        }
    }
}
