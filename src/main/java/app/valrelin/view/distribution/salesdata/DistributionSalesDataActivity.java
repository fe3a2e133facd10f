/*
 * Screen that lists a guider's distribution sales with an order count and a total amount, filtered
 * by one of three choices, the third being a picked month. A pull or autoRefresh calls
 * requestSales(true), and the adapter's load-more calls requestSales(false). The presenter answers
 * through showSales or showLoadError. The filter dialog and the month picker write filterType,
 * selectedYear and selectedMonth, which every request reads. Pull-to-refresh is switched off while
 * a page is loading more, and either answer switches it back on.
 */
package app.valrelin.view.distribution.salesdata;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.distribution.DistributionSalesBean;
import app.valrelin.model.javabean.distribution.DistributionSalesRequest;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.customView.FilterDialog;
import app.valrelin.view.decoration.LoadMoreView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DistributionSalesDataActivity extends DgBaseMvpActivity implements FilterDialog.OnFilterSelectedListener, DistributionSalesContract.DistributionSalesView {

    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.orders_num_tv)
    TextView mOrdersNumTv;
    @Bind(R.id.total_sales_tv)
    TextView mTotalSalesTv;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private DistributionSalesAdapter salesAdapter;
    private DistributionSalesRequest salesRequest;
    /**
     * Filter state sent with every request. Year and month stay empty unless a month was picked in
     * the month picker.
     */
    private String selectedYear="";
    private String selectedMonth="";
    private int filterType =0;
    private FilterDialog filterDialog;

    @NonNull
    public DistributionSalesPresenter newPresenter() {

        return new DistributionSalesPresenter(this);
    }

    @Override
    protected void initView() {
        initToolbar();
        setupToolbar(mToolbar, "销售详情");
        mToolbarRightTv.setText("筛选");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        // initViews must run before autoRefresh, because autoRefresh reaches the first
        // requestSales only through the refresh listener set there.
        initViews();
        filterDialog = new FilterDialog(this);
        filterDialog.setOnFilterSelectedListener(this);
        mRefreshLayout.autoRefresh();
    }

    private void initViews() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                requestSales(true);
            }
        });
        // Paging is driven by the adapter's load-more listener rather than by the refresh layout,
        // so the layout's own load-more stays off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        salesAdapter = new DistributionSalesAdapter();
        salesAdapter.openLoadAnimation();
        salesAdapter.setLoadMoreView(new LoadMoreView());
        salesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page loads, so a reset request cannot start
                // while an appending one is in flight; showSales and showLoadError turn it back
                // on.
                mRefreshLayout.setEnableRefresh(false);
                requestSales(false);

            }
        }, mRecycleView);
        mRecycleView.setAdapter(salesAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_liveshow_default, null);
        ((TextView)emptyView.findViewById(R.id.empty_view_tv)).setText("暂无销售记录");
        ((ImageView)emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        salesAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first answer arrives, so an empty list does not
        // show the no-records message during the initial load.
        salesAdapter.isUseEmpty(false);
        salesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DistributionSalesBean bean = salesAdapter.getItem(position);
                // A row without an order id does nothing on click.
                if(bean!=null && StringUtils.isNotEmpty(bean.getOrderId())){
                    AppNavigator.openOrderDetail((Context) DistributionSalesDataActivity.this,bean.getOrderId());
                }
            }
        });
    }

    /**
     * The int filter type goes to the presenter as a string, so 2 becomes "2". Year and month are
     * passed as stored.
     */
    private void requestSales(boolean reset) {
        ((DistributionSalesPresenter) getBoundPresenter()).loadSales(reset,""+ filterType, selectedYear,selectedMonth);
    }


    @OnClick({R.id.toolbar_right_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_tv:
                if (filterDialog != null) {
                    filterDialog.show();
                }
                break;
        }
    }

    @Override
    public void showSales(boolean reset, DistributionSalesRequest request) {
        //隐藏进度条
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // A null result still ends the refresh above but leaves the list, the totals and the
        // paging untouched.
        if (request==null){
            return;
        }
        salesRequest= request;

        // From here on, an empty list shows the empty view.
        salesAdapter.isUseEmpty(true);

        mOrdersNumTv.setText(salesRequest.getOrderNum());
        mTotalSalesTv.setText(salesRequest.getSaleAmount());

        // A reset replaces the whole list. A later page is appended only when it has entries, so
        // an empty or null page adds nothing.
        if (reset) {
            salesAdapter.setNewData(salesRequest.getSaleList());
        } else {
            if(salesRequest.getSaleList()!=null && salesRequest.getSaleList().size()>0) {
                salesAdapter.addData(salesRequest.getSaleList());
            }
        }

        // This is reached only for a non-null answer. It gets the reset flag, the adapter, the
        // total from the response and the page size the presenter requested with.
        handlePageResult(reset,salesAdapter,Integer.valueOf(salesRequest.getTotal()) , ((DistributionSalesPresenter) getBoundPresenter()).getPageSize());

    }



    @Override
    public void showLoadError() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        salesAdapter.isUseEmpty(true);
        // loadMoreFail is called only when the error ended a load-more request; a failed refresh
        // only finishes the refresh.
        if (salesAdapter.isLoading()) {
            salesAdapter.loadMoreFail();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_sales_data;
    }

    @Override
    public void onFilterSelected(int selectedIndex, FilterDialog filterDialog) {
        filterDialog.dismiss();
        // Choices 0 and 1 clear the month and reload at once. Choice 2 sets the type now but
        // reloads only after a month is confirmed in the picker. Any other index only dismisses
        // the dialog.
        switch (selectedIndex) {
            case 0:
                filterType=0;
                selectedYear="";
                selectedMonth="";
                mRefreshLayout.autoRefresh();
                break;
            case 1:
                filterType =1;
                selectedYear="";
                selectedMonth="";
                mRefreshLayout.autoRefresh();
                break;
            case 2:
                filterType =2;
                showDatePicker();
                break;
        }
    }

    // Month picker with year and month wheels, from January 2014 up to today
    private void showDatePicker() {
        // Today is both the initial selection and the latest month allowed.
        Calendar selectedDate = Calendar.getInstance();
// 注意： 月份index从0开始
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 0, 1);
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // A pick keeps only the year and a two-digit month, so the third month gives "03".
                // It then reloads as a reset.
                selectedYear =new SimpleDateFormat("yyyy").format(date);
                selectedMonth =new SimpleDateFormat("MM").format(date);
                requestSales(true);
            }
        }) .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("选择月份")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(getResources().getColor(R.color.dark_text_color))
                .setSubmitColor(getResources().getColor(R.color.color_detail_record_filter_txt_selected))
                .setCancelColor(getResources().getColor(R.color.color_F1F1F1))
                .setTitleBgColor(getResources().getColor(R.color.color_F1F1F1))
                .setBgColor(getResources().getColor(R.color.white))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)//起始-终止年月日设定
                .isCenterLabel(false)
                .isDialog(false)
                .build()
                .show();
    }

    @Override
    public void initToolbar() {
        // Sets up the toolbar through the base helper with its flag set to true; initView calls
        // this before it sets the title.
        getToolbarHelper().setupToolbar(mToolbar, true);
    }

    /**
     * requestSales and showSales cast getBoundPresenter() to DistributionSalesPresenter, which
     * matches the type built here.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }
}
