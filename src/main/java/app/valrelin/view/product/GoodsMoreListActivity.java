/*
 * Shows the items of one product module in a two-column grid, paging through them via the
 * presenter. The module id comes from the launching intent. Pull-to-refresh reloads from the first
 * page, while the adapter's load-more fetches the next page with refresh disabled. showGoods and
 * showError are the presenter's callbacks; both end a refresh and turn refresh back on. Tapping a
 * cell opens the item's page, and tapping its share icon shares the item.
 */
package app.valrelin.view.product;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.customized.GoodsBeanResponse;
import app.valrelin.model.javabean.customized.HomeGoodsModulesBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.decoration.LoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 商品列表Activity
 */
public class GoodsMoreListActivity extends DgBaseMvpActivity<GoodsMoreListPresenter>
        implements GoodsMoreListContract.GoodsListView {

    /**
     * Intent key the launcher must set; its value is passed unchanged to every page request.
     */
    public static final String EXTRA_MODULAR_ID = "modularId";

    GoodsListAdapter goodsAdapter;//商品列表适配器

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recycle_view)
    RecyclerView recyclerView;

    private String modularId;

    @NonNull
    @Override
    public GoodsMoreListPresenter createPresenter() {
        return new GoodsMoreListPresenter(this);
    }

    @Override
    protected void initView() {
        // The id is read before initRecyclerView because the refresh started there calls loadGoods
        // with this field.
        modularId = getIntent().getStringExtra(EXTRA_MODULAR_ID);

        setupToolbar();
        setToolbarTitle(mToolbar, "商品列表");
        initRecyclerView();
    }

    @Override
    public void setupToolbar() {
        getStatusBarHelper().applyToToolbar(mToolbar, false);
    }

    private void initRecyclerView() {
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGoods(true);
            }
        });
        // The layout's own load-more stays off; paging instead runs through the adapter's
        // RequestLoadMoreListener registered below.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);

        // Span count 2 matches the adapter's half-screen image size and its even/odd and first-row
        // divider rules.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        goodsAdapter = new GoodsListAdapter(this);

        goodsAdapter.openLoadAnimation();//动画效果
        goodsAdapter.setLoadMoreView(new LoadMoreView());

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(goodsAdapter);

        //emptyView
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_liveshow_default, null);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyTv.setText("暂无商品");
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyIv.setImageResource(R.drawable.empty_image_product_list);
        goodsAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response arrives; showGoods switches it on
        // so an empty result shows "暂无商品".
        goodsAdapter.isUseEmpty(false); //数据返回前不显示空视图

        // The share icon is the only child view the adapter registers, so every child click here
        // is a share of that position's item.
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsModulesBean.ModularData data = goodsAdapter.getData().get(position);
                ShareHelper.shareGoods(GoodsMoreListActivity.this, data);
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, and that item's local id is what
                // gets opened.
                AppNavigator.openH5Url(GoodsMoreListActivity.this, goodsAdapter.getData().get(position).getLocalItemId(), false, 4);
            }
        });

        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled during a load-more so that a pull cannot reset the
                // presenter's page mid-request; showGoods and showError enable it again.
                mRefreshLayout.setEnableRefresh(false);
                loadGoods(false);
            }
        }, recyclerView);
    }

    /**
     * A true isRefresh makes the presenter reset its page index before requesting.
     */
    public void loadGoods(final boolean isRefresh) {
        getBoundPresenter().loadGoods(isRefresh, modularId);
    }

    /**
     * A refresh replaces the list and adopts the module title when the response has one; a
     * load-more appends the new items.
     */
    @Override
    public void showGoods(boolean isRefresh, GoodsBeanResponse response) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        goodsAdapter.isUseEmpty(true);
        if (isRefresh) {
            if (!StringUtils.isEmpty(response.getModularTitle())) {
                setToolbarTitle(mToolbar, response.getModularTitle());
            }
            goodsAdapter.setNewData(response.getModularItemList());
        } else {
            goodsAdapter.addData(response.getModularItemList());
        }

        // The total count and the presenter's page size are handed to the inherited updateLoadMore
        // so it can set the adapter's load-more state.
        updateLoadMore(isRefresh, goodsAdapter, response.getTotal(), getBoundPresenter().getPageSize());
    }

    /**
     * Restores the refresh state and marks a pending load-more as failed. The list keeps its
     * current data and the message is not shown.
     */
    @Override
    public void showError(String message) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // The check limits loadMoreFail to a pending load-more, so a failed refresh leaves the
        // adapter's load-more state alone.
        if (goodsAdapter.isLoading()) {
            goodsAdapter.loadMoreFail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_more;
    }

}
