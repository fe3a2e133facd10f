/*
 * Shows a customer list under a header of shortcut rows, with pull-to-refresh, adapter-driven
 * load-more, starring, and taps that open a customer's details or a chat. Refresh and load-more
 * events go through requestData to FcyCustomerPresenter and come back via showCustomerList; star
 * toggles return through showOperationResult and header counts through showCustomerStats. A
 * CustomerChangeEvent on the EventBus only sets needRefresh, and the reload waits until the
 * fragment next becomes visible. The EventBus registration made in initView is undone in
 * onDestroyView.
 */
package app.valrelin.view.customer.fcy;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.decorate.CustomerChangeEvent;
import app.valrelin.model.javabean.customer.FcyCustomerBean;
import app.valrelin.model.javabean.customer.FcyCustomerListBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.ViewStyler;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;
import app.valrelin.view.customerDevelop.NewDownShareActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.timer.IntervalChecker;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCustomerListFragment extends DgBaseMvpFragment implements FcyCustomerContract.FcyCustomerView {

    @Bind(R.id.customer_loss_tv)
    TextView mCustomerLossTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.customer_srl)
    SmartRefreshLayout mCustomerSrl;
    @Bind(R.id.customer_rv)
    RecyclerView mCustomerRv;

    /**
     * Set by onEvent and cleared by refreshData, so changes that arrive while the fragment is
     * hidden cause one reload on the next visibility.
     */
    private boolean needRefresh;
    private CustomerListAdapter adapter;
    /**
     * Both onResume and onFragmentVisible call loadStats; while this checker reports being within
     * its interval, later calls are skipped.
     */
    private IntervalChecker clickThrottle = new IntervalChecker(1000L);

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Every getPresenter() result in this class is cast to FcyCustomerPresenter, so this has
        // to keep returning that type.
        return newPresenter();
    }

    @NonNull
    public FcyCustomerPresenter newPresenter() {
        return new FcyCustomerPresenter(mContext);
    }

    @Override
    public void setupToolbar() {
        getBaseActivity().initToolbar(mToolbar, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Registering again without the matching unregister in onDestroyView would make EventBus
        // throw.
        EventBus.getDefault().register(this);
        initListData();
        setupList();
    }

    @Override
    protected void refreshData() {
        // The flag is cleared first; autoRefresh then shows the refresh header and fires the
        // OnRefreshListener set in setupList, which requests the first page.
        needRefresh = false;
        mCustomerSrl.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerChangeEvent event) {
        // Events with null or empty content are ignored; others only mark the list stale rather
        // than reloading while the fragment may be hidden.
        if (event != null && !StringUtils.isEmpty(event.getContent())) {
            needRefresh = true;
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Stats are requested on every visibility, subject to the throttle, while the list reloads
        // only if it was marked stale.
        loadStats();
        if (needRefresh) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStats();
    }

    private void loadStats() {
        // skip repeated requests within the throttle interval
        if (clickThrottle.isInInterval()) {
            return;
        }
        ((FcyCustomerPresenter) getPresenter()).loadCustomerStats();
    }

    private void initListData() {

    }

    private void setupList() {
        // The layout's own load-more is turned off because paging is driven by the adapter's
        // RequestLoadMoreListener attached below.
        mCustomerSrl.setEnableLoadMore(false);
        mCustomerSrl.setEnableAutoLoadMore(true);
        mCustomerSrl.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        mCustomerRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Created with no data; the first rows arrive through showCustomerList.
        adapter = new CustomerListAdapter(null);
        adapter.setStarEnable(true);
        adapter.setSwipeEnable(true);
        adapter.openLoadAnimation();

        // The head view becomes header child 0, which showCustomerStats later looks up to update
        // the new-customer count.
        MyCustomerListHeadView headView = new MyCustomerListHeadView(mContext);
        adapter.setHeaderView(headView);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview_my_customer, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView emptyBtn = (TextView) emptyView.findViewById(R.id.empty_btn);
        ViewStyler.getInstance().applyRoundedStyle(emptyBtn, R.color.white, R.color.main_color, 5);
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "MyCustomersInviteCustomerEvent");
                Intent intent = new Intent(getActivity(), NewDownShareActivity.class);
                startActivity(intent);
            }
        });

        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until showCustomerList switches it on, so it cannot appear
        // before the first response; setHeaderAndEmpty keeps the header shown above it.
        adapter.isUseEmpty(false);
        adapter.setHeaderAndEmpty(true);
        mCustomerRv.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        }, mCustomerRv);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter2, View view, int position) {
                // For child clicks the adapter passes a data position that excludes the header, so
                // getItem returns the tapped customer directly.
                FcyCustomerBean bean = adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.portrait_iv:
                        // Integer.valueOf throws NumberFormatException if the customer id is not
                        // numeric text.
                        AppNavigator.openCustomerInfo(mContext, Integer.valueOf(bean.getCustomerId()), bean.getCustomerName());
                        break;
                    case R.id.main_cl:
                        // When the version-type preference is set, a row tap opens the customer's
                        // info; otherwise it opens a private RongCloud chat keyed by the customer
                        // prefix plus the id.
                        if (AppPreferences.isVersionTypeSet()) {
                            AppNavigator.openCustomerInfo(mContext, Integer.valueOf(bean.getCustomerId()), bean.getCustomerName());
                        } else {
                            RongCloudManager.getInstance().startPrivateChat(mContext,
                                    RongConstants.CUSTOMER_PREFIX + bean.getCustomerId());
                        }
                        break;
                    case R.id.right_btn:
                        // Sends the opposite of the current state, 0 for a starred customer and 1
                        // for an unstarred one; the position is echoed back to
                        // showOperationResult.
                        int star = bean.isStar() ? 0 : 1;
                        ((FcyCustomerPresenter) getPresenter()).updateCustomerTag(bean.getCustomerId(), star, position);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.search_rl, R.id.customer_loss_tv, R.id.customer_invite_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_rl:
                AppNavigator.openCustomerSearch(mContext);
                break;
            case R.id.customer_loss_tv:
                AppNavigator.openCustomerLossing(mContext);
                break;
            case R.id.customer_invite_iv:
                MobclickAgent.onEvent(getActivity(), "CustomerDevelopmentEvent");
                Intent intent = new Intent(getActivity(), NewDownShareActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void requestData(boolean refresh) {
        ((FcyCustomerPresenter) getPresenter()).loadCustomersByKeyword(refresh, "");
    }

    @Override
    public void showCustomerList(FcyCustomerListBean bean, boolean refresh) {
        // Any response, empty or not, allows the empty view from now on and ends the
        // pull-to-refresh.
        adapter.isUseEmpty(true);
        mCustomerSrl.setEnableRefresh(true);
        mCustomerSrl.finishRefresh();

        if (bean != null && !CollectionUtils.isEmpty(bean.getGuiderCustomerList())) {
            if (refresh) {
                adapter.setNewData(bean.getGuiderCustomerList());
            } else {
                adapter.addData(bean.getGuiderCustomerList());
            }
            // Whether more pages follow is left to handleLoadMore, given the server total and the
            // presenter's page size.
            handleLoadMore(refresh, adapter, bean.getTotal(), ((FcyCustomerPresenter) getPresenter()).getPageSize());
        } else {
            // An empty or missing first page clears the list so the empty view shows under the
            // header; an empty later page just ends load-more.
            if (refresh) {
                adapter.setNewData(null);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_customer_list;
    }

    @Override
    public void showOperationResult(int star, int position) {
        FcyCustomerBean bean = adapter.getItem(position);
        bean.setIsStar(String.valueOf(star));
        // Adapter rows include the header, so data position 2 with one header row is refreshed at
        // adapter position 3.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void showCustomerStats(int lossCustomerNum, int newCustomerNum) {
        // Header child 0 is the head view added in setupList; the instanceof check leaves the
        // header untouched if anything else is there.
        View headerView = adapter.getHeaderLayout().getChildAt(0);
        if (headerView != null && headerView instanceof MyCustomerListHeadView) {
            MyCustomerListHeadView newHeadView = (MyCustomerListHeadView) headerView;
            newHeadView.setNewCustomerNum(newCustomerNum);
        }
    }
}
