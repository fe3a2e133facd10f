/*
 * Shows a paged list of the customers added in the last seven days. A pull-down, also started
 * automatically on open, asks Latest7DayCustomerPresenter for the first page, and the adapter's
 * load-more asks for the next. Results arrive in showLatest7DayCustomers or showLoadError. A first
 * page is prefixed with a header row built from the seven-day count. CustomerListAdapter calls
 * back this activity when a row is tapped, and that opens the customer's page.
 */
package app.valrelin.view.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.model.javabean.customer.Latest7DayCustomerBean;
import app.valrelin.nav.AppNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 近7日新增顾客: the customers who came in the last seven days, under a "7日内新增（n）" row; a
 * customer opens the customer's page.
 */
public class Latest7DayCustomerActivity extends DgBaseMvpActivity<Latest7DayCustomerPresenter>
        implements Latest7DayCustomerContract.View2, CustomerListAdapter.Listener {

    private SmartRefreshLayout mRefreshLayout;
    private CustomerListAdapter adapter;

    @Override
    protected MvpPresenter createPresenter() {
        return new Latest7DayCustomerPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview_grey;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar takes the page's grey colour before the status bar helper and the title are
        // set up.
        toolbar.setBackgroundColor(ResourceUtils.getColor(R.color.color_F4F4F4));
        getStatusBarHelper().setupTitleBar(toolbar, true);
        setupToolbar(toolbar, "近7日新增顾客");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows come only from loads.
        adapter = new CustomerListAdapter(null);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getBoundPresenter().loadLatest7DayCustomers(false);
            }
        }, recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Paging comes from the adapter; the refresh layout only handles the pull-down.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                getBoundPresenter().loadLatest7DayCustomers(true);
            }
        });
        // Shows the refresh animation and fires the refresh listener, which loads the first page.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showLatest7DayCustomers(boolean refresh, Latest7DayCustomerBean customers) {
        mRefreshLayout.finishRefresh();
        List<CustomerBean> rows = new ArrayList<>();
        // Only a first page gets the header, so appended pages hold customers alone.
        if (refresh) {
            // The header row: a customer with no time, carrying the seven-day count.
            CustomerBean header = new CustomerBean();
            header.setLastSevenNum(String.valueOf(customers.getLatestSevenDayAddNum()));
            rows.add(header);
        }
        // A null list adds no customers, which leaves just the header on a refresh.
        if (customers.getGuiderCustomerList() != null) {
            rows.addAll(customers.getGuiderCustomerList());
        }
        // A refresh replaces everything, header included, and a later page is appended; for 25
        // customers the total passed on is 26.
        if (refresh) {
            adapter.setNewData(rows);
        } else {
            adapter.addData(rows);
        }
        // total counts the customers; the adapter also holds the header row.
        updateLoadMore(refresh, adapter, customers.getTotal() + 1, getBoundPresenter().getPageSize());
    }

    @Override
    public void showLoadError(String message) {
        mRefreshLayout.finishRefresh();
        // Also shows the presenter's message to the user.
        adapter.loadMoreFail();
        showToast(message);
    }

    @Override
    public void onCustomerClick(CustomerBean customer) {
        // The id is parsed to an int for navigation, and the customer's name is passed along with
        // it.
        AppNavigator.openCustomerInfo(mContext, NumberUtils.toInt(customer.getCustomerId()), customer.getCustomerName());
    }

    @Override
    public void onDeleteClick(CustomerBean customer, int position) {
    }

    @Override
    public void onCheckChanged(CustomerBean customer, int position, boolean isChecked) {
    }
}
