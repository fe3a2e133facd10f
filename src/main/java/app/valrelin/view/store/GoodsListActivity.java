/*
 * Lists the goods a coupon applies to, page by page, through GoodsListPresenter, which answers
 * with setGoodsList, setBrandList or onLoadError. The intent decides the query type: categories
 * when any are given, otherwise the coupon record id. The list asks for the next page when its
 * last row is visible, nothing is loading and fewer rows are shown than the presenter's total.
 * Changing the sort (onOrderJsonReady) and confirming the brand drawer (onConfirm) both reload
 * from page 1. pageIndex and loading are shared between loadGoods and the callbacks.
 */
package app.valrelin.view.store;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.coupon.CouponDetailBean;
import app.valrelin.model.javabean.store.GoodsAllBrandBean;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.model.response.CouponCategoryFormatter;
import app.valrelin.presenter.goodslist.GoodsListPresenter;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.List;

/**
 * The goods a coupon applies to: by the coupon's categories when it names any, otherwise by its
 * record id; sorted by the tabs and filtered by the brand drawer, 20 a page.
 */
public class GoodsListActivity extends DgBaseMvpActivity<GoodsListPresenter>
        implements GoodsListTabView.OrderChangeListener, GoodsSecondDrawerLayoutView.DrawerListener {

    private static final int PAGE_SIZE = 20;

    private DrawerLayout mDrawerLayout;
    private RelativeLayout mBrandLayout;
    private ListView mListView;
    private TextView mEmptyTv;
    private GoodsListAdapter goodsAdapter;
    private GoodsSecondDrawerLayoutView brandPanel;

    /** 0: by categories, 1: by the coupon record id. */
    private int queryType;
    private String recordId;
    /**
     * Stays "" when the coupon names no categories, which switches queryType to 1.
     */
    private String categoryJson = "";
    /**
     * "" means no brand filter. Otherwise it holds the {"BrandInfo":[...]} text that onConfirm
     * builds.
     */
    private String brandJson = "";
    private int orderType = 0;
    private int orderTypeIndex = 0;
    private String orderTypeJson = "";
    /**
     * The next page to request. Only setGoodsList advances it, so a failed page keeps the same
     * index and the next scroll asks for it again.
     */
    private int pageIndex = 1;
    /**
     * Set while a page request is in flight so the scroll listener does not send a second one. A
     * page result or a goods error clears it.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return new GoodsListPresenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getToolbarHelper().setToolbar(toolbar, false);
        String title = getIntent().getStringExtra("secondTitle");
        setToolbarTitle(toolbar, StringUtils.isEmpty(title) ? "适用商品" : title);

        recordId = getIntent().getStringExtra("recordId");
        List<CouponDetailBean.ApplicableCategory> categories =
                (List<CouponDetailBean.ApplicableCategory>) getIntent().getSerializableExtra("applicableCategoryList");
        categoryJson = new CouponCategoryFormatter().toCategoryInfoJson(categories);
        queryType = StringUtils.isEmpty(categoryJson) ? 1 : 0;

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mBrandLayout = (RelativeLayout) findViewById(R.id.activity_goods_second_right_layout);
        // The drawer starts locked closed so it cannot be swiped open; toggleDrawer unlocks it
        // only while it is open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        brandPanel = new GoodsSecondDrawerLayoutView(this, mBrandLayout, this);

        mEmptyTv = (TextView) findViewById(R.id.empty_tv);
        mListView = (ListView) findViewById(R.id.list_view);
        goodsAdapter = new GoodsListAdapter(this);
        mListView.setAdapter(goodsAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 20 rows and a presenter total of 45, reaching the bottom loads
                // page 2, then page 3; at 45 rows the count check stops further loads.
                // totalItemCount > 0 keeps an empty list from triggering a load before page 1
                // arrives.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !loading && goodsAdapter.getCount() < getBoundPresenter().getGoodsCount()) {
                    loadGoods(false);
                }
            }
        });

        GoodsListTabView tabView = new GoodsListTabView(this, (TabLayout) findViewById(R.id.tab_layout), this);
        // The tab view's default order is read before the first load so page 1 already uses it.
        orderTypeJson = tabView.buildOrderTypeJson();
        loadGoods(true);
        getBoundPresenter().loadBrands();
    }

    private void loadGoods(boolean reset) {
        if (reset) {
            // Only the index is reset; the old rows stay visible until page 1 arrives and replaces
            // them in setGoodsList.
            pageIndex = 1;
        }
        loading = true;
        // The record-id query takes the order as its field and direction; the category query as
        // the order JSON.
        String sortOrder = queryType == 0 ? orderTypeJson : String.valueOf(orderType);
        // orderTypeIndex is sent separately in both query types.
        getBoundPresenter().loadGoods(queryType, recordId, pageIndex, PAGE_SIZE, brandJson, orderTypeIndex, sortOrder, categoryJson);
    }

    public void setGoodsList(List<GoodsBean> goods) {
        loading = false;
        // Page 1 replaces the rows, so a reload after a sort or brand change drops stale results;
        // any later page is appended.
        if (pageIndex == 1) {
            goodsAdapter.setItems(goods);
        } else {
            goodsAdapter.appendItems(goods);
        }
        pageIndex++;
        goodsAdapter.notifyDataSetChanged();
        // The empty text shows only when no rows remain after the update.
        mEmptyTv.setVisibility(goodsAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void setBrandList(List<GoodsAllBrandBean> brands) {
        brandPanel.setData(brands);
    }

    /**
     * 0: the goods page failed, 1: the brand list failed.
     */
    public void onLoadError(int type) {
        // A brand-list failure (type 1) changes nothing; the drawer keeps whatever list it had.
        if (type == 0) {
            loading = false;
            mEmptyTv.setVisibility(goodsAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSortChanged(int orderType, int orderTypeIndex) {
        // Only records the values. The reload happens in onOrderJsonReady, which reads orderType,
        // so for the record-id query a new sort takes effect only if this call came first.
        this.orderType = orderType;
        this.orderTypeIndex = orderTypeIndex;
    }

    @Override
    public void onOrderJsonReady(String json) {
        orderTypeJson = json;
        loadGoods(true);
    }

    @Override
    public void onBrandFilterRequested() {
        toggleDrawer();
    }

    @Override
    public void onConfirm() {
        StringBuilder brands = new StringBuilder();
        // "All brands" skips the loop and leaves the builder empty, so brandJson becomes "".
        if (!brandPanel.isAllBrands()) {
            GoodsSecondDrawerLayoutView.BrandAdapter adapter = brandPanel.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                GoodsAllBrandBean brand = (GoodsAllBrandBean) adapter.getItem(i);
                if (brand.isChecked()) {
                    // A comma goes before every entry but the first. Checked brands A and B give
                    // {"BrandName":"A"},{"BrandName":"B"}.
                    brands.append(brands.length() == 0 ? "" : ",").append("{\"BrandName\":\"").append(brand.getBrandName()).append("\"}");
                }
            }
        }
        // No checked brand gives "", the same as all brands, so an empty BrandInfo array is never
        // sent.
        brandJson = brands.length() == 0 ? "" : "{\"BrandInfo\":[" + brands + "]}";
        // The drawer is closed before the reload from page 1 with the new filter.
        toggleDrawer();
        loadGoods(true);
    }

    private void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(mBrandLayout)) {
            mDrawerLayout.closeDrawer(mBrandLayout);
            // Locking again after closing stops a swipe from reopening the drawer; opening unlocks
            // it so the user can swipe it shut.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDrawerLayout.openDrawer(mBrandLayout);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }
}
