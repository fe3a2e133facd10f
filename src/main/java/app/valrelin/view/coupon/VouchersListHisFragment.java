/*
 * Lists vouchers with pull-to-refresh and adapter-driven load-more, chooses between two
 * CouponPresenter queries by voucherListType, and opens VoucherDetailNewActivity for a tapped
 * voucher. onViewReady reads the arguments, builds the list and requests the first page; the
 * presenter answers through the CouponView callbacks, which replace or append adapter data and
 * fall back to an empty view. ButterKnife binds the two view fields in onCreateView and clears
 * them in onDestroyView.
 */
package app.valrelin.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.coupon.CashCouponBean;
import app.valrelin.model.javabean.coupon.CashCouponListBean;
import app.valrelin.nav.AppConstants;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

public class VouchersListHisFragment extends DgBaseMvpFragment implements CouponContract.CouponView {

    /**
     * Defaults to 1, which selects loadCouponList; any other value selects the guider coupon list
     * for customerId.
     */
    private int voucherListType = 1;
    private String customerId;

    @Bind(R.id.rcv_voucher_list)
    RecyclerView rcvVoucherList;
    @Bind(R.id.srl_voucher_list)
    SmartRefreshLayout srlVoucherList;

    private VoucherAdapter couponAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voucherslist;
    }

    @Override
    protected void initView() {
    }

    @NonNull
    public CouponPresenter newPresenter() {
        return new CouponPresenter(getActivity());
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Load-more on the refresh layout is switched off because paging is driven by the adapter's
     * load-more listener, which asks with refresh false, while a pull asks with refresh true.
     */
    private void initList() {
        srlVoucherList.setEnableLoadMore(false);
        srlVoucherList.setEnableAutoLoadMore(true);
        rcvVoucherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponAdapter = new VoucherAdapter();
        couponAdapter.setListType(voucherListType);
        couponAdapter.setSendMode(VoucherAdapter.SEND_MODE_HIDDEN);
        rcvVoucherList.setAdapter(couponAdapter);

        srlVoucherList.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadData(true);
            }
        });
        couponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, rcvVoucherList);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, and the detail screen receives the
                // coupon's type, record id, code and terminal plus the customer id and list type
                // this fragment was opened with.
                CashCouponBean cashCouponBean = (CashCouponBean)couponAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("CouponType", cashCouponBean.getCouponType());
                intent.putExtra("recordId", cashCouponBean.getRecordId());
                intent.putExtra("couponCode", cashCouponBean.getCouponCode());
                intent.putExtra("useCouponTerminal", cashCouponBean.getUseCouponTerminal());
                intent.putExtra("customerId", customerId);
                intent.putExtra(AppConstants.EXTRA_VOUCHER_LIST_TYPE, voucherListType);
                intent.setClass(mContext, VoucherDetailNewActivity.class);
                openActivity(intent, false);
            }
        });
    }

    @Override
    protected void onViewReady() {
        initListData();
    }


    private void initListData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without a list type pick the
            // guider branch, and a missing customer id becomes "0".
            voucherListType = bundle.getInt(AppConstants.EXTRA_VOUCHER_LIST_TYPE);
            customerId = bundle.getInt("customerId") + "";
        }

        // The list must be built before the first load so the adapter exists when results arrive.
        initList();

        loadData(true);
    }

    protected void loadData(boolean refresh){

        if (voucherListType == 1){
            ((CouponPresenter) getPresenter()).loadCouponList(refresh, 1, "");
        }else{
            ((CouponPresenter) getPresenter()).loadGuiderCouponList(refresh, customerId + "", 1);
        }

    }

    @Override
    public void onCouponListLoaded(boolean isRefresh, CashCouponListBean cashCouponListBean) {
        showCouponList(isRefresh, cashCouponListBean);
    }

    @Override
    public void onGuiderCouponListLoaded(boolean isRefresh, CashCouponListBean cashCouponListBean) {
        showCouponList(isRefresh, cashCouponListBean);
    }

    @Override
    public void onSendSuccess() {
    }

    /**
     * After a failure the refresh spinner stops, the adapter shows its failed load-more state and
     * the empty view is installed.
     */
    @Override
    public void onLoadError() {
        srlVoucherList.finishRefresh();
        couponAdapter.loadMoreFail();
        showEmptyView();
    }

    /**
     * A fresh empty view is inflated on each call from the default empty layout, with the voucher
     * image and text.
     */
    private void showEmptyView() {
        View customView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyViewIv = (ImageView) customView.findViewById(R.id.empty_view_iv);
        TextView emptyViewTv = (TextView) customView.findViewById(R.id.empty_view_tv);
        emptyViewIv.setImageResource(R.drawable.empty_image_vouchers);
        emptyViewTv.setText("暂无相关券～");

        couponAdapter.isUseEmpty(true);
        couponAdapter.setEmptyView(customView);
    }

    /**
     * A refresh replaces the rows and a load-more appends them; the server total, read as an int
     * by NumberUtils.toInt, and the presenter's page size go to handleLoadMore. The empty view is
     * installed only when the adapter ends up with no rows.
     */
    private void showCouponList(boolean isRefresh, CashCouponListBean cashCouponListBean) {
        srlVoucherList.finishRefresh();

        if (isRefresh) {
            couponAdapter.setNewData(cashCouponListBean.getCouponList());
        }else{
            couponAdapter.addData(cashCouponListBean.getCouponList());
        }

        handleLoadMore(isRefresh, couponAdapter, NumberUtils.toInt(cashCouponListBean.getTotal()),
                ((CouponPresenter) getPresenter()).getPageSize());

        if (CollectionUtils.isEmpty(couponAdapter.getData())) {
            showEmptyView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound only after the superclass has inflated the root, and unbound in
        // onDestroyView so the fields do not outlive the view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
