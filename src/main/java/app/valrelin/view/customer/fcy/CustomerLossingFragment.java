/*
 * Lists the customers of one lossType, page by page, through FcyCustomerPresenter. Pull-to-refresh
 * calls loadData(true), which replaces the list and rewrites the header summary. Reaching the list
 * end calls loadData(false), which appends the next page. Results come back through
 * showCustomerList. Tapping a row's portrait or body opens the customer's info or a private chat.
 */
package app.valrelin.view.customer.fcy;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.customer.FcyCustomerBean;
import app.valrelin.model.javabean.customer.FcyCustomerListBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;

/**
 * 流失顾客
 */
public class CustomerLossingFragment extends DgBaseMvpFragment implements FcyCustomerContract.FcyCustomerView {
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CustomerListAdapter adapter;
    /**
     * Zero selects the first set of empty-view and header texts, and any other value selects the
     * second set.
     */
    private int lossType;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The presenter is always built by newPresenter, which uses mActivity.
        return newPresenter();
    }

    /**
     * Storing the type in the arguments keeps it across fragment recreation; initView reads it
     * back under the same "lossType" key.
     */
    public static CustomerLossingFragment newInstance(int type) {
        CustomerLossingFragment fragment = new CustomerLossingFragment();
        Bundle args = new Bundle();
        args.putInt("lossType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public FcyCustomerPresenter newPresenter() {
        return new FcyCustomerPresenter(mActivity);
    }

    @Override
    protected void initView() {
        // This needs the fragment to have been created by newInstance; without arguments
        // getArguments returns null.
        lossType = getArguments().getInt("lossType");
        initRecyclerView();
    }

    @Override
    protected void finishRefresh() {
        // autoRefresh triggers the onRefresh listener, which calls loadData(true).
        mRefreshLayout.autoRefresh();
    }

    private void loadData(boolean isPullRefresh) {
        ((FcyCustomerPresenter) getPresenter()).loadCustomersByGroup(isPullRefresh, lossType);
    }

    private void initRecyclerView() {
        // The refresh layout's own load-more is switched off, because paging comes from the
        // adapter's load-more listener.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CustomerListAdapter(null);
        adapter.setSwipeEnable(false);
        adapter.setStarEnable(false);
        adapter.openLoadAnimation();
        // updateHeaderText later finds this TextView as child 0 of the adapter's header layout.
        adapter.setHeaderView(createHeaderView());

        View xEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.activity_member_empty_layout, null);
        TextView xEmptyTv = (TextView) xEmptyView.findViewById(R.id.empty_tv);
        xEmptyTv.setText(lossType == 0 ? "今日暂无流失顾客记录" : "暂未查询到流失顾客记录");
        adapter.setEmptyView(xEmptyView);
        // The empty view stays hidden until the first result arrives, and showCustomerList turns
        // it on.
        adapter.isUseEmpty(false);
        mRecyclerView.setAdapter(adapter);

        /* 事件处理 */
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRecyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is used because the adapter parameter has the same name and its
                // raw type returns Object.
                FcyCustomerBean bean = CustomerLossingFragment.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.portrait_iv:
                        // The customer id must parse as an int; otherwise Integer.valueOf throws
                        // NumberFormatException.
                        AppNavigator.openCustomerInfo(mActivity, Integer.valueOf(bean.getCustomerId()), bean.getCustomerName());
                        break;
                    case R.id.main_cl:
                        // When the preference is set, tapping the row body acts like tapping the
                        // portrait; otherwise it opens a chat with id
                        // RongConstants.CUSTOMER_PREFIX plus the customer id.
                        if (AppPreferences.isVersionTypeSet()) {
                            AppNavigator.openCustomerInfo(mActivity, Integer.valueOf(bean.getCustomerId()), bean.getCustomerName());
                        } else {
                            RongCloudManager.getInstance().startPrivateChat(mActivity, RongConstants.CUSTOMER_PREFIX + bean.getCustomerId());
                        }
                        break;
                }
            }
        });
    }

    @NonNull
    private TextView createHeaderView() {
        TextView textView = new TextView(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setPadding(SizeUtils.dp2px(13), SizeUtils.dp2px(9), SizeUtils.dp2px(13), SizeUtils.dp2px(9));
        textView.setBackgroundColor(ResourceUtils.getColor(R.color.color_FAF8D9));
        textView.setTextColor(ResourceUtils.getColor(R.color.color_E37521));
        textView.setTextSize(12);
        return textView;
    }

    private void updateHeaderText(FcyCustomerListBean listBean) {
        TextView xHeaderView = (TextView) adapter.getHeaderLayout().getChildAt(0);
        // A null list or a total of 0 gives a plain message. Otherwise the header reads prefix,
        // total, suffix, with the number in red; for example, a total of 5 puts a red "5" between
        // the two texts.
        if (listBean == null || listBean.getTotal() == 0) {
            if (lossType == 0) {
                xHeaderView.setText("提示：恭喜！今日无顾客流失。");
            } else {
                xHeaderView.setText("提示：厉害了，还未发现流失的顾客。");
            }
        } else {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append((CharSequence) (lossType == 0 ? "今日流失" : "历史流失共"));
            spanUtils.append((CharSequence) String.valueOf(listBean.getTotal())).setForegroundColor(ResourceUtils.getColor(R.color.text_red_color)).append((CharSequence) "人");
            xHeaderView.setText(spanUtils.create());
        }
    }

    @Override
    public void showCustomerList(FcyCustomerListBean listBean, boolean isPullRefresh) {
        // Empty view and refresh are turned on for every result, so an empty reply shows the empty
        // view.
        adapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // The header changes only on refresh, so appended pages keep the count from the first
        // page.
        if (isPullRefresh) {
            updateHeaderText(listBean);
        }
        if (null != listBean && !CollectionUtils.isEmpty(listBean.getLossCustomerList())) {
            if (isPullRefresh) {
                adapter.setNewData(listBean.getLossCustomerList());
            } else {
                adapter.addData(listBean.getLossCustomerList());
            }
            // The reported total and the presenter's page size are passed on together with the
            // refresh flag and the adapter.
            updateLoadMoreState(isPullRefresh, adapter, listBean.getTotal(), ((FcyCustomerPresenter) getPresenter()).getPageSize());
        } else if (isPullRefresh) {
            // An empty refresh clears the old rows, so the empty view shows.
            adapter.setNewData(null);
        } else {
            // An empty page during load-more marks the end of the list, so no more pages are
            // requested.
            adapter.loadMoreEnd();
        }
    }

    /**
     * FcyCustomerContract requires these callbacks, and this screen ignores stats and operation
     * results.
     */
    @Override
    public void showCustomerStats(int total, int male) {
    }

    @Override
    public void showOperationResult(int type, int position) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }
}
