/*
 * Shows a paged, pull-to-refresh list of product statistics for the current guider. The list can
 * be sorted by a sales tab or a collection tab and filtered to the last seven days or a chosen
 * month. Every user action updates the shared query state (sortType, sortOrder, timeRange, year,
 * month) and calls loadData, which sends that state as strings to ProductAnalysisPresenter. The
 * presenter answers through showProductList or showError, which restore the refresh layout and
 * fill the adapter. initView must set up the header and the list before the first automatic
 * refresh, and onDestroy cancels pending requests.
 */
package app.valrelin.view.analysis;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.analysis.ProductAnalysisListBean;
import app.valrelin.view.decoration.LoadMoreView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 商品数据列表
 */

public class ProductAnalysisActivity extends DgBaseMvpActivity implements ProductAnalysisContract.ProductAnalysisView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout mToolbarRightLayout;
    @Bind(R.id.tv_sales_productanalysis)
    TextView mTvSales;
    @Bind(R.id.tv_collection_productanalysis)
    TextView mTvCollection;
    @Bind(R.id.indicator01)
    View mIndicator01;
    @Bind(R.id.indicator03)
    View mIndicator03;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private ProductAnalysisAdapter productAdapter;
    private DateChoosePopupWindow filterPopup;
    /**
     * Direction flags for the two tabs: a click on a tab picks sortOrder from its own flag and
     * flips it, while a click on the other tab resets it, so the first click after a switch gives
     * a known direction.
     */
    private boolean collectionAscending = true;
    private boolean needRefresh = true;
    private boolean salesAscending = false;

    private static final int INDICATOR_NONE = 0;
    private static final int INDICATOR_SALES = 1;
    private static final int INDICATOR_COLLECTION = 2;
    private static final int ORDER_DESC = 0;
    private static final int ORDER_ASC = 1;
    private static final int SORT_NONE = 0;
    private static final int SORT_ASC = 1;
    /**
     * Query state sent with every request: sortType is 0 for the sales tab and 2 for the
     * collection tab, and sortOrder is 0 or 1 as chosen by the tab toggles.
     */
    private int sortType = SORT_NONE;
    private int sortOrder = ORDER_DESC;
    /**
     * timeRange is 0 for the last seven days and 1 for the month held in year and month, which
     * stay "0" until a month is confirmed.
     */
    private int timeRange = 0;
    private String month = "0";
    private String year = "0";

    /**************************************
     * 系统调用
     **********************************************/
    @NonNull
    public ProductAnalysisPresenter newPresenter() {
        // The presenter gets this activity as its view, so its results come back through
        // showProductList and showError; createPresenter delegates here.
        return new ProductAnalysisPresenter(this);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        // Header and list setup must finish before mRefreshLayout.autoRefresh(), because its callback calls
        // loadData, which uses productAdapter.
        initToolbar();
        initHeader();
        initRecyclerView();
        // autoRefresh fires the listener installed in initRecyclerView, so the first page load
        // takes the same path as a pull-down refresh.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setup(mToolbar, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // When no guider is cached, hasValidGuider is called; loadData reads the guider id through
        // AppConfig.getGuider().
        if (AppConfig.getGuider() == null) {
            AppConfig.hasValidGuider();
        }
    }

    /**************************************
     * 数据调用
     **********************************************/

    @Override
    public void showProductList(boolean isRefresh, ProductAnalysisListBean bean) {
        // Pull-down may have been disabled by the load-more listener, so both result paths
        // re-enable it and end the refresh animation.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // The empty view stays off until the first response, so the no-data view does not appear
        // while the first load is still running.
        productAdapter.isUseEmpty(true);
        // A null bean leaves the list as it was; only the refresh state is reset.
        if (bean != null) {
            if (isRefresh) {
                // A refresh replaces the list with the first page, while a load-more appends the
                // next page to the items already shown.
                productAdapter.setNewData(bean.getItemList());
            } else {
                productAdapter.addData(bean.getItemList());
            }
            // The total count and the presenter's page size are handed to the base class's
            // showListData together with the adapter.
            showListData(isRefresh, productAdapter, bean.getTotal(), ((ProductAnalysisPresenter) getBoundPresenter()).getPageSize());
        }
    }

    @Override
    public void showError(String errorMessage) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // loadMoreFail moves the adapter's footer into its failed state, and the message is also
        // shown as a toast.
        productAdapter.loadMoreFail();
        showToast(errorMessage);
    }

    /**************************************
     * 初始化控件
     **********************************************/

    /********************
     * 初始化Header
     *********************/
    public void initHeader() {
        setupToolbar(mToolbar, "商品数据");
        mToolbarRightTv.setText("最近7天");
        mToolbarRightTv.setVisibility(View.VISIBLE);

        // The corner mark is appended to mToolbarRightLayout after the date label that opens the
        // filter popup, with 3 px of left padding and an 8 px top margin.
        ImageView angleMark = new ImageView(this);
        angleMark.setImageResource(R.drawable.ic_corner_mark_white);
        angleMark.setPadding(3, 0, 0, 0);
        LinearLayout.LayoutParams phMargins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        phMargins.setMargins(0, 8, 0, 0);
        angleMark.setLayoutParams(phMargins);
        mToolbarRightLayout.addView(angleMark);

        // Starting state: the sales tab is highlighted with a red arrow. selectTab receives
        // INDICATOR_NONE, so it leaves that arrow as set here.
        setTabArrow(mTvSales, R.drawable.ic_manage_arrows_red);
        selectTab(mIndicator01, mTvSales, INDICATOR_NONE);
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Paging is driven by the adapter's load-more listener, so load-more stays off on the
        // refresh layout, which only handles pull-down.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAnalysisAdapter();
        productAdapter.openLoadAnimation();
        productAdapter.setLoadMoreView(new LoadMoreView());
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-down is turned off while the next page is fetched, so a refresh cannot
                // start in between; showProductList and showError turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(productAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_liveshow_default, null);
        TextView emptyTextView = emptyView.findViewById(R.id.empty_view_tv);
        emptyTextView.setText("暂无商品数据");
        ImageView emptyIv = emptyView.findViewById(R.id.empty_view_iv);
        emptyIv.setImageResource(R.drawable.empty_image_order);
        productAdapter.setEmptyView(emptyView);
        // The empty view is registered but hidden until showProductList enables it.
        productAdapter.isUseEmpty(false);
    }

    /**************************************
     * 自定义方法
     **********************************************/

    protected void loadData(boolean isRefresh) {
        ((ProductAnalysisPresenter) getBoundPresenter()).loadProductList(
                isRefresh,
                AppConfig.getGuider().getGuiderId() + "",
                sortType + "",
                sortOrder + "",
                timeRange + "",
                year,
                month);
    }

    /**
     * Highlights the collection tab, sets sortType 2, toggles the collection order and reloads
     * from the first page. collectionAscending starts true, so the first click takes the else
     * branch (sortOrder 0, red arrow, flag false), and a second click gives sortOrder 1, a grey
     * arrow and flag true. Setting salesAscending to true makes the next sales click send
     * sortOrder 0.
     */
    private void onCollectionTabClick() {
        deselectTab(mIndicator01, mTvSales, INDICATOR_NONE);
        // selectTab puts a red arrow on the collection label, but the branch below overwrites it,
        // so the final arrow follows the sort order.
        selectTab(mIndicator03, mTvCollection, INDICATOR_COLLECTION);
        needRefresh = true;
        salesAscending = true;
        sortType = 2;
        //控制按受藏顺序排列时，箭头的显示
        if (!collectionAscending) {
            collectionAscending = true;
            sortOrder = 1;
            setTabArrow(mTvCollection, R.drawable.ic_manage_arrows_grey);
        } else {
            collectionAscending = false;
            sortOrder = 0;
            setTabArrow(mTvCollection, R.drawable.ic_manage_arrows_red);
        }
        setTabArrow(mTvSales, R.drawable.ic_manage_arrows_grey_down);
        loadData(true);
    }

    /**
     * Mirrors onCollectionTabClick for sales, with sortType 0. salesAscending starts false, so the
     * first sales click sends sortOrder 1 with a grey arrow and the next one sends 0 with a red
     * arrow. Resetting collectionAscending to true makes the next collection click send sortOrder
     * 0.
     */
    private void onSalesTabClick() {
        selectTab(mIndicator01, mTvSales, INDICATOR_NONE);
        deselectTab(mIndicator03, mTvCollection, INDICATOR_COLLECTION);
        collectionAscending = true;
        needRefresh = true;
        sortType = 0;
        //控制按销售数据排列时，箭头的显示
        if (!salesAscending) {
            salesAscending = true;
            sortOrder = 1;
            setTabArrow(mTvSales, R.drawable.ic_manage_arrows_grey);
        } else {
            salesAscending = false;
            sortOrder = 0;
            setTabArrow(mTvSales, R.drawable.ic_manage_arrows_red);
        }
        setTabArrow(mTvCollection, R.drawable.ic_manage_arrows_grey_down);
        loadData(true);
    }

    /**
     * Marks a tab active by showing its underline and colouring its label red. The arrow is set
     * only for a type other than INDICATOR_NONE, so callers passing NONE keep the arrow they set
     * themselves.
     */
    private void selectTab(View indicator, TextView indicatorTv, int type) {
        indicator.setVisibility(View.VISIBLE);
        indicator.setBackgroundColor(Color.parseColor("#f25d56"));
        indicatorTv.setTextColor(Color.parseColor("#f45d56"));

        if (type != INDICATOR_NONE) {
            setTabArrow(indicatorTv, R.drawable.ic_manage_arrows_red);
        }
    }

    private void deselectTab(View indicator, TextView indicatorTv, int type) {
        // INVISIBLE rather than GONE keeps the underline's space, so the tab row's layout does not
        // shift.
        indicator.setVisibility(View.INVISIBLE);
        indicatorTv.setTextColor(Color.parseColor("#666666"));

        if (type != INDICATOR_NONE) {
            setTabArrow(indicatorTv, R.drawable.ic_manage_arrows_grey);
        }
    }

    private void setTabArrow(TextView indicatorTv, int resourceId) {
        Drawable hotArrow = getResources().getDrawable(resourceId);
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum size before it is placed to the right of the text.
        hotArrow.setBounds(0, 0, hotArrow.getMinimumWidth(), hotArrow.getMinimumHeight());
        indicatorTv.setCompoundDrawables(null, null, hotArrow, null);
    }

    private void showFilterPopup(View v) {
        // The popup is built once and reused; its listener reads the activity fields at click
        // time, so each choice works on the current state.
        if (filterPopup == null) {
            filterPopup = new DateChoosePopupWindow(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_mothdata://按月
                            // Choosing a month only opens the picker; the query changes when a
                            // month is confirmed in onTimeSelect.
                            showMonthPicker();
                            filterPopup.dismiss();
                            break;
                        case R.id.tv_sevenday://7天
                            mToolbarRightTv.setText("最近7天");
                            // The seven-day choice resets timeRange to 0 and reloads; year and
                            // month keep their last values and are still sent.
                            timeRange = 0;
                            loadData(true);
                            filterPopup.dismiss();
                            break;
                    }
                }
            });
        }
        filterPopup.showAsDropDown(v);
    }

    @OnClick({R.id.toolbar_right_tv, R.id.rl_sales_productanalysis, R.id.rl_collection_productanalysis})
    public void onViewClicked(View view) {
        // Single handler for the three click targets bound in the view binder; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                showFilterPopup(mToolbarRightTv);
                break;
            case R.id.rl_sales_productanalysis:
                onSalesTabClick();
                break;
            case R.id.rl_collection_productanalysis:
                onCollectionTabClick();
                break;
        }
    }

    /**
     * 选择月份
     */
    private void showMonthPicker() {
        // Calendar months are zero-based, so month 0 in the start date is January. The range ends
        // at the current time, which is also the picker's initial selection.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 0, 1);

        // A new picker is built on each call, and the boolean array keeps only the year and month
        // columns.
        com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // "MM" pads the month to two digits, so a March pick stores month "03" and labels
                // the toolbar "03月"; timeRange 1 makes the request use year and month.
                year = new SimpleDateFormat("yyyy").format(date);
                month = new SimpleDateFormat("MM").format(date);
                timeRange = 1;
                mToolbarRightTv.setText(month + "月");
                loadData(true);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("")
                .setSubmitText("确定")
                .setContentTextSize(18).setTitleSize(20)
                .setTitleText("选择月份")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(getResources().getColor(R.color.dark_text_color))
                .setSubmitColor(getResources().getColor(R.color.color_detail_record_filter_txt_selected))
                .setCancelColor(getResources().getColor(R.color.color_F1F1F1))
                .setTitleBgColor(getResources().getColor(R.color.color_F1F1F1))
                .setBgColor(getResources().getColor(R.color.white))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Requests linked to this activity are cancelled, so no response is delivered to the
        // destroyed screen.
        ShopSupportApi.getInstance().cancelRequest(this);
        timeRange = 0;
        month = "0";
        year = "0";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_analysis;
    }
}
