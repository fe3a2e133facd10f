/*
 * Shows a paged list of the user's new customers and labels those served within three days of the
 * server's time. initView sets up the toolbar and list, then autoRefresh fires the refresh
 * listener, which asks FcyCustomerPresenter for the first page; the adapter's load-more listener
 * asks for the following pages. The presenter replies through showCustomerList, which marks recent
 * customers with markNewCustomers and then fills or extends the adapter. After a star toggle it
 * replies through showOperationResult. The historyReached flag carries across pages, so the "历史新增"
 * divider is placed at most once per refresh.
 */
package app.valrelin.view.customer.fcy;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.customer.FcyCustomerBean;
import app.valrelin.model.javabean.customer.FcyCustomerListBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.dialog.PromptDialog;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 功能描述:新顾客列表
 */
public class CustomerNewActivity extends DgBaseMvpActivity implements FcyCustomerContract.FcyCustomerView {

    private CustomerListAdapter customerAdapter;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;

    /**
     * Built on the first tap of the toolbar icon and reused on later taps; onDestroy dismisses it
     * and clears it.
     */
    private PromptDialog tipDialog;//tip的弹窗

    /**
     * Becomes true when markNewCustomers reaches the first customer older than three days. A
     * refresh resets it. While it is true, pages that load later skip marking.
     */
    private boolean historyReached;//标记历史新增的顾客是否已出现

    /**
     * Delegates to createPresenter, so framework callers and typed callers get the same
     * FcyCustomerPresenter bound to mContext.
     */
    @NonNull
    public MvpPresenter newPresenter() {
        return createPresenter();
    }

    @NonNull
    public FcyCustomerPresenter createPresenter() {
        return new FcyCustomerPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview_grey;
    }

    @Override
    public void setupToolbar() {
        getStatusBarHelper().setupTitleBar(mToolbar, true);
    }

    @Override
    protected void initView() {
        mToolbar.setBackgroundColor(ResourceUtils.getColor(R.color.color_F4F4F4));
        setupToolbar();
        setToolbarTitle(mToolbar, "新顾客");
        mToolbarRightIv.setImageResource(R.drawable.ic_prompt_black);
        mToolbarRightIv.setVisibility(View.VISIBLE);
        initList();
        // This fires the refresh listener that initList installs, so initList must run first or
        // the first load never starts.
        mRefreshLayout.autoRefresh();
    }

    /**
     * With true the presenter loads the first page, which replaces the list; with false it loads
     * the next page, which is appended.
     */
    private void loadCustomers(boolean isRefresh) {
        ((FcyCustomerPresenter) getBoundPresenter()).loadCustomers(isRefresh);
    }

    private void initList() {
        // Pull-up loading on the refresh layout is off because paging is driven by the adapter's
        // load-more listener instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadCustomers(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        customerAdapter = new CustomerListAdapter(null);
        customerAdapter.setStarEnable(true);
        customerAdapter.setSwipeEnable(true);
        customerAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.activity_member_empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText("暂无新增会员");
        customerAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until a result arrives, so "暂无新增会员" does not flash before
        // the first load; showCustomerList turns it on.
        customerAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(customerAdapter);
        customerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCustomers(false);
            }
        }, mRecyclerView);

        customerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FcyCustomerBean customerBean = customerAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.right_btn:
                        // Flips the star: a starred customer is sent tag 0 and an unstarred one
                        // tag 1. The position travels with the request so showOperationResult can
                        // refresh the same row.
                        int targetTag = customerBean.isStar() ? 0 : 1;
                        ((FcyCustomerPresenter) getBoundPresenter()).updateCustomerTag(customerBean.getCustomerId(), targetTag, position);
                        break;
                    case R.id.portrait_iv:
                        // Integer.valueOf throws NumberFormatException if the customer id is not a
                        // decimal integer.
                        AppNavigator.openCustomerInfo(mContext, Integer.valueOf(customerBean.getCustomerId()), customerBean.getCustomerName());
                        break;
                    case R.id.main_cl:
                        // A tap on the row body opens the profile when
                        // AppPreferences.isVersionTypeSet() is true; otherwise it opens a private
                        // chat whose id is RongConstants.CUSTOMER_PREFIX followed by the customer
                        // id.
                        if (AppPreferences.isVersionTypeSet()) {
                            AppNavigator.openCustomerInfo(mContext, Integer.valueOf(customerBean.getCustomerId()), customerBean.getCustomerName());
                        } else {
                            RongCloudManager.getInstance().startPrivateChat(mContext, RongConstants.CUSTOMER_PREFIX + customerBean.getCustomerId());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showCustomerList(FcyCustomerListBean dataBean, boolean isRefresh) {
        // From the first reply onward, an empty list shows the empty view.
        customerAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A null or empty reply clears the list on refresh, but on load-more it only ends paging
        // and keeps the rows already shown.
        if (dataBean == null || CollectionUtils.isEmpty(dataBean.getCustomerList())) {
            if (isRefresh) {
                customerAdapter.setNewData(null);
            } else {
                customerAdapter.loadMoreEnd();
            }
        } else {
            // Marking runs before the data reaches the adapter, so the rows bind with their titles
            // and labels already set.
            markNewCustomers(dataBean, isRefresh);
            if (isRefresh) {
                customerAdapter.setNewData(dataBean.getCustomerList());
            } else {
                customerAdapter.addData(dataBean.getCustomerList());
            }
            int total = dataBean.getTotal();
            int pageSize = ((FcyCustomerPresenter) getBoundPresenter()).getPageSize();
            // Gives the server total, the presenter's page size and the refresh flag to
            // updateLoadMore.
            updateLoadMore(isRefresh, customerAdapter, total, pageSize);
        }
    }

    @Override
    public void showCustomerStats(int totalCustomer, int monthAdd) {
    }

    //为顾客打上新增标记，并计算新增时间
    private void markNewCustomers(FcyCustomerListBean resultBean, boolean isRefresh) {
        // A refresh starts the scan from the top of the list again.
        if (isRefresh) {
            historyReached = false;
        }

        if (historyReached) {
            return;
        }

        ArrayList<FcyCustomerBean> customers = resultBean.getCustomerList();

        // Only the first row of a first page can get the "近三日新增" header, and only if that customer
        // is recent. customers.get(0) cannot fail here because showCustomerList calls this method
        // only with a non-empty list.
        if (isRefresh) {
            FcyCustomerBean customer = customers.get(0);
            if (isWithinThreeDays(resultBean.getServerTime(), customer.getServiceTime())) {
                customer.setDateTitle("近三日新增 ");
            }
        }

        // Rows are walked in order until the first one that is not recent. Example: with server
        // time T and customers served at T minus one day, T minus two days and T minus five days,
        // the first two get distance labels, the third gets "历史新增", historyReached turns true, and
        // the loop stops, leaving any later rows unmarked.
        for (int i = 0; i < customers.size(); i++) {
            FcyCustomerBean customer = customers.get(i);
            if (isWithinThreeDays(resultBean.getServerTime(), customer.getServiceTime())) {
                customer.setNewCustomer(com.sylarix.androidframe.common.time.DateUtils.getTimeDistance(resultBean.getServerTime(), customer.getServiceTime()));
            } else {
                customer.setDateTitle("历史新增");
                historyReached = true;
                break;
            }
        }
    }

    @Override
    public void showOperationResult(int targetTag, int position) {
        // position is the data index that came from the click handler; the header count is added
        // because the adapter's view positions include header rows.
        FcyCustomerBean customerBean = customerAdapter.getItem(position);
        customerBean.setIsStar(String.valueOf(targetTag));
        customerAdapter.notifyItemChanged(position + customerAdapter.getHeaderLayoutCount());
    }

    /**
     * 判断时间是否在三天内
     *
     * @param smallTime 较小的时间
     * @param bigTime   较大的时间
     * @return 是否在三天内
     */
    private boolean isWithinThreeDays(String bigTime, String smallTime) {
        boolean isWithin3Days = false;
        if (!StringUtils.isEmpty(bigTime) && !StringUtils.isEmpty(smallTime)) {
            // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
            long days = 3 * 24 * 60 * 60 * 1000L;//3天的毫秒数
            // Both strings must follow the "yyyy-MM-dd HH:mm:ss" pattern. A new formatter is built
            // on each call.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long date1 = TimeUtils.string2Millis(bigTime, sdf);
            long date2 = TimeUtils.string2Millis(smallTime, sdf);
            // A gap of exactly three days still counts as within. If smallTime is later than
            // bigTime, the difference is negative and also counts. Either empty string gives
            // false.
            if (date1 - date2 <= days) {//在三天之内
                isWithin3Days = true;
            }
        }
        return isWithin3Days;
    }

    @OnClick({R.id.toolbar_right_iv})
    public void onViewClicked() {
        showTipDialog();

    }

    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new PromptDialog(mContext);
            tipDialog.getContentView().setGravity(Gravity.LEFT | Gravity.START);
            tipDialog.setContent("　　近段时间内指定由您服务的会员，都视为您的新顾客。\n" +
                    "　　新顾客可能会指定别人服务哦，请多关注他们。");
            TextView rightBtn = tipDialog.getRightButton();
            rightBtn.setText("我知道了");
            rightBtn.setTextColor(ResourceUtils.getColor(R.color.main_color));
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed before the reference is dropped, so it is
        // not left attached to the finished activity's window.
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
    }
}
