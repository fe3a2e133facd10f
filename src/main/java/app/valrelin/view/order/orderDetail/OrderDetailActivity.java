/*
 * Shows one order's details in three module views fed by OrderDetailPresenter. initView reads the
 * order id and the back flag from the launching intent, registers for pay-success, refresh and
 * close broadcasts, sets up the toolbar and starts the first load. A broadcast either finishes the
 * page or triggers a new load, and each loaded OrderBean is passed to the head, goods and action
 * views in turn. onDestroy releases the module views before the ButterKnife bindings.
 */
package app.valrelin.view.order.orderDetail;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.App;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.order.orderDetail.moduleViews.OrderDetailActionView;
import app.valrelin.view.order.orderDetail.moduleViews.OrderDetailGoodsView;
import app.valrelin.view.order.orderDetail.moduleViews.OrderDetailHeadView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

public class OrderDetailActivity extends DgBaseMvpActivity implements OrderDetailContract.OrderView {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.head_view)
    OrderDetailHeadView mHeadView;
    @Bind(R.id.goods_view)
    OrderDetailGoodsView mGoodsView;
    @Bind(R.id.action_view)
    OrderDetailActionView mActionView;
    /**
     * Set once from the intent extra; every load, including those triggered by broadcasts,
     * requests this id.
     */
    private String orderId;
    // 点击返回时是否打开主页面
    private boolean backToMain;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public OrderDetailPresenter newPresenter() {
        return new OrderDetailPresenter(mContext);
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar, false);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(AppConstants.EXTRA_DETAIL_ORDER_ID);
        // Defaults to false when the extra is absent.
        backToMain = intent.getBooleanExtra(AppConstants.EXTRA_IS_BACK, false);

        IntentFilter intentFilter = new IntentFilter(AppConstants.ACTION_PAY_SUCCESS);
        intentFilter.addAction(AppConstants.ACTION_REFRESH_ORDER_DETAIL);
        intentFilter.addAction(AppConstants.ACTION_CLOSE_ORDER_DETAIL);
        registerActionReceiver(intentFilter);

        setupToolbar();
        mToolbarTitle.setText("订单详情");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens DgMainActivity first only when the page was launched with the back
                // flag and push is not enabled; the page finishes in every case.
                if (backToMain && !App.getInstance().isPushEnabled()) {
                    startActivity(new Intent(mContext, DgMainActivity.class));
                }

                finishPage();
            }
        });

        loadOrder();
    }

    @Override
    protected void onReceiveAction(Context context, Intent intent) {
        super.onReceiveAction(context, intent);
        String action = intent.getAction();
        // Only the close action finishes the page; pay success, refresh or any other delivered
        // action reloads the order.
        if (action.equalsIgnoreCase(AppConstants.ACTION_CLOSE_ORDER_DETAIL)) {
            finishPage();
        } else {
            loadOrder();
        }
    }

    private void loadOrder() {
        ((OrderDetailPresenter) getBoundPresenter()).loadOrder(orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders_detail;
    }

    @Override
    public void showOrder(OrderBean orderBean) {
        // A null result is ignored, so the previous content stays on screen.
        if (null == orderBean) return;

        mHeadView.setData(orderBean);
        mGoodsView.setData(orderBean);
        mActionView.setData(orderBean);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The module views are unbound before ButterKnife clears the fields, because after that
        // these references would be null.
        mHeadView.unbindViews();
        mGoodsView.unbindViews();
        mActionView.unbindViews();
        ButterKnife.unbind(this);
    }
}
