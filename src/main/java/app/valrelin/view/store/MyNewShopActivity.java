/*
 * Screen that lists the goods of the guider's shop, with paging, sorting, category and brand
 * filters, and sharing of a single item. Filter and sort choices are stored as ids and as JSON
 * strings built by ShopInfoPresenter. loadGoods passes those strings to the presenter, which
 * answers through the StoreView callbacks (showShop, showCategories, showBrands, showGuider,
 * showRecommended). The tab listener, the category dialog and the brand drawer each update part of
 * that state and then reload from the first page. The share button asks the presenter for a guider
 * item first; shareGoods runs when that item arrives, or when hideLoading is called.
 */
package app.valrelin.view.store;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.store.GoodsAllBrandBean;
import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.model.javabean.store.GuiderItemBean;
import app.valrelin.model.javabean.store.MyShopBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.view.commission.CommissionExplainDialog;
import app.valrelin.view.decoration.LoadMoreView;
import app.valrelin.view.poster.PosterDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.model.MiniProgramShareParams;
import moncity.umengcenter.share.model.SharePictures;
import moncity.umengcenter.share.dialog.ShareDialog;

public class MyNewShopActivity extends DgBaseMvpActivity
        implements GoodsClassShowView.OnGoodsClassListener, GoodsSecondDrawerLayoutView.DrawerListener, StoreContract.StoreView {

    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar_right_iv2)
    ImageView mToolbarRightIv2;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.activity_goods_second_right_layout)
    RelativeLayout mSecondRightLayout;
    @Bind(R.id.classify_tv)
    TextView mClassifyTv;

    @Bind(R.id.my_shop_tablayout)
    TabLayout mMyShopTablayout;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Adapter holding the listed goods; showShop either replaces its data (reset) or appends a
     * page to it.
     */
    private MyShopGoodsAdapter shopGoodsAdapter;
    /**
     * Side panel inside mSecondRightLayout that lists brands; onConfirm reads its selection back.
     */
    private GoodsSecondDrawerLayoutView filterPanel;
    /**
     * Created lazily by showCommissionTips on the first shop response; the toolbar icon can only
     * show it after that.
     */
    private CommissionExplainDialog commissionDialog;
    private GoodsCategoryDialog categoryPicker;

    private String shopName;
    /**
     * Last shop response; needed by the search button and by shareGoods, both of which do nothing
     * while it is null.
     */
    private MyShopBean myShop;
    private int shopType;
    private String tmallShopId;
    /**
     * Item whose share or recommend child view was tapped last; shareGoods reads it when the
     * presenter answers asynchronously.
     */
    private MyShopBean.ShopGoodsBean selectedGoods;

    /**
     * Only the first two titles are put on tabs by initTabs; index 1 is the title of the custom
     * sort tab.
     */
    private String[] tabTitles = {"默认", "销量", "推荐", "品牌"};
    //商品类目
    private GoodsCategoryBean categoryBean;
    /**
     * Preference key built from the guider id, so the first-time commission tips are shown once
     * per guider on this device.
     */
    private final String commissionTipKey = "sp" + AppConfig.guider.getGuiderId();

    /**
     * Sort field (tab position) and direction; buildOrderTypeJson turns them into sortQuery.
     */
    private int sortField = 0;
    private int sortDirection = 0;
    /**
     * Empty strings mean no category at that level; buildCategoryJson turns the three ids into
     * filterQuery.
     */
    private String categoryId = "";
    private String subCategoryId = "";
    private String thirdCategoryId = "";

    private String filterQuery = "";
    /**
     * Brand filter JSON; empty means all brands.
     */
    private String commissionFilter = "";
    private String sortQuery = "";

    /**
     * Timestamp of the last accepted share tap, used to drop taps that come within one second.
     */
    private long lastClickTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_new_shop;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setupToolbar() {
        getActionBarHelper().initToolbar(mToolbar, true);
    }

    /**
     * The order matters: list, refresh layout, drawer and tabs are set up before the filter and
     * sort strings are built, and the strings are built before autoRefresh starts the first load.
     * Categories and brands are requested last, in parallel with that load.
     */
    @Override
    protected void initView() {
        setupToolbar();
        setupToolbar(mToolbar, "商品推广");
        initGoodsList();
        initRefresh();
        initDrawer();
        initTabs();
        // The tab listener is already installed, but at this point no selection event has changed
        // sortField, so this builds the query for field 0, direction 0.
        filterQuery = ((ShopInfoPresenter) getBoundPresenter()).buildCategoryJson(categoryId, subCategoryId, thirdCategoryId);
        sortQuery = ((ShopInfoPresenter) getBoundPresenter()).buildOrderTypeJson(sortField, sortDirection);
        mRefreshLayout.autoRefresh();
        loadShopInfo();
        loadConfig();
    }

    @NonNull
    public ShopInfoPresenter newPresenter() {
        return new ShopInfoPresenter(this);
    }

    /**
     * The empty view is switched off until the first response, so an empty list is not shown
     * before any data has arrived.
     */
    private void initGoodsList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        shopGoodsAdapter = new MyShopGoodsAdapter();
        shopGoodsAdapter.refresh();
        shopGoodsAdapter.openLoadAnimation();
        shopGoodsAdapter.setEmptyView(R.layout.empty_view_product_list, mRecyclerView);
        shopGoodsAdapter.isUseEmpty(false);
        shopGoodsAdapter.setLoadMoreView(new LoadMoreView());
        // While a next page is loading, pull-to-refresh is disabled so a reset cannot overlap a
        // page load; showShop turns it back on when any response arrives.
        shopGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRefreshLayout.setEnableRefresh(false);
                loadGoods(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(shopGoodsAdapter);

        shopGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is stored before the id check, so a later presenter callback
                // shares the row that was tapped last.
                selectedGoods = shopGoodsAdapter.getItem(position);
                if (view.getId() == R.id.rl_share_darensm) {
                    if (null == selectedGoods) {
                        return;
                    }

                    // One-second throttle: for example, taps at 5000 ms and 5600 ms send one
                    // request, and a tap at 6100 ms sends another. The 4 passed to loadGuiderItem
                    // matches the share type set in shareGoods.
                    if (selectedGoods != null && System.currentTimeMillis() - lastClickTime > 1000) {
                        lastClickTime = System.currentTimeMillis();
                        ((ShopInfoPresenter) getBoundPresenter()).loadGuiderItem( selectedGoods.getLocalItemId(),4);
                    }
                }
                if (view.getId() == R.id.tv_recommend_darensm && selectedGoods != null) {
                    ((ShopInfoPresenter) getBoundPresenter()).recommendGoods(selectedGoods);
                }
            }
        });
        shopGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyShopBean.ShopGoodsBean bean = shopGoodsAdapter.getItem(position);
                // Tapping the row itself opens the item's H5 page by its local item id.
                AppNavigator.openH5Url(mContext, bean.getLocalItemId(),false,4);
            }
        });
    }

    /**
     * Paging is driven by the adapter's load-more listener, not by the refresh layout, which only
     * handles pull-to-refresh and always reloads from the first page.
     */
    private void initRefresh() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadGoods(true);
            }
        });
    }

    /**
     * The drawer starts locked closed so it cannot be swiped open; toggleDrawer unlocks it while
     * it is open.
     */
    private void initDrawer() {
        if (filterPanel == null) {
            filterPanel = new GoodsSecondDrawerLayoutView(mContext, mSecondRightLayout, this);
        }
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void initTabs() {
        mMyShopTablayout.addTab(mMyShopTablayout.newTab().setText(tabTitles[0]));
        // The second tab uses an inflated custom view, built with createNew set, which tags it
        // true, shows the initial sort icon and resets sortDirection to 0.
        mMyShopTablayout.addTab(mMyShopTablayout.newTab().setCustomView(updateTabView(null, Color.parseColor("#333333"), false, true)));
        mMyShopTablayout.setTabMode(TabLayout.MODE_FIXED);
        mMyShopTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MyNewShopActivity.this.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the custom tab is repainted in the grey color when another tab is picked;
                // its tag is kept, but sortDirection is recomputed from it as a side effect.
                if (tab.getPosition() == 1) {
                    createTabView(tab, Color.parseColor("#666666"), true);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the sort tab again flips its direction: createTabView with false toggles
                // the tag, and refreshSort then reloads with the new sortDirection.
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        createTabView(tab, Color.parseColor("#f25d56"), false);
                        refreshSort(1, sortDirection);
                        break;
                    case 2:
                        break;
                    case 3:
                        toggleDrawer();
                        break;
                }
            }
        });
    }

    /**
     * Positions 0 and 2 reload with a fixed direction of 0; position 1 reuses the direction stored
     * in its tab tag.
     */
    private void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }

        int position = tab.getPosition();
        switch (position) {
            case 0:
                refreshSort(0, 0);
                break;
            case 1:
                // createTabView must run before refreshSort because it is what sets sortDirection
                // from the tab's tag.
                createTabView(tab, Color.parseColor("#f25d56"), true);
                refreshSort(1, sortDirection);
                break;
            case 2:
                refreshSort(2, 0);
                break;
            case 3:
                toggleDrawer();
                break;
        }
    }

    /**
     * Always works on the existing custom view of the tab; false for the last argument means no
     * new view is inflated.
     */
    private View createTabView(TabLayout.Tab tab, int textColor, boolean ascending) {
        return updateTabView(tab, textColor, ascending, false);
    }

    /**
     * The view's Boolean tag holds the sort state: true gives sortDirection 0, false gives 1. When
     * createNew is false, tab must not be null.
     */
    private View updateTabView(TabLayout.Tab tab, int textColor, boolean ascending, boolean createNew) {
        View tabView;
        boolean isSelect = false;

        if (createNew) {
            tabView = LayoutInflater.from(mContext).inflate(R.layout.tab_goods_second, null);
            tabView.setTag(true);
        } else {
            tabView = tab.getCustomView();
        }
        // The tag must be a Boolean; a new view has just been tagged true, an existing one keeps
        // the value left by earlier calls.
        isSelect = (boolean) tabView.getTag();

        TextView titleTv = (TextView) tabView.findViewById(R.id.head_search_price_sort_btn);
        ImageView sortIcon = (ImageView) tabView.findViewById(R.id.head_search_price_sort_drawable_iv);
        titleTv.setText(tabTitles[1]);
        titleTv.setTextColor(textColor);

        if (createNew) {
            sortIcon.setImageResource(R.drawable.btn_init);
        } else {
            // With ascending true the tag is only read: true shows btn_falling, false shows
            // btn_ascending.
            if (ascending) {
                sortIcon.setImageResource(isSelect ? R.drawable.btn_falling : R.drawable.btn_ascending);
            } else {
                // With ascending false the tag is flipped after the icon is picked. Example: tag
                // true gives btn_ascending and tag false, so sortDirection becomes 1; the next
                // reselect gives btn_falling, tag true and sortDirection 0.
                sortIcon.setImageResource(!isSelect ? R.drawable.btn_falling : R.drawable.btn_ascending);
                isSelect = !isSelect;
                tabView.setTag(isSelect);
            }
        }
        sortDirection = isSelect ? 0 : 1;
        return tabView;
    }

    private void clearSelection(MyShopBean.ShopGoodsBean selected) {
    }

    /**
     * Stores the choice, rebuilds sortQuery and reloads from page one; the category and brand
     * filters are left as they are.
     */
    private void refreshSort(int field, int direction) {
        sortField = field;
        sortDirection = direction;
        sortQuery = ((ShopInfoPresenter) getBoundPresenter()).buildOrderTypeJson(field, direction);
        loadGoods(true);
    }

    /**
     * Also bound to the same four ids by the view binder.
     */
    @OnClick({R.id.toolbar_right_iv, R.id.toolbar_right_iv2, R.id.classify_tv, R.id.my_shop_edit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                if (commissionDialog != null) {
                    commissionDialog.setDimmed(false);
                    commissionDialog.show();
                }
                break;
            case R.id.my_shop_edit_tv:
                Intent edit = new Intent(this, GuiderShopEditActivity.class);
                edit.putExtra("daRenShopName", AppConfig.guider.getGuiderShopName());
                edit.putExtra("daRenShopInfo", AppConfig.guider.getGuiderShopNotice());
                edit.putExtra("daRenShopBackPicUrl", AppConfig.guider.getGuiderShopBack());
                edit.putExtra("daRenShopLogoPicUrl", AppConfig.guider.getGuiderShopLogo());
                startActivity(edit);
                break;
            case R.id.classify_tv:
                if (null == categoryPicker) {
                    categoryPicker = new GoodsCategoryDialog(this, this);
                }
                categoryPicker.showCategories(categoryBean);
                break;
            case R.id.toolbar_right_iv2:
                if (null == myShop) {
                    return;
                }

                // For shop type 2 the Tmall shop name is sent to search, otherwise the shop name.
                String keyword = myShop.getShopType() == 2 ? myShop.getTmallShopIdName() : myShop.getShopName();

                Intent intent = new Intent(this, SearchGoodsActivity.class);
                intent.putExtra("shopType", shopType);
                intent.putExtra("shareContent", keyword);

                // Request code 222; onActivityResult reloads the list for any request code or
                // result.
                startActivityForResult(intent, 222);

                break;
        }
    }

    /**
     * The first-level entry comes from the position argument, the lower levels from the event.
     * Level tags 0 to 2 pick a second-level entry and clear the third; tag 3 takes the second- and
     * third-level ids from the event's third-level entry. Other tags keep the previous sub ids and
     * show the default label.
     */
    @Override
    public void onGoodsEvent(GoodsMessageEvent event, int position) {
        String name = "全部分类";
        if (categoryBean == null) {
            return;
        }
        GoodsCategoryBean.FirstLevel level = categoryBean.getFirstLevelList().get(position);
        categoryId = level.getFirstLevelId();
        switch (event.getLevelTag()) {
            case 0:
            case 1:
            case 2:
                subCategoryId = level.getSecondLevelList().get(event.getPosition()).getSecondLevelId();
                thirdCategoryId = "";
                name = level.getSecondLevelList().get(event.getPosition()).getSecondLevelName();
                break;
            case 3:
                GoodsCategoryBean.ThirdLevel third = event.getThreeLevelList();
                subCategoryId = third.getSecondLevelIds();
                thirdCategoryId = third.getThirdLevelId();
                name = third.getThirdLevelName();
                break;
        }
        mClassifyTv.setText(name);
        reloadGoods();
    }

    /**
     * Rebuilds only the category JSON; sort and brand filters are kept.
     */
    public void reloadGoods() {
        filterQuery = ((ShopInfoPresenter) getBoundPresenter()).buildCategoryJson(categoryId, subCategoryId, thirdCategoryId);
        loadGoods(true);
    }

    /**
     * Selecting a first-level category clears both lower levels so the filter covers the whole
     * first-level category.
     */
    @Override
    public void onItemSelected(int position) {
        GoodsCategoryBean.FirstLevel level = categoryBean.getFirstLevelList().get(position);
        categoryId = level.getFirstLevelId();
        subCategoryId = "";
        thirdCategoryId = "";
        mClassifyTv.setText(level.getFirstLevelName());
        reloadGoods();
    }

    /**
     * Resets every category id and the brand filter, then rebuilds both JSON strings from the
     * current sort field and direction before reloading.
     */
    @Override
    public void onSecondLevelSelected(int position) {
        mClassifyTv.setText("全部分类");
        categoryId = "";
        subCategoryId = "";
        thirdCategoryId = "";
        commissionFilter = "";
        filterQuery = ((ShopInfoPresenter) getBoundPresenter()).buildCategoryJson(categoryId, subCategoryId, thirdCategoryId);
        sortQuery = ((ShopInfoPresenter) getBoundPresenter()).buildOrderTypeJson(sortField, sortDirection);
        loadGoods(true);
    }

    @Override
    public void onConfirm() {
        boolean loadAll = filterPanel.isAllBrands();
        // When all brands are chosen the brand filter is cleared instead of being built.
        commissionFilter = loadAll ? "" : ((ShopInfoPresenter) getBoundPresenter()).buildBrandJson(loadAll, filterPanel.getAdapter());
        toggleDrawer();
        loadGoods(true);
    }

    /**
     * The lock mode follows the drawer state so it can only be swiped while open.
     */
    public void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(mSecondRightLayout)) {
            mDrawerLayout.closeDrawer(mSecondRightLayout);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDrawerLayout.openDrawer(mSecondRightLayout);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * reset true asks for the first page; false asks for the next one and is used only by the
     * load-more listener.
     */
    private void loadGoods(boolean reset) {
        ((ShopInfoPresenter) getBoundPresenter()).loadShopInfo(reset, filterQuery, commissionFilter, sortQuery);
    }

    /**
     * Refresh is re-enabled and ended first, so a failed response (null bean) still ends the
     * refresh; a pending load-more is marked as failed.
     */
    @Override
    public void showShop(boolean reset, MyShopBean bean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        shopGoodsAdapter.isUseEmpty(true);
        if (bean == null) {
            if (shopGoodsAdapter.isLoading()) {
                shopGoodsAdapter.loadMoreFail();
            }
            return;
        }
        myShop = bean;
        // Called on every response, but the dialog's texts are only set the first time it is
        // created.
        showCommissionTips(bean.getCommissionCalculateTips(), bean.getServerCommissionTips(), bean.getSpreadCommissionTips());

        shopGoodsAdapter.setSortType(bean.getShopType());
        // Only a reset response updates the shop name, type and Tmall id; for type 2 the Tmall
        // shop name replaces the shop name.
        if (reset) {
            shopName = bean.getShopName();
            shopType = bean.getShopType();
            tmallShopId = bean.getTmallShopId();
            if (shopType == 2) {
                shopName = bean.getTmallShopIdName();
            }
            shopGoodsAdapter.setNewData(bean.getList());
        } else {
            // A page with a null or empty list appends nothing, but the load-more state is still
            // updated from the total and page size.
            if (bean.getList() != null && bean.getList().size() > 0) {
                shopGoodsAdapter.addData(bean.getList());
            }
        }
        handleLoadMoreState(reset, shopGoodsAdapter, bean.getTotal(), ((ShopInfoPresenter) getBoundPresenter()).getPageSize());
    }

    /**
     * The preference defaults to true, so the tips open automatically on the first response for
     * this guider and the flag is then stored as false.
     */
    private void showCommissionTips(String commissionCalculateTips, String serverCommissionTips, String spreadCommissionTips) {
        if (commissionDialog == null) {
            commissionDialog = new CommissionExplainDialog(this);
            commissionDialog.showCommissionTips(commissionCalculateTips, serverCommissionTips, spreadCommissionTips);
        }
        if (PreferencesUtils.getBoolean(this, commissionTipKey, true)) {
            commissionDialog.setDimmed(true);
            commissionDialog.show();
            PreferencesUtils.putBoolean(this, commissionTipKey, false);
        }
    }

    /**
     * Requests the goods category tree for the current store; the answer arrives in
     * showCategories.
     */
    private void loadShopInfo() {
        ((ShopInfoPresenter) getBoundPresenter()).loadGoodsCategory("0", "" + AppConfig.guider.getStoreId());
    }

    @Override
    public void showCategories(GoodsCategoryBean bean) {
        this.categoryBean = bean;
    }

    /**
     * Requests the brand list for the drawer; the answer arrives in showBrands.
     */
    private void loadConfig() {
        ((ShopInfoPresenter) getBoundPresenter()).loadAllBrands();
    }

    @Override
    public void showBrands(List<GoodsAllBrandBean> data) {
        filterPanel.setData(data);
    }

    @Override
    public void showGuider(GuiderItemBean bean) {
        // A missing guider item is replaced by an empty one, so the share still opens with empty
        // mini-program fields.
        if (bean != null) {
            shareGoods(selectedGoods, bean);
        } else {
            shareGoods(selectedGoods, new GuiderItemBean());
        }

    }

    /**
     * Whenever the presenter ends a loading state, a share is attempted for the selected item with
     * an empty guider item; shareGoods returns at once if nothing is selected.
     */
    @Override
    public void hideLoading() {
        shareGoods(selectedGoods, new GuiderItemBean());
    }

    @Override
    public void showRecommended(MyShopBean.ShopGoodsBean goods) {
        // The presenter passes the item back with its new flag; 1 shows the success text, any
        // other value the cancelled text.
        showToast(goods.getIsRecommend() == 1 ? "推荐成功" : "已取消推荐");
        shopGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Checks run in order: no item, incomplete guider profile (opens the profile screen instead),
     * then no shop data. The image falls back to the app logo when the item has no picture URL.
     */
    private void shareGoods(MyShopBean.ShopGoodsBean bean, GuiderItemBean guiderItemBean) {
        if (null == bean) {
            return;
        }
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(this);
            return;
        }
        String picUrl = bean.getPicUrl();
        if (StringUtils.isEmpty(picUrl)) {
            picUrl = AppConfig.guider.getAppLogo();
        }

        final PosterShareInfo shareInfo = new PosterShareInfo();
        shareInfo.setTitle(bean.getTitle());
        if (myShop == null) {
            return;
        }
        // Type 2 shops share a fixed text; other shops share their shop name.
        if (myShop.getShopType() == 2) {
            shareInfo.setText("我发现了一款超值的商品分享给你~");
        } else {
            shareInfo.setText(myShop.getShopName());
        }

        shareInfo.setImageUrl(picUrl);
        // The link points at the H5 item detail page and carries the item, guider and store ids.
        shareInfo.setUrl(UrlParamBuilder.completeUrl(AppConfig.getH5Url() + "/businessItemDetail?businessItemId=" + bean.getLocalItemId() + "&guideId=" + AppConfig.guider.getGuiderId() + "&storeId=" + AppConfig.guider.getStoreId(), false));
        if (!CollectionUtils.isEmpty(bean.getItemPicUrlList())) {
            SharePictures sharePictures = new SharePictures();
            // The array is sized to the list first, so toArray fills it in place.
            sharePictures.pictureUrls = new String[bean.getItemPicUrlList().size()];
            bean.getItemPicUrlList().toArray(sharePictures.pictureUrls);
            if (!StringUtils.isEmpty(bean.getShareTitle())) {
                sharePictures.title = bean.getShareTitle();
            } else {
                sharePictures.title = bean.getTitle();
            }
            shareInfo.setPictures(sharePictures);
        }

        shareInfo.setItemId(bean.getLocalItemId());

        shareInfo.setTag("商品海报");
        shareInfo.setType(4);

        ShareDialog shareDialog = new ShareDialog(mContext);
        shareDialog.setCommission(bean.getServerCommission() + "");
        //小程序
        if (guiderItemBean != null) {
            MiniProgramShareParams miniProgramShareParams = new MiniProgramShareParams();
            miniProgramShareParams.setShareCodeUrl(guiderItemBean.getShareCodeUrl());
            miniProgramShareParams.setUserName(guiderItemBean.getWxMiniProgramUserName());
            miniProgramShareParams.setQrCode(guiderItemBean.getWxMiniProgramQrCode());
            shareInfo.setMiniProgram(miniProgramShareParams);
        }

        String smallAppIdFlag = "";
        // The mini-program user name becomes the platform flag only when it is not empty; an empty
        // flag is passed otherwise.
        if (null != guiderItemBean && StringUtils.isNotEmpty(guiderItemBean.getWxMiniProgramUserName())) {
            smallAppIdFlag = guiderItemBean.getWxMiniProgramUserName();
        }

        ShareHelper.sharePlatforms(mContext, shareInfo,
                SharePlatforms.getPlatformsByCode(9, smallAppIdFlag),
                shareDialog,
                new ShareListener() {
                    @Override
                    public void onShareResult(int i, Platform platform) {
                        // Result code 8 opens the poster dialog for this item; code 3 reports that
                        // the link was copied.
                        if (i == 8) {
                            new PosterDialog(MyNewShopActivity.this.mContext).checkPermissionAndShow(shareInfo, PosterDialog.TYPE_GOODS);
                        } else if (i == 3) {
                            showToast("链接已复制");
                        }
                    }
                }
        );
    }

    /**
     * Any returning activity, including the search screen, makes the list reload from page one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadGoods(true);
    }

    /**
     * The commission dialog is dismissed if showing and released with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commissionDialog != null) {
            if (commissionDialog.isShowing()) {
                commissionDialog.dismiss();
            }
            commissionDialog = null;
        }

    }
}
