/*
 * Lets the guider tick customers and send them the coupon passed in the intent. Customers load
 * page by page through CouponHisPresenter using the current search keyword. A pull or a search
 * asks for the first page, the adapter's load-more asks for the next, and the presenter answers
 * with showCustomers or onError. The tick state is kept on each loaded CustomerBean. The send
 * button gathers the ticked ids, wraps the coupon fields as JSON and hands both to the presenter;
 * onMessageSent then closes the screen.
 */
package app.valrelin.view.coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.coupon.CashCouponBean;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.model.response.GuiderCustomerSummary;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.json.gson.GsonFactory;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;

/**
 * Picks customers for the coupon of the "CashCouponBean" extra and sends it to them as a coupon
 * message; a sent coupon closes the screen with RESULT_OK.
 */
public class ChooseCustomerActivity extends DgBaseMvpActivity implements CouponHisContract.CouponHisView {

    private Toolbar mToolbar;
    private EditText mSearchEt;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private CashCouponBean coupon;
    private CustomerSelectAdapter customerAdapter;
    /**
     * Keyword of the last search, reused by every load so that next pages follow the same search
     * as the first page.
     */
    private String keyword = "";

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return new CouponHisPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_customer;
    }

    @Override
    protected void initView() {
        coupon = (CashCouponBean) getIntent().getSerializableExtra("CashCouponBean");
        // Without the coupon nothing can be sent, so the screen closes before any view or listener
        // is set up and no load starts.
        if (coupon == null) {
            showToast("数据错误");
            finish();
            return;
        }
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setupToolbar(mToolbar, "选择顾客");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        customerAdapter = new CustomerSelectAdapter();
        mRecyclerView.setAdapter(customerAdapter);
        customerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tick lives on the bean itself, so the selection covers only rows that are
                // loaded, and sendToChecked reads it back from there.
                CustomerBean customer = (CustomerBean) customerAdapter.getData().get(position);
                customer.setCheck(!customer.isCheck());
                // Redraws only the tapped row instead of the whole list.
                customerAdapter.notifyItemChanged(position);
            }
        });
        customerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCustomers(false);
            }
        }, mRecyclerView);
        // Paging comes from the adapter's listener; the refresh layout only handles the pull-down.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCustomers(true);
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so a keyword with surrounding spaces searches the same as the
                    // keyword without them.
                    keyword = v.getText().toString().trim();
                    loadCustomers(true);
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToChecked();
            }
        });
        // First page on open, before any search has been typed.
        loadCustomers(true);
    }

    private void loadCustomers(boolean refresh) {
        ((CouponHisPresenter) getPresenter()).loadCustomerCoupons(refresh, keyword);
    }

    /**
     * Sends one coupon message to every checked customer (target type "2", ids comma-joined).
     */
    private void sendToChecked() {
        // Builds the comma-joined id list, adding a comma only between ids: ticked customers with
        // ids 12 and 40 give "12,40".
        StringBuilder toUsers = new StringBuilder();
        for (Object item : customerAdapter.getData()) {
            CustomerBean customer = (CustomerBean) item;
            if (customer.isCheck()) {
                if (toUsers.length() > 0) {
                    toUsers.append(",");
                }
                toUsers.append(customer.getCustomerId());
            }
        }
        // With nothing ticked, the user is asked to pick customers and no message is built.
        if (toUsers.length() == 0) {
            showToast("请选择顾客");
            return;
        }
        // The message carries the coupon's value, record id, type (an int turned into text), name
        // and usage tips, and is serialised to JSON with Gson.
        CustomizeVoucherMsg voucherInfo = new CustomizeVoucherMsg();
        voucherInfo.setCouponValue(coupon.getCouponValue());
        voucherInfo.setCouponId(coupon.getRecordId());
        voucherInfo.setCouponType(Integer.toString(coupon.getCouponType()));
        voucherInfo.setCouponName(coupon.getCouponName());
        voucherInfo.setUseRangeTips(coupon.getUseRangeTips());
        String voucherInfoJson = new GsonFactory().create().toJson(voucherInfo);
        // The presenter passes its three values on as the message JsonData, ToUsers and CouponId.
        ((CouponHisPresenter) getPresenter()).sendCouponMessage(voucherInfoJson, toUsers.toString(),
                NumberUtils.toInt(coupon.getRecordId()));
    }

    @Override
    public void showCustomers(boolean isRefresh, GuiderCustomerSummary summary) {
        mRefreshLayout.finishRefresh();
        // A refresh replaces the rows, while a next page is appended even when it is empty.
        if (isRefresh) {
            customerAdapter.setNewData(summary.getCustomerList());
        } else {
            customerAdapter.addData(summary.getCustomerList());
        }
        // Hands the total count and the page size to the base class's load-more handling.
        updateLoadMoreState(isRefresh, customerAdapter, summary.getTotalCount(),
                ((CouponHisPresenter) getPresenter()).getPageSize());
    }

    @Override
    public void onMessageSent() {
        showToast("发放成功");
        // The starting activity receives RESULT_OK before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError() {
        // Ends the pull spinner and marks the adapter's load-more as failed.
        mRefreshLayout.finishRefresh();
        customerAdapter.loadMoreFail();
    }
}
