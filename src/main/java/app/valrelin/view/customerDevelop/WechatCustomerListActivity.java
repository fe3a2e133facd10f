/*
 * Lists customers who followed through the guider, loading pages of PAGE_SIZE straight from
 * ShopSupportApi without a presenter. The activity keeps pageIndex itself. A refresh resets it to
 * 1, each arrived page advances it, and every request asks for its current value. Pull-to-refresh
 * and the adapter's load-more both go through loadCustomers. showCustomers then replaces or
 * appends the list and updates the load-more state.
 */
package app.valrelin.view.customerDevelop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.WechatCustomerListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import app.valrelin.api.ShopSupportApi;

/**
 * 关注明细: customers who followed the official account through the guider, page by page.
 */
public class WechatCustomerListActivity extends DgBaseActivity {

    /**
     * Sent with every request and also given to updateLoadMoreState, so both use the same page
     * size.
     */
    private static final int PAGE_SIZE = 20;

    private Toolbar mToolbar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private FocusCustomerAdapter adapter;
    /**
     * The next page to request; pages count from 1.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview_grey;
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        getToolbarHelper().setupTitleBar(mToolbar, true);
        setToolbarTitle(mToolbar, "关注明细");
        // Paging is driven by the adapter's load-more listener, not the refresh layout's.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadCustomers(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FocusCustomerAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_member_empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText("暂无关注记录");
        adapter.setEmptyView(emptyView);
        // The empty view stays off until the first answer arrives, so the empty text does not
        // flash before loading.
        adapter.isUseEmpty(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCustomers(false);
            }
        }, mRecyclerView);
        // Fires the refresh listener, which makes the first request with pageIndex 1.
        mRefreshLayout.autoRefresh();
    }

    /**
     * The page index moves on only when a page arrived.
     */
    private void loadCustomers(final boolean refresh) {
        if (refresh) {
            // Reset before the request is built, so a refresh always fetches page 1. For example,
            // after three pages pageIndex is 4 and goes back to 1.
            pageIndex = 1;
        }
        ShopSupportApi.getInstance().getCustomerListByWechatPulic(AppConfig.getGuider().getGuiderId(), PAGE_SIZE, pageIndex, 0,
                new ApiCallback(this) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        WechatCustomerListBean bean = JsonUtils.getInstance().fromJson(response.getResult(), WechatCustomerListBean.class);
                        // Advanced only after parsing succeeds; for example, once page 1 arrives
                        // pageIndex is 2, which the next load-more requests.
                        pageIndex++;
                        showCustomers(refresh, bean);
                    }

                    @Override
                    public void onError(int statusCode) {
                        // The index is not touched here, so the next load-more asks for the same
                        // page again.
                        mRefreshLayout.finishRefresh();
                        adapter.isUseEmpty(true);
                        adapter.loadMoreFail();
                    }
                });
    }

    private void showCustomers(boolean refresh, WechatCustomerListBean bean) {
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // A null bean only ends the loading state; the list stays as it was.
        if (bean == null) {
            return;
        }
        // Refresh replaces the list, while load-more appends only a non-null list.
        if (refresh) {
            adapter.setNewData(bean.getCustomerList());
        } else if (bean.getCustomerList() != null) {
            adapter.addData(bean.getCustomerList());
        }
        updateLoadMoreState(refresh, adapter, bean.getTotal(), PAGE_SIZE);
    }
}
