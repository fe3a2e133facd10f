/*
 * Runs a goods search screen with a sortable, paged result list and per-item poster sharing,
 * driving a GoodsSearchPresenter through the GoodsSearchContract.View2 callbacks. Every query
 * starts from mRefreshLayout.autoRefresh(). The refresh listener calls requestData(true),
 * load-more calls requestData(false), and the presenter's answer arrives in showSearchResult,
 * which replaces or appends rows. Sorting tabs and history clicks only change searchCondition or
 * keyword and then trigger a refresh. Sharing also goes through the presenter: a share button
 * click asks for the guider item, and showGuiderItem or showSearchError then opens the share
 * dialog for the remembered goods.
 */
package app.valrelin.view.store;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.model.javabean.TabItemBean;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.model.javabean.store.GuiderItemBean;
import app.valrelin.model.javabean.store.SearchGoodsBean;
import app.valrelin.model.javabean.store.ShopCategoryBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.presenter.GuiderDisplayHelper;
import app.valrelin.view.SearchHistoryView;
import app.valrelin.view.poster.PosterDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.model.MiniProgramShareParams;
import moncity.umengcenter.share.model.SharePictures;
import moncity.umengcenter.share.dialog.ShareDialog;

/**
 * 搜索商品
 */
public class SearchGoodsActivity extends DgBaseMvpActivity implements GoodsSearchContract.View2 {
    /**
     * These package-visible fields are filled by the activity's ViewBinder by id and cleared again
     * on unbind.
     */
    @Bind(R.id.search_et)
    EditText mSearchEt;
    @Bind(R.id.search_del_btn)
    ImageButton mSearchDelBtn;
    @Bind(R.id.search_layout)
    LinearLayout mSearchLayout;
    @Bind(R.id.scan_iv)
    ImageView mScanIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.search_his_view)
    SearchHistoryView mSearchHisView;
    @Bind(R.id.search_his_layout)
    LinearLayout mSearchHisLayout;

    // 点击商品立即分享按钮之后，商品信息缓存
    private GoodsBean selectedGoods;
    /**
     * Comes from the launching Intent and is sent with every goods request; it is null when the
     * extra is absent.
     */
    public ShopCategoryBean shopCategory;

    /**
     * The tab count and order come from this array: position 0 is the unsorted tab and position 1
     * the sales tab.
     */
    private String[] tabTitles = {"\u9ed8\u8ba4\u6392\u5e8f", "\u5546\u54c1\u9500\u91cf"};
    private int selectedTab = 0;// 记录下当前选中的排序的条件，初始化为默认排序
    private Drawable arrowGreyDown;// 灰色的箭头，倒三角
    private Drawable arrowGrey;// 灰色的箭头
    private Drawable arrowRed;// 红色的箭头
    /**
     * The sort methods read this flag before it is toggled, so it describes the order of the
     * request being made, not the next one.
     */
    private boolean sortDescending = true;// 默认是降序排序，false就是第二次点击，升序排序。
    private GoodsAdapter goodsAdapter;
    private int sortType = 0; // 0 默认，1/2 升序，-1/-2 降序
    /**
     * A shared query object: initView and the sort methods write the sort type and the current box
     * text into it before a refresh reads it.
     */
    private TabItemBean searchCondition = new TabItemBean();

    /**
     * Set only by a history click, and sent separately from the box text held in searchCondition.
     */
    private String keyword;
    private int shopType;
    private String shareContent;
    /**
     * Time of the last accepted share click; the initial 0 lets the first click through.
     */
    private long lastShareClickTime = 0;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // Presenter creation is delegated to newPresenter, which binds a GoodsSearchPresenter to
        // this view.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    public void initTitle() {
        getBarHelper().setupToolbar(mToolbar, false);
    }

    @Override
    protected void initView() {
        initTitle();
        if (getIntent() != null) {
            shopType = getIntent().getIntExtra("shopType", 0);
            shopCategory = (ShopCategoryBean) getIntent().getSerializableExtra("shopCategoryModel");
            shareContent = getIntent().getStringExtra("shareContent");
        }

        setupRecyclerView();
        setupRefreshLayout();
        setupSearchHistory();
        setupTabs();
        setupListeners();
        // searchCondition is primed before autoRefresh so the first request uses sort type 0 and
        // the current box text.
        searchCondition.setType(sortType);
        searchCondition.setInfo(mSearchEt.getText().toString());
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    public GoodsSearchPresenter newPresenter() {
        return new GoodsSearchPresenter(this);
    }

    /**
     * 初始化商品列表
     */
    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.bindToRecyclerView(mRecyclerView);
        goodsAdapter.release();
        goodsAdapter.openLoadAnimation();
        goodsAdapter.setEmptyView(R.layout.search_goods_empty, mRecyclerView);
        goodsAdapter.setLoadMoreView(new SimpleLoadMoreView());
        goodsAdapter.setOnLoadMoreListener(() -> {
            // Pull-to-refresh is disabled while a page loads so a refresh cannot overlap it;
            // showSearchResult turns it back on.
            mRefreshLayout.setEnableRefresh(false);
            requestData(false);
        }, mRecyclerView);
        mRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Any child click records the item, but only the share button starts the sharing flow.
            selectedGoods = goodsAdapter.getItem(position);

            if (view.getId() == R.id.rl_share_darensm) {
                if (selectedGoods == null) {
                    return;
                }
                // Clicks within one second of the last accepted one are ignored: with clicks at T,
                // T+800 ms and T+1200 ms, the second is dropped and the third goes through.
                if (System.currentTimeMillis() - lastShareClickTime <= 1000) {
                    return;
                }
                lastShareClickTime = System.currentTimeMillis();
                ((GoodsSearchPresenter) getBoundPresenter()).loadGuiderItem(selectedGoods.getLocalItemId(), 4);
            }
        });

        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsBean item = goodsAdapter.getItem(position);
            // Opens the item's H5 page by its local item id.
            AppNavigator.openH5Page(mContext, item.getLocalItemId(), false);
        });
        // Keeps the empty view off until showSearchResult switches it on, so it does not appear
        // before the first response.
        goodsAdapter.isUseEmpty(false);
    }

    /**
     * 初始化刷新控件
     */
    private void setupRefreshLayout() {
        // Load-more is handled by the adapter's listener, so the refresh layout only serves
        // pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Both a manual pull and autoRefresh calls end up here and request the list again
                // as a refresh.
                requestData(true);
            }
        });
    }

    /**
     * 历史记录
     */
    private void setupSearchHistory() {
        mSearchHisView.setHistoryData(0);
        mSearchHisView.bindSearchEdit(mSearchEt);
    }

    /**
     * 商品排序
     */
    private void setupTabs() {
        arrowGreyDown = mContext.getResources().getDrawable(R.drawable.ic_manage_arrows_grey_down);
        arrowRed = mContext.getResources().getDrawable(R.drawable.ic_manage_arrows_red);
        arrowGrey = mContext.getResources().getDrawable(R.drawable.ic_manage_arrows_grey);

        // Tabs are rebuilt from tabTitles with custom views so that applyTabArrow can later swap
        // their arrow icons.
        mTabLayout.removeAllTabs();
        for (int i = 0, size = tabTitles.length; i < size; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(i)));
        }
        // The first child of the TabLayout is cast to the LinearLayout that holds the tabs, and
        // the divider is drawn between them.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(android.support.v4.content.ContextCompat.getDrawable(mContext, R.drawable.tablayout_divider_vertical));
    }

    public View createTabView(int position) {
        View tab = LayoutInflater.from(mContext).inflate(R.layout.search_goods_tab_item_layout, null);
        TextView tv = (TextView) tab.findViewById(R.id.tab_item_tv);
        tv.setText(tabTitles[position]);
        // Position 0 gets no arrow and other positions start with the grey down arrow, matching
        // what applyTabArrow resets them to.
        switch (position) {
            case 0:
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                break;
            case 1:
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowGreyDown, null);
                break;
            case 2:
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowGreyDown, null);
                break;
            default:
                break;
        }
        return tab;
    }

    private void setupListeners() {
        // 关闭按钮
        mToolbar.setNavigationOnClickListener(v -> closePage());

        // Tabs button listeners
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();

                /* 此三行代码，点击默认排序的时候，也可以使得后面的两个可选项就是降序排序 */
                sortDescending = true;
                // Selecting a sort tab requests descending order first. For the sales tab,
                // sortBySales(true) sets sortType to -1 and the arrow turns red. The flag is then
                // cleared so the next reselect goes ascending.
                updateSortTab(selectedTab, arrowRed); // 点击后就是降序
                sortDescending = false;  // 标志位置反
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the default tab does nothing, since it has no direction to toggle.
                if (selectedTab == 0) {
                    return;
                }
                Drawable arrow;  // 根据当前选项的升序或者降序情况，改变箭头图标的显示状态
                arrow = sortDescending ? arrowRed : arrowGrey;
                // Trace on the sales tab after a select: the flag is false, so the arrow turns
                // grey and sortType becomes 1. The flag then flips to true, and the next reselect
                // gives a red arrow and -1 again.
                updateSortTab(selectedTab, arrow);
                sortDescending = !sortDescending;
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button is visible only while the box has text.
                if (StringUtils.isEmpty(mSearchEt.getText().toString())) {
                    mSearchDelBtn.setVisibility(View.GONE);
                } else {
                    mSearchDelBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        // 历史记录点击
        mSearchHisView.setListener(new SearchHistoryView.OnHistoryListener() {
            @Override
            public void onHistoryClick(String string) {
                // Only keyword changes here; searchCondition keeps the text it got at the last
                // sort change or in initView.
                keyword = string;
                mRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * 商品列表排序
     *
     * @param index 当前选中的排序条件序号
     * @param arrow 箭头图标的状态
     */
    private void updateSortTab(int index, Drawable arrow) {

        applyTabArrow(index, arrow);

        // Each handled index writes the new sort type into searchCondition and starts a refresh,
        // so the list reloads on every sort change.
        switch (index) {
            case 0:
                resetSortType();
                break;
            case 1:
                sortBySales(sortDescending);
                break;
            case 2:
                sortByPrice(sortDescending);
                break;
            default:
                break;
        }
    }

    /**
     * 修改顶部的tab的图标。 三角跟着变。
     */
    private void applyTabArrow(int index, Drawable arrow) {
        // First resets every tab to its idle icon, none for tab 0 and grey down for the others, so
        // that only one tab shows an active arrow.
        int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {

            TextView tv = (TextView) mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_item_tv);
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, i == 0 ? null : arrowGreyDown, null);

        }
        // The default tab never shows an arrow, so the chosen arrow is applied only to the other
        // tabs.
        if (index == 0) {
            return;
        }
        TextView tv = (TextView) mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.tab_item_tv);
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
    }

    @OnClick({R.id.scan_iv, R.id.search_del_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_iv:
                startActivity(new Intent(mContext, ScannerCameraActivity.class));
                break;
            case R.id.search_del_btn:
                // Clearing the text fires the TextWatcher, which hides this button again.
                mSearchEt.setText("");
                break;
        }
    }

    private void requestData(boolean isRefresh) {
        ((GoodsSearchPresenter) getBoundPresenter()).loadGoods(isRefresh, shopCategory, searchCondition, keyword);
    }

    private void resetSortType() {
        sortType = 0;
        searchCondition.setType(sortType);
        searchCondition.setInfo(mSearchEt.getText().toString());
        mRefreshLayout.autoRefresh();
    }

    /**
     * Sales sorting maps descending to -1 and ascending to 1; price sorting below follows the same
     * pattern with -2 and 2.
     */
    private void sortBySales(boolean sortDescending) {
        if (!sortDescending) {
            sortType = 1;  // 升序
        } else {
            sortType = -1; // 降序
        }
        searchCondition.setType(sortType);
        searchCondition.setInfo(mSearchEt.getText().toString());
        mRefreshLayout.autoRefresh();
    }


    private void sortByPrice(boolean sortDescending) {
        if (!sortDescending) {
            sortType = 2;  // 升序
        } else {
            sortType = -2; // 降序
        }
        searchCondition.setType(sortType);
        searchCondition.setInfo(mSearchEt.getText().toString());
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showSearchResult(boolean isRefresh, SearchGoodsBean searchGoodsBean) {
        // Refresh is re-enabled and finished on every response, which undoes the lock set by
        // load-more.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        goodsAdapter.isUseEmpty(true);
        // A null result counts as a failure: an in-progress load-more is marked failed and the
        // list is left unchanged.
        if (searchGoodsBean == null) {
            if (goodsAdapter.isLoading()) {
                goodsAdapter.loadMoreFail();
            }
            return;
        }
        // A refresh replaces the list even with an empty page, which lets the empty view appear; a
        // load-more appends only non-empty pages.
        if (isRefresh) {
            goodsAdapter.setNewData(searchGoodsBean.getLocalItemListModel());
        } else if (!CollectionUtils.isEmpty(searchGoodsBean.getLocalItemListModel())) {
            goodsAdapter.addData(searchGoodsBean.getLocalItemListModel());
        }
        // The total, converted with Integer.valueOf, is handed to setLoadMoreState along with the
        // presenter's page size.
        setLoadMoreState(isRefresh, goodsAdapter, Integer.valueOf(searchGoodsBean.getTotal()), ((GoodsSearchPresenter) getBoundPresenter()).getPageSize());
    }

    @Override
    public void showGuiderItem(GuiderItemBean item) {
        // A missing guider item still opens sharing, with an empty GuiderItemBean, so the share
        // sheet appears in either case.
        if (item != null) {
            shareGoods(selectedGoods, item);
        } else {
            shareGoods(selectedGoods, new GuiderItemBean());
        }
    }

    @Override
    public void showSearchError() {
        // Falls back to sharing the selected goods with an empty GuiderItemBean, the same as for a
        // null guider item.
        shareGoods(selectedGoods, new GuiderItemBean());
    }

    //分享商品海报
    private void shareGoods(GoodsBean itemBean, GuiderItemBean guiderItemBean) {

        // An incomplete guider profile sends the user to the profile editor instead of sharing.
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(SearchGoodsActivity.this);
            return;
        }

        String sharePicUrl = itemBean.getPicUrl();
        PosterShareInfo shareInfo = new PosterShareInfo();
        shareInfo.setTitle(itemBean.getTitle());
        // Share text priority: the Intent's shareContent first, then the guider nickname plus a
        // fixed suffix, then the display name from GuiderDisplayHelper.
        if (StringUtils.isEmpty(shareContent)) {
            if (!StringUtils.isBlank(AppConfig.guider.getUserNick())) {
                shareInfo.setContent(AppConfig.guider.getUserNick() + "\u7684\u5c0f\u5e97");
            } else {
                shareInfo.setContent(GuiderDisplayHelper.getGuiderDisplayName());
            }
        } else {
            shareInfo.setContent(shareContent);
        }
        shareInfo.setImageUrl(sharePicUrl);
        // The target link points at the H5 item detail page with the item id and guider id as
        // query parameters, and is then passed through UrlParamBuilder.completeUrl.
        shareInfo.setTargetUrl(UrlParamBuilder.completeUrl(AppConfig.getH5Url() + "/businessItemDetail?businessItemId=" + itemBean.getLocalItemId() + "&guideId=" + AppConfig.guider.getGuiderId() + "&microShop=1", false));
        if (!CollectionUtils.isEmpty(itemBean.getItemPicUrlList())) {
            SharePictures sharePictures = new SharePictures();
            // The array is sized to the list so toArray fills it in place; the picture title
            // prefers shareTitle and falls back to the item title.
            sharePictures.imageUrls = new String[itemBean.getItemPicUrlList().size()];
            if (!StringUtils.isEmpty(itemBean.getShareTitle())) {
                sharePictures.title = itemBean.getShareTitle();
            } else {
                sharePictures.title = itemBean.getTitle();
            }
            itemBean.getItemPicUrlList().toArray(sharePictures.imageUrls);
            shareInfo.setSharePictures(sharePictures);
        }
        shareInfo.setItemId(itemBean.getLocalItemId());
        shareInfo.setPosterTitle("\u5546\u54c1\u6d77\u62a5");
        shareInfo.setShareType(4);

        ShareDialog dialog = new ShareDialog(mContext);
        // The commission is passed in its string form.
        dialog.setCommission("" + itemBean.getServerCommission());
        // The callers shown always pass a non-null bean, so the mini program parameters are set on
        // every share, possibly with unset values.
        if (guiderItemBean != null) {
            MiniProgramShareParams miniParam = new MiniProgramShareParams();
            miniParam.setShareCodeUrl(guiderItemBean.getShareCodeUrl());
            miniParam.setUserName(guiderItemBean.getWxMiniProgramUserName());
            miniParam.setQrCode(guiderItemBean.getWxMiniProgramQrCode());
            shareInfo.setMiniProgramParams(miniParam);
        }

        // An empty user name is used when the bean has none, and it is passed together with code 9
        // to choose the share platforms.
        String userName = guiderItemBean != null && StringUtils.isNotEmpty(guiderItemBean.getWxMiniProgramUserName()) ? guiderItemBean.getWxMiniProgramUserName() : "";
        ShareHelper.sharePlatforms(mContext, shareInfo, SharePlatforms.getPlatformsByCode(9, userName), dialog, new ShareListener() {
            @Override
            public void onResult(int i, Platform platform) {

                // Result 8 opens a poster dialog built from the same share info; result 3 only
                // shows a toast.
                if (i == 8) {// 生成海报
                    PosterDialog posterDialog = new PosterDialog(SearchGoodsActivity.this.mContext);
                    posterDialog.checkPermissionAndShow(shareInfo, PosterDialog.TYPE_GOODS);
                } else if (i == 3) {
                    showToast("\u94fe\u63a5\u5df2\u590d\u5236");
                }

            }
        });

    }

}
