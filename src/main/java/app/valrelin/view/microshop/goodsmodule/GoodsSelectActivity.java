/*
 * Lets the user pick goods from the shop for a goods module, either several at once or, in change
 * mode, a single replacement. The result goes back by posting a GoodsSelection on EventBus before
 * the page finishes. initView reads the intent extras, builds the views, asks the presenter for
 * categories and starts a refresh. Each refresh or load-more goes through loadGoods, which picks
 * the filter and page size, and the presenter answers through showCategories and showShopInfo.
 * Selections live in the inner adapter's map, and the cap on them also counts ids that were
 * already chosen before the page opened.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.GoodsSelection;
import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.model.javabean.store.MyShopBean;
import app.valrelin.nav.ViewStyler;
import app.valrelin.view.store.GoodsCategoryDialog;
import app.valrelin.view.store.GoodsClassShowView;
import app.valrelin.view.store.GoodsMessageEvent;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.dialog.TipDialog;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSelectActivity extends DgBaseMvpActivity implements GoodsCategoryContract.View2, GoodsClassShowView.OnGoodsClassListener {

    /**
     * These fields are filled by the generated view binder, so they must not be private, and they
     * are null before binding and after unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar         toolbar;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout   mRefreshLayout;
    @Bind(R.id.goods_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.add_btn)
    Button       addBtn;
    @Bind(R.id.toolbar_title)
    TextView     toolbarTitle;
    @Bind(R.id.category_tv)
    TextView     categoryTv;
    @Bind(R.id.check_all_iv)
    ImageView    checkAllIv;
    @Bind(R.id.check_all_ll)
    LinearLayout checkAllLl;
    @Bind(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @Bind(R.id.search_cet)
    ClearEditText  searchCet;
    @Bind(R.id.category_rl)
    RelativeLayout categoryRl;

    /**
     * Created on the first tap of the category label and reused on later taps.
     */
    private GoodsCategoryDialog categoryPopup;
    /**
     * Created on first need, reused after that, and released in onDestroy.
     */
    private TipDialog maxCountDialog;

    private SelectGoodsAdapter goodsAdapter;

    /**
     * The cap counts both the ids passed in and the goods picked on this page. loadGoods also asks
     * for maxSelectCount + 1 items per page (51 with the default) whenever a search or category
     * filter applies.
     */
    private int maxSelectCount = 50;
    /**
     * Counter stamped on each newly added good as its index, so the add button can return goods in
     * the order they were tapped. It is never reset, so indices only grow while the page lives.
     */
    private int selectSequence;
    /**
     * Number of comma-separated ids in the selectedItemIds extra, for example "12,34" gives 2.
     * These count toward the cap but are not in the adapter's map.
     */
    private int selectedCount;
    /**
     * Passed unchanged to every loadShopInfo call.
     */
    private String selectedItemIds;
    /**
     * Empty means no category filter; otherwise it holds the JSON from buildCategoryJson. Whether
     * it is empty also picks the page size and whether updateCheckAllState may tick check-all.
     */
    private String categoryJson = "";
    private boolean isChangeGoodMode;//是否处于更换商品模式
    /**
     * Stays null until the presenter calls showCategories. Until then a tap on the category label
     * only shows a toast.
     */
    private GoodsCategoryBean categoryBean;
    /**
     * Set whenever the search box holds non-blank text, so loadGoods drops the category filter
     * even before the search key is pressed.
     */
    private boolean isSearching;
    // 退出时是否关闭商品模块界面
    private boolean isCloseModuleOnExit;

    /**
     * The rest of the class casts getBoundPresenter() to GoodsModulePresenter2, so this must keep
     * returning that type.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createGoodsPresenter();
    }

    @NonNull
    public GoodsModulePresenter2 createGoodsPresenter() {
        return new GoodsModulePresenter2(this);
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().bindToolbar(toolbar, false);
    }

    /**
     * Order matters here. The mode flags are read before initToolbar and initViews because they
     * pick the title and the bottom bar's visibility. initViews creates goodsAdapter, which
     * showEmptyView uses. autoRefresh comes last and loads the first page through the refresh
     * listener.
     */
    @Override
    protected void initView() {
        isChangeGoodMode = getIntent().getBooleanExtra("isChangeGood", false);
        isCloseModuleOnExit = getIntent().getBooleanExtra("isCloseModuleWhenExit", false);
        selectedItemIds = getIntent().getStringExtra("selectedItemId");
        if (!StringUtils.isEmpty(selectedItemIds)) {
            // Left at 0 when the extra is missing or empty.
            selectedCount = selectedItemIds.split(",").length;
        }

        initToolbar();
        initViews();
        showEmptyView();

        ((GoodsModulePresenter2) getBoundPresenter()).loadCategories(AppConfig.guider.getGuiderId(), "0", AppConfig.guider.getStoreId() + "");
        // Fires the listener set in initViews, which calls loadGoods(true). Categories load
        // separately and may arrive after the goods.
        mRefreshLayout.autoRefresh();
    }

    /**
     * The back key and the toolbar arrow both come here. The add button and a change-mode item tap
     * call finishPage directly, so they never post this notice.
     */
    public void exitPage() {
        if (isCloseModuleOnExit) {
            // 发送关闭商品模块页面的通知
            GoodsSelection msg = new GoodsSelection();
            msg.setChecked(true);
            EventBus.getDefault().post(msg);
        }
        finishPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back press keeps the default finish from skipping exitPage.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initToolbar() {
        // The colours are applied before setupToolbar binds the toolbar, and the title then
        // follows the mode.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        setupToolbar();
        if (isChangeGoodMode) {
            toolbarTitle.setText("更换商品");
        } else {
            toolbarTitle.setText("添加商品");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitPage();
            }
        });
    }

    private void initViews() {
        // Change mode hides the bottom bar with check-all and the add button, because a single tap
        // returns at once.
        bottomRl.setVisibility(isChangeGoodMode ? View.GONE : View.VISIBLE);
        // The icon's tag holds the check-all state, 0 for unchecked and 1 for checked.
        // onViewClicked casts it to int, so it must always be an Integer.
        checkAllIv.setTag(0);
        ViewStyler.getInstance().applyRadiusBackground(addBtn, 60, ContextCompat.getColor(this, R.color.main_color));

        // The refresh layout's own pull-up loading is switched off, so paging comes only from the
        // adapter's load-more listener.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh always reloads from the first page with the current search or category
                // filter.
                loadGoods(true);
            }
        });//刷新回调
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(5);
        mRecyclerView.addItemDecoration(itemDecoration);

        goodsAdapter = new SelectGoodsAdapter(null);
        mRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh stays disabled while a page loads so that a pull cannot race the load;
                // showShopInfo turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadGoods(false);
            }
        }, mRecyclerView);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In change mode the tapped good is posted and the page closes, leaving the
                // selection map untouched.
                if (isChangeGoodMode) {
                    GoodsSelection msgModel = new GoodsSelection();
                    msgModel.fillSelectedGoods(goodsAdapter.getItem(position));
                    EventBus.getDefault().post(msgModel);
                    //返回上一页面
                    finishPage();
                    return;
                }
                goodsAdapter.toggleSelection(position);
            }
        });
        searchCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box shows the category row again and reloads. Non-blank text only
                // hides the row and sets the flag; the list is not reloaded until the search key
                // is pressed.
                if (StringUtils.isEmpty(editable.toString().trim())) {
                    categoryRl.setVisibility(View.VISIBLE);
                    isSearching = false;
                    mRefreshLayout.autoRefresh();
                } else {
                    categoryRl.setVisibility(View.GONE);
                    isSearching = true;
                }
            }
        });
        searchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The refresh reads the box text in loadGoods, so no query is passed along here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    mRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示商品为空useEmpty
     */
    private void showEmptyView() {
        // The empty view is attached but turned off, so it does not flash before the first load;
        // showShopInfo turns it on.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_member_empty_layout, null);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("暂无相关商品");
        goodsAdapter.setEmptyView(emptyView);
        goodsAdapter.isUseEmpty(false);
    }

    /**
     * 提示添加的商品超过最大数弹窗
     */
    private void showMaxCountDialog() {
        // The tip text is built from maxSelectCount only once, when the dialog is first created.
        if (maxCountDialog == null) {
            maxCountDialog = new TipDialog(this);
            maxCountDialog.setTipText("商品模块最多添加" + maxSelectCount + "件商品");
            TextView button = maxCountDialog.getConfirmButton();
            button.setText("我知道了");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    maxCountDialog.dismiss();
                }
            });
        }
        maxCountDialog.show();
    }

    /**
     * A search sends an empty category and a page size of maxSelectCount + 1. A chosen category
     * also uses maxSelectCount + 1 (51 by default), while "all categories" uses 20. The trimmed
     * search text is sent in every case.
     */
    private void loadGoods(boolean isRefresh) {
        if (isSearching) {//搜索模式下，清掉category条件
            ((GoodsModulePresenter2) getBoundPresenter()).setPageSize(maxSelectCount + 1);
            ((GoodsModulePresenter2) getBoundPresenter()).loadShopInfo(isRefresh, "", searchCet.getText().toString().trim(), selectedItemIds);
        } else {
            if (StringUtils.isEmpty(categoryJson)) {
                ((GoodsModulePresenter2) getBoundPresenter()).setPageSize(20);
            } else {
                ((GoodsModulePresenter2) getBoundPresenter()).setPageSize(maxSelectCount + 1);
            }
            ((GoodsModulePresenter2) getBoundPresenter()).loadShopInfo(isRefresh, categoryJson, searchCet.getText().toString().trim(), selectedItemIds);
        }
    }

    @OnClick({R.id.add_btn, R.id.category_tv, R.id.check_all_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                // With nothing picked the page just closes and posts nothing.
                if (goodsAdapter.getSelectedGoods().size() > 0) {
                    ArrayMap<String, MyShopBean.ShopGoodsBean> selectGoods = goodsAdapter.getSelectedGoods();
                    ArrayList<MyShopBean.ShopGoodsBean> selectList = new ArrayList<>();
                    // ArrayMap orders entries by their keys, not by insertion, so the list is
                    // sorted by index below to restore tap order.
                    for (int i = 0; i < selectGoods.size(); i++) {
                        selectList.add(selectGoods.valueAt(i));
                    }
                    if (selectList.size() > 1) {
                        Collections.sort(selectList, new Comparator<Object>() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareByIndex((MyShopBean.ShopGoodsBean) o1, (MyShopBean.ShopGoodsBean) o2);
                            }

                            public int compareByIndex(MyShopBean.ShopGoodsBean o1, MyShopBean.ShopGoodsBean o2) {
                                // Indices come from the counter and are small and non-negative, so
                                // plain subtraction cannot overflow. For indices 4 and 1 it gives
                                // 3, so the good tapped first comes first.
                                return o1.getIndex() - o2.getIndex();
                            }
                        });
                    }

                    GoodsSelection msgModel = new GoodsSelection();
                    msgModel.fillGoodsItems(selectList);
                    EventBus.getDefault().post(msgModel);
                }
                finishPage();
                break;
            case R.id.category_tv:
                // Waits for the categories to load, and ignores taps during a refresh so that a
                // new category choice does not overlap a running load.
                if (categoryBean == null) {
                    showToast("未取到分类数据");
                    return;
                }
                if (mRefreshLayout.isRefreshing()) {
                    return;
                }
                if (categoryPopup == null) {
                    categoryPopup = new GoodsCategoryDialog(this, this);
                }
                categoryPopup.showCategories(categoryBean);
                break;
            case R.id.check_all_iv:
                // From state 0 it selects all only if canSelectMore passes; otherwise the icon and
                // tag stay as they are. From state 1 it deselects the goods on the current list.
                if ((int) checkAllIv.getTag() == 0) {
                    if (goodsAdapter.canSelectMore()) {
                        checkAllIv.setImageResource(R.drawable.ic_checked_50px);
                        goodsAdapter.selectAll();
                        checkAllIv.setTag(1);
                    }
                } else {
                    checkAllIv.setImageResource(R.drawable.ic_uncheck_50px);
                    goodsAdapter.deselectAll();
                    checkAllIv.setTag(0);
                }
                // The label counts only goods picked on this page, not the preselected ids.
                addBtn.setText("添加(" + goodsAdapter.getSelectedGoods().size() + ")");
                break;
        }
    }

    @Override
    public void showCategories(GoodsCategoryBean categories) {
        categoryBean = categories;
    }

    /**
     * Refresh is re-enabled and ended on every response. An empty result on refresh clears the
     * list. An empty result on load-more leaves the list as it is and returns before
     * updateLoadMoreState runs.
     */
    @Override
    public void showShopInfo(boolean isRefresh, MyShopBean shopBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        goodsAdapter.isUseEmpty(true);
        if (null == shopBean || CollectionUtils.isEmpty(shopBean.getList())) {
            if (isRefresh) {
                goodsAdapter.setNewData(null);
            }
            return;
        }
        if (isRefresh) {
            goodsAdapter.setNewData(shopBean.getList());
            // Check-all is re-evaluated only after the whole list is replaced, not after appending
            // a page.
            goodsAdapter.updateCheckAllState();
        } else {
            goodsAdapter.addData(shopBean.getList());
        }

        // The total and the page size set in loadGoods are handed to updateLoadMoreState together.
        updateLoadMoreState(isRefresh, goodsAdapter, shopBean.getTotal(), ((GoodsModulePresenter2) getBoundPresenter()).getPageSize());
    }

    /**
     * position picks the first-level category. Level tags 0 to 2 all take the second level at
     * msg.getPosition(), tag 3 takes the ids and name from the third-level entry, and any other
     * tag keeps only the first level. Check-all is then reset to unchecked before reloading.
     */
    @Override
    public void onGoodsEvent(GoodsMessageEvent msg, int position) {
        if (categoryBean == null) {
            return;
        }
        GoodsCategoryBean.FirstLevel level = categoryBean.getFirstLevelList().get(position);
        String firstLevelId = level.getFirstLevelId();
        String secondLevelId = "";
        String thirdLevelId = "";
        String selectedCategoryName = level.getFirstLevelName();
        switch (msg.getLevelTag()) {
            case 0:
            case 1:
            case 2:
                secondLevelId = level.getSecondLevelList().get(msg.getPosition()).getSecondLevelId();
                selectedCategoryName = level.getSecondLevelList().get(msg.getPosition()).getSecondLevelName();
                break;
            case 3:
                secondLevelId = msg.getThreeLevelList().getSecondLevelIds();
                thirdLevelId = msg.getThreeLevelList().getThirdLevelId();
                selectedCategoryName = msg.getThreeLevelList().getThirdLevelName();
                break;
        }
        categoryTv.setText(selectedCategoryName);
        this.categoryJson = buildCategoryJson(firstLevelId, secondLevelId, thirdLevelId);
        checkAllLl.setVisibility(View.VISIBLE);
        checkAllIv.setImageResource(R.drawable.ic_uncheck_50px);
        checkAllIv.setTag(0);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Filters by the first level alone, leaving the second and third ids empty, then resets
     * check-all and reloads.
     */
    @Override
    public void onItemSelected(int position) {
        GoodsCategoryBean.FirstLevel level = categoryBean.getFirstLevelList().get(position);
        categoryTv.setText(level.getFirstLevelName());
        this.categoryJson = buildCategoryJson(level.getFirstLevelId(), "", "");
        checkAllLl.setVisibility(View.VISIBLE);
        checkAllIv.setImageResource(R.drawable.ic_uncheck_50px);
        checkAllIv.setTag(0);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Ignores position and clears the category filter to show all categories. It also hides the
     * check-all row, since updateCheckAllState never ticks without a filter.
     */
    @Override
    public void onSecondLevelSelected(int position) {
        categoryTv.setText("全部分类");
        categoryJson = "";
        checkAllLl.setVisibility(View.GONE);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Builds, for example,
     * {"CategoryInfo":{"FirstCategoryId":"7","SecondCategoryId":"","ThirdCategoryId":""}}. On a
     * JSONException it returns "", which loadGoods treats as no filter.
     */
    private String buildCategoryJson(String firstId, String secondId, String thirdId) {
        try {
            JSONArray categoryInfoArray = new JSONArray();
            JSONObject categoryInfo = new JSONObject();
            categoryInfo.put("FirstCategoryId", firstId);
            categoryInfo.put("SecondCategoryId", secondId);
            categoryInfo.put("ThirdCategoryId", thirdId);
            categoryInfoArray.put(categoryInfo);
            JSONObject recBody = new JSONObject();
            recBody.put("CategoryInfo", categoryInfo);
            return recBody.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_select;
    }

    /**
     * The selection map is keyed by local item id and survives refreshes, so goods picked under
     * another category or search stay selected and show as checked when they reappear.
     */
    private class SelectGoodsAdapter extends BaseQuickAdapter<MyShopBean.ShopGoodsBean, BaseViewHolder> {

        private ArrayMap<String, MyShopBean.ShopGoodsBean> selectedGoods = new ArrayMap<>();

        public SelectGoodsAdapter(@Nullable List<MyShopBean.ShopGoodsBean> data) {
            super(R.layout.item_goods_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyShopBean.ShopGoodsBean item) {
            bindGoodsItem(helper, item);
        }

        protected void bindGoodsItem(BaseViewHolder helper, final MyShopBean.ShopGoodsBean goodsItem) {
            ImageView goodsImage = (ImageView) helper.getView(R.id.goods_pic_iv);
            ImageLoader2.getInstance().displayImage(goodsItem.getPicUrl(), goodsImage);
            helper.setText(R.id.goods_name_tv, goodsItem.getTitle());
            // In this adapter setGone(id, true) makes the view visible, so the check icon always
            // shows, checked or not.
            helper.setGone(R.id.check_iv, true);
            if (selectedGoods.get(goodsItem.getLocalItemId()) != null) {
                helper.setImageResource(R.id.check_iv, R.drawable.ic_checked_50px);
            } else {
                helper.setImageResource(R.id.check_iv, R.drawable.ic_uncheck_50px);
            }
            // Goods with a member price label show that label instead of the price and commission
            // row.
            if (!StringUtils.isEmpty(goodsItem.getMemberPriceLabel())) {//会员商品
                helper.setGone(R.id.commission_llyt, false);
                helper.setGone(R.id.price_discuss_tv, true);
                helper.setText(R.id.price_discuss_tv, goodsItem.getMemberPriceLabel());
            } else {//不是会员商品
                helper.setGone(R.id.commission_llyt, true);
                helper.setGone(R.id.price_discuss_tv, false);
                helper.setText(R.id.goods_price_tv, "¥" + goodsItem.getPrice());
                //两种佣金都为0时
                if ((NumberUtils.toDouble(goodsItem.getSpreadCommission()) == 0 && NumberUtils.toDouble(goodsItem.getServerCommission()) == 0)) {
                    helper.setGone(R.id.commission_divider_v, false);
                    helper.setGone(R.id.spread_commission_tv, false);
                    TextView commissionTv = (TextView) helper.getView(R.id.server_commission_tv);
                    commissionTv.setTextColor(ResourceUtils.getColor(R.color.light_text_color));
                    commissionTv.setVisibility(View.VISIBLE);
                    commissionTv.setText("暂无佣金");
                    // Returns early, so the commission views below are left as set here.
                    return;
                }
                // Holders are recycled, so all three views are hidden first. Then each positive
                // commission is shown, and the divider only when both are positive.
                helper.setGone(R.id.commission_divider_v, false);
                helper.setGone(R.id.spread_commission_tv, false);
                helper.setGone(R.id.server_commission_tv, false);
                if (NumberUtils.toDouble(goodsItem.getServerCommission()) > 0) {
                    TextView commissionTv = (TextView) helper.getView(R.id.server_commission_tv);
                    commissionTv.setTextColor(ResourceUtils.getColor(R.color.main_color));
                    commissionTv.setVisibility(View.VISIBLE);
                    commissionTv.setText("销售佣金：¥" + goodsItem.getServerCommission());
                }
                if (NumberUtils.toDouble(goodsItem.getSpreadCommission()) > 0) {
                    if (NumberUtils.toDouble(goodsItem.getServerCommission()) > 0) {
                        helper.setVisible(R.id.commission_divider_v, true);
                    }
                    TextView commissionTv = (TextView) helper.getView(R.id.spread_commission_tv);
                    commissionTv.setVisibility(View.VISIBLE);
                    commissionTv.setText("推广佣金：¥" + goodsItem.getSpreadCommission());
                }
            }
        }

        public ArrayMap<String, MyShopBean.ShopGoodsBean> getSelectedGoods() {
            return selectedGoods;
        }

        /**
         * For example, 3 preselected ids plus 10 goods picked here give 13.
         */
        public int getSelectedTotal() {
            return selectedCount + selectedGoods.size();
        }

        /**
         * An unselected good is added only while the total is below the cap, and its icon is
         * updated in place without rebinding; at the cap the dialog shows instead. A selected good
         * is removed, which also forces check-all off.
         */
        public void toggleSelection(int pos) {
            MyShopBean.ShopGoodsBean goods = goodsAdapter.getItem(pos);
            if (selectedGoods.get(goods.getLocalItemId()) == null) {
                if (getSelectedTotal() < maxSelectCount) {
                    addSelected(goods);
                    View selectIcon = goodsAdapter.getViewByPosition(pos, R.id.check_iv);
                    ((ImageView) selectIcon).setImageResource(R.drawable.ic_checked_50px);
                    updateCheckAllState();
                } else {
                    showMaxCountDialog();
                }
            } else {
                checkAllIv.setImageResource(R.drawable.ic_uncheck_50px);
                checkAllIv.setTag(0);
                selectedGoods.remove(goods.getLocalItemId());
                View selectIcon = goodsAdapter.getViewByPosition(pos, R.id.check_iv);
                ((ImageView) selectIcon).setImageResource(R.drawable.ic_uncheck_50px);
            }
            addBtn.setText("添加(" + selectedGoods.size() + ")");
        }

        /**
         * Fails if the cap is already reached, if the list is empty, or if the unselected goods on
         * the list exceed the room left. For example, cap 50, 3 preselected and 10 picked leave
         * 37; at the 38th unselected good canSelectNum drops to -1, so the dialog shows and it
         * returns false.
         */
        public boolean canSelectMore() {
            if (getSelectedTotal() >= maxSelectCount) {
                showMaxCountDialog();
                return false;
            }
            List<MyShopBean.ShopGoodsBean> myShopBeens = goodsAdapter.getData();
            if (CollectionUtils.isEmpty(myShopBeens)) {
                showToast("没有可进行选择的商品");
                return false;
            }
            int canSelectNum = maxSelectCount - getSelectedTotal();
            for (int i = 0; i < myShopBeens.size(); i++) {
                if (selectedGoods.get(myShopBeens.get(i).getLocalItemId()) != null) {
                    continue;
                }
                if (--canSelectNum < 0) {
                    showMaxCountDialog();
                    return false;
                }
            }
            return true;
        }

        /**
         * Runs addSelected on every listed good, including ones already selected. Those get a new,
         * higher index and so move later in the output order.
         */
        public void selectAll() {
            List<MyShopBean.ShopGoodsBean> myShopBeens = goodsAdapter.getData();
            if (CollectionUtils.isEmpty(myShopBeens)) {
                return;
            }
            for (int j = 0; j < myShopBeens.size(); j++) {
                addSelected(myShopBeens.get(j));
            }
            notifyDataSetChanged();
        }

        /**
         * Removes only the goods on the current list; selections made under other filters stay.
         */
        public void deselectAll() {
            List<MyShopBean.ShopGoodsBean> myShopBeens = goodsAdapter.getData();
            if (CollectionUtils.isEmpty(myShopBeens)) {
                return;
            }
            for (int j = 0; j < myShopBeens.size(); j++) {
                selectedGoods.remove(myShopBeens.get(j).getLocalItemId());
            }
            notifyDataSetChanged();
        }

        /**
         * The index is taken before the increment, so the first good gets 0.
         */
        private void addSelected(MyShopBean.ShopGoodsBean goods) {
            //每次新点击时，要设置index，用于在确定后，按照点击顺序返回选中的商品列表
            goods.setIndex(selectSequence);
            selectedGoods.put(goods.getLocalItemId(), goods);
            selectSequence ++;
        }

        /**
         * Only ever ticks check-all, never unticks it. It does nothing when the list is larger
         * than the room left: with cap 50 and 3 preselected, a list of 48 returns at once.
         */
        private void updateCheckAllState() {
            List<MyShopBean.ShopGoodsBean> myShopBeens = goodsAdapter.getData();
            if (CollectionUtils.isEmpty(myShopBeens) || myShopBeens.size() > maxSelectCount - selectedCount) {//如果是在当前页商品小于限制商品数时检查，要把全选改成勾选状态
                return;
            }

            if (!StringUtils.isEmpty(categoryJson) || isSearching) {//如果是在分类下或者搜索时，当检查到没有选的商品时，直接跳出，不改变全选按钮状态
                boolean isFullChecked = true;
                for (MyShopBean.ShopGoodsBean item : myShopBeens) {
                    if (selectedGoods.get(item.getLocalItemId()) == null) {
                        isFullChecked = false;
                        break;
                    }
                }
                if (isFullChecked) {
                    checkAllIv.setImageResource(R.drawable.ic_checked_50px);
                    checkAllIv.setTag(1);
                }
            }
        }
    }

    /**
     * Adds a bottom gap below each item, including the last, converting the dip value for each
     * item. With 5 this gives 5dp.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = DisplayUtils.dip2px(view.getContext(), spacing);
        }
    }

    /**
     * Dismissing a showing dialog before the activity goes avoids leaking its window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (maxCountDialog != null) {
            if (maxCountDialog.isShowing()) {
                maxCountDialog.dismiss();
            }
            maxCountDialog = null;
        }
    }
}
