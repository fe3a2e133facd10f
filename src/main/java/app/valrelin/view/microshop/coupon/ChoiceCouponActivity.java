/*
 * Lets the user pick coupons from a paged, pull-to-refresh list and hands the picks back to the
 * coupon editor. initView reads the extras, then starts a refresh. The refresh and load-more
 * listeners ask CouponListPresenter for a page, and the presenter answers through onCouponsLoaded
 * or onCouponDataFail. Ticking a row's check image records the coupon in selectedCoupons under its
 * adapter position, while tapping the row opens its detail screen. submitSelection turns the picks
 * into CouponItemBean objects, posts them as a sticky CouponDecorateHolder, opens
 * EditCouponActivity and closes this screen.
 */
package app.valrelin.view.microshop.coupon;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.CouponDecorateHolder;
import app.valrelin.model.javabean.coupon.CashCouponBean;
import app.valrelin.model.javabean.storeDecorate.CouponItemBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.coupon.VoucherDetailNewActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.module.net.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceCouponActivity extends DgBaseMvpActivity implements CouponContract.CouponListView {

    /**
     * Semicolon-joined record ids passed in by EditCouponActivity and sent unchanged with every
     * page request.
     */
    private String jsonCouponIds = "";
    @Bind(R.id.choice_coupon_add)
    TextView choiceCouponAdd;
    @Bind(R.id.choice_coupon_ry)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.empty_view_tv)
    TextView emptyViewTv;
    @Bind(R.id.empty_view_iv)
    ImageView emptyViewIv;
    @Bind(R.id.data_none_layout)
    RelativeLayout dataNoneLayout;
    /**
     * Read from the extras, defaulting to true, and forwarded together with modularId when
     * EditCouponActivity is opened on submit.
     */
    private boolean isNewModule;
    private String modularId;
    private String modularStyle;
    private String modularTitle;
    private String modularIcon;

    private CashCouponAdapter choiceAdapter;
    /**
     * Picked coupons keyed by adapter position. Positions only mean something for the current
     * list, so the map is cleared whenever a refresh replaces the data.
     */
    private SparseArray<CashCouponBean> selectedCoupons;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // loadCoupons and onCouponsLoaded cast the bound presenter to CouponListPresenter, so this
        // must keep returning that type.
        return newPresenter();
    }

    @Override
    public void setupActionBar() {
        getSystemBarHelper().setToolbar(mToolbar, false);
    }

    @Override
    protected void initView() {
        setupActionBar();
        initToolbar();
        initViews();
        if (getIntent() != null) {
            jsonCouponIds = getIntent().getStringExtra("jsonCouponIds");
            LogUtils.debug("dev", "jsonCouponIds = " + jsonCouponIds);
            isNewModule = getIntent().getBooleanExtra("newModule", true);
            modularId = getIntent().getStringExtra("modularId");
            modularStyle = getIntent().getStringExtra("modularStyle");
            modularTitle = getIntent().getStringExtra("modularTitle");
            modularIcon = getIntent().getStringExtra("modularIcon");
        }
        // The extras are read before this call because the refresh listener installed in initViews
        // requests coupons using jsonCouponIds.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initToolbar() {
        setupToolbar(mToolbar, "选择优惠礼券");
        mToolbarRightTv.setText("完成");
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        selectedCoupons = new SparseArray<>();
        choiceAdapter = new CashCouponAdapter(R.layout.item_choice_coupon, this);
        // Paging comes from the adapter's load-more listener, not from the refresh layout, whose
        // own load-more is switched off here.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCoupons(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(choiceAdapter);
        choiceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is blocked while a page loads, so a refresh is not started
                // during a page request. onCouponsLoaded and onCouponDataFail turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadCoupons(false);
            }
        }, mRecyclerView);

        //点击优惠券事件
        choiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping a row opens VoucherDetailNewActivity with the coupon's identifying
                // fields, an empty customer id and list type 1.
                CashCouponBean mCashCouponBean = choiceAdapter.getData().get(i);
                Intent intent = new Intent();
                intent.putExtra("CouponType", mCashCouponBean.getCouponType());
                intent.putExtra("recordId", mCashCouponBean.getRecordId());
                intent.putExtra("couponCode", mCashCouponBean.getCouponCode());
                intent.putExtra("useCouponTerminal", mCashCouponBean.getUseCouponTerminal());
                intent.putExtra("customerId", "");
                intent.putExtra(AppConstants.EXTRA_VOUCHER_LIST_TYPE, 1);
                intent.setClass(ChoiceCouponActivity.this, VoucherDetailNewActivity.class);
                launchActivity(intent, false);
            }
        });
        //优惠券选择
        choiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.check_img:
                        // The check flag lives on the bean, and selectedCoupons mirrors it.
                        // Ticking row 2 stores that bean under key 2; ticking it again clears the
                        // flag and removes key 2.
                        if(choiceAdapter.getData().get(i).isCheck()){
                            choiceAdapter.getData().get(i).setCheck(false);
                            selectedCoupons.remove(i);
                        }else {
                            choiceAdapter.getData().get(i).setCheck(true);
                            selectedCoupons.put(i, choiceAdapter.getData().get(i));
                        }
                        // Redraws the rows so each check image follows its bean's new flag.
                        choiceAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The flag is echoed back in onCouponsLoaded, which uses it to choose between replacing and
     * appending the list.
     */
    private void loadCoupons(boolean isRefresh) {
        //优惠券
        ((CouponListPresenter) getBoundPresenter()).loadCoupons(isRefresh, jsonCouponIds);
    }

    @NonNull
    public CouponListPresenter newPresenter() {
        return new CouponListPresenter(this);
    }


    /**
     * Fills the empty-state layout that onCouponsLoaded makes visible when a refresh returns no
     * coupons.
     */
    private void showEmptyView() {
        emptyViewIv.setImageResource(R.drawable.empty_image_vouchers);
        emptyViewTv.setText("暂无相关券～");
    }


    @OnClick({R.id.choice_coupon_add, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        // Both the bottom add button and the toolbar's right text submit the current selection.
        switch (view.getId()) {
            case R.id.choice_coupon_add:
                submitSelection();
                break;
            case R.id.toolbar_right_tv:
                submitSelection();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCouponsLoaded(boolean isRefresh, int page, List<CashCouponBean> coupons) {
        // Re-enables pull-to-refresh, which a load-more disables, and stops the refresh animation
        // whichever kind of request finished.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // There are four cases. A refresh with coupons replaces the list and drops the old
        // selection. A load-more with coupons appends them. An empty refresh shows the empty
        // state. An empty load-more ends paging.
        if (coupons != null && coupons.size() > 0) {
            if (isRefresh) {
                selectedCoupons.clear();
                choiceAdapter.setNewData(coupons);
            } else {
                choiceAdapter.addData(coupons);
            }
            // Hands the base class the page just received and the presenter's page size for its
            // load-more handling.
            updateLoadMoreState(isRefresh, choiceAdapter, page, ((CouponListPresenter) getBoundPresenter()).getPageSize());
            dataNoneLayout.setVisibility(View.GONE);
        } else if (isRefresh) {
            selectedCoupons.clear();
            choiceAdapter.setNewData(new ArrayList<CashCouponBean>());
            dataNoneLayout.setVisibility(View.VISIBLE);
            showEmptyView();
        } else {
            choiceAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onCouponDataFail() {
        LogUtils.debug("dev", "getCouponDataFail()");
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Only a failed page load puts the adapter's footer into its failed state; a failed
        // refresh just ends the animation.
        if (choiceAdapter.isLoading()) {
            choiceAdapter.loadMoreFail();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_coupon;
    }

    public void submitSelection() {
        // With nothing ticked, the user gets a toast and stays on this screen.
        if (selectedCoupons == null || selectedCoupons.size() <= 0) {
            showToast("请选择优惠礼券");
            return;
        }
        CouponDecorateHolder couponDecorateHolder = new CouponDecorateHolder();
        List<CouponItemBean> coupons = new ArrayList<>();
        // SparseArray iterates its keys in ascending order, so coupons are submitted in list
        // order. Ticking rows 3 then 0 puts row 0's coupon first.
        for (int i = 0; i < selectedCoupons.size(); i++) {
            CouponItemBean couponItemBean = new CouponItemBean();
            couponItemBean.setCouponName(selectedCoupons.valueAt(i).getCouponName());
            couponItemBean.setRecordId(selectedCoupons.valueAt(i).getRecordId());
            // Coupon type and remaining count become strings through +"", so a type of 2 becomes
            // "2". EditCouponActivity parses the type back to an int for the detail screen.
            couponItemBean.setCouponType(selectedCoupons.valueAt(i).getCouponType()+"");
            couponItemBean.setCouponValue(selectedCoupons.valueAt(i).getCouponValue());
            couponItemBean.setSubTitle(selectedCoupons.valueAt(i).getSubTitle());
            couponItemBean.setTitle(selectedCoupons.valueAt(i).getTitle());
            couponItemBean.setUseCouponTerminalTips(selectedCoupons.valueAt(i).getUseCouponTerminalTips());
            couponItemBean.setRemainNum(selectedCoupons.valueAt(i).getRemainNum()+"");
            couponItemBean.setEnabledSendTimeTips(selectedCoupons.valueAt(i).getEnabledSendTimeTips());
            couponItemBean.setEffectiveTimeTips(selectedCoupons.valueAt(i).getEffectiveTimeTips());
            couponItemBean.setSendStartTime(selectedCoupons.valueAt(i).getSendStartTime());
            couponItemBean.setSendEndTime(selectedCoupons.valueAt(i).getSendEndTime());
            couponItemBean.setStartTime(selectedCoupons.valueAt(i).getStartTime());
            couponItemBean.setEndTime(selectedCoupons.valueAt(i).getEndTime());
            coupons.add(couponItemBean);
        }


        couponDecorateHolder.setCouponItems(coupons);

        // Posted sticky before the editor starts, so the event is still held when the editor
        // registers with EventBus and receives it at registration.
        EventBus.getDefault().postSticky(couponDecorateHolder);
        startActivity(new Intent(this, EditCouponActivity.class)
                .putExtra("newModule", isNewModule)
                .putExtra("modularId", modularId));
        // Closing the chooser keeps it from staying under the editor in the back stack.
        finish();
    }
}
