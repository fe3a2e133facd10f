/*
 * Shows a customer's points records as a paged list through an MVP presenter. initData reads the
 * customer id and list type from the arguments, sets up the list and asks IntegralPresenter for
 * the first page. Pull-to-refresh reloads the first page and the adapter's load-more asks for the
 * next one. The presenter answers through showIntegral or onIntegralLoadFailed, which update the
 * adapter; when a response carries an available balance, showIntegral also broadcasts it.
 */
package app.valrelin.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.customer.IntegralBean;
import app.valrelin.nav.AppConstants;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * 顾客积分列表
 */
public class IntegralFragment extends DgBaseMvpFragment implements IntegralContract.View2 {

    @Bind(R.id.rcv_voucher_list)
    RecyclerView rcvVoucherList;

    @Bind(R.id.srl_voucher_list)
    SmartRefreshLayout srlVoucherList;

    /**
     * Both stay 0 when there are no arguments or the keys are absent, and both are sent with every
     * request.
     */
    private int customerId = 0;// 顾客id
    private int listType = 0;// 积分列表类型

    private IntegralAdapter adapter;

    @Override
    protected void initData() {
        initArgs();
    }

    @Override
    protected void initView() {

    }

    private void initArgs(){
        Bundle arguments = getArguments();
        if (arguments != null) {
            customerId = arguments.getInt("customerId");
            listType = arguments.getInt(AppConstants.EXTRA_INTEGRAL_LIST_TYPE);
        }

        // initList runs before the first load so the adapter already exists when results come
        // back.
        initList();
        loadPoints(true);
    }

    @Override
    @NonNull
    public IntegralPresenter createPresenter() {
        return new IntegralPresenter(getActivity());
    }

    private void initList(){
        // Paging uses the adapter's load-more, and the refresh layout serves only pull-to-refresh.
        srlVoucherList.setEnableLoadMore(false);
        srlVoucherList.setEnableAutoLoadMore(true);
        rcvVoucherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IntegralAdapter();
        adapter.setHeaderAndEmpty(true);
        adapter.setPointType(listType);
        rcvVoucherList.setAdapter(adapter);
        srlVoucherList.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadPoints(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPoints(false);
            }
        }, rcvVoucherList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voucherslist;
    }

    /**
     * true asks for the first page, whose records replace the list. false asks for the next page,
     * whose records are appended.
     */
    private void loadPoints(boolean scrollToTop){
        ((IntegralPresenter)getPresenter()).loadIntegral(scrollToTop,customerId, listType);
    }

    @Override
    public void showIntegral(boolean scrollToTop, IntegralBean integralBean) {
        srlVoucherList.finishRefresh();
        if (!StringUtils.isEmpty(integralBean.getAvailablePoint())){
            Intent intent = new Intent();
            intent.setAction(AppConstants.ACTION_REFRESH_CUSTOMER_INTEGRAL);
            // The balance is parsed as a double and cut to a whole number, so 123.7 is sent as
            // "123".
            intent.putExtra("availablePoint","" + (int) NumberUtils.toDouble(integralBean.getAvailablePoint()));
            getActivity().sendBroadcast(intent);
        }

        if (scrollToTop) {
            adapter.setNewData(integralBean.getPointDetailList());
        } else {
            adapter.addData(integralBean.getPointDetailList());
        }
        // handleLoadMore gets the reported total and the presenter's page size to decide how
        // load-more goes on. The empty view is set only when the list holds no records after this
        // page.
        handleLoadMore(scrollToTop, adapter, NumberUtils.toInt(integralBean.getTotal()), ((IntegralPresenter)getPresenter()).getPageSize());
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showEmptyView();
        }
    }



    private void showEmptyView() {
        // Each call inflates a fresh empty view, which replaces the adapter's previous one.
        View emptyview = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyview.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_record);
        ((TextView) emptyview.findViewById(R.id.empty_view_tv)).setText("暂无内容，先去其他地方逛逛吧！");
        adapter.isUseEmpty(true);
        adapter.setEmptyView(emptyview);
    }

    @Override
    public void onIntegralLoadFailed() {
        srlVoucherList.finishRefresh();
        // Both the refresh and the load-more indicators are stopped, since the failed request may
        // have been either kind.
        adapter.loadMoreFail();
        showEmptyView();
    }
}
