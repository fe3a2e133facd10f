/*
 * Hosts the order list with two tabs, online orders and store consumption, each backed by one
 * fragment in the container. Clicks on either label go to onViewClicked, which calls switchTab
 * unless that tab is already showing. switchTab hides the other fragment, adds its own fragment on
 * first use or shows it afterwards, and restyles both labels. The online tab is selected when the
 * views are initialised.
 */
package app.valrelin.view.order.orderList;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * 订单列表
 */
public class OrdersListActivity extends DgBaseActivity {

    @Bind(R.id.left_tab_tv)
    TextView mLeftTabTv;
    @Bind(R.id.right_tab_tv)
    TextView mRightTabTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Created on first selection and then kept, so a tab's state survives switching back and
     * forth; after recreation, switchTab recovers them by tag.
     */
    private OrdersOnlineFragment mOnlineFragment;
    private OrdersOfflineFragment mOfflineFragment;

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders_list;
    }

    @Override
    protected void initViews() {
        // Opaque light-grey window background painted behind the fragments.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));

        initToolbar();

        mLeftTabTv.setText("线上订单");
        mRightTabTv.setText("门店消费");

        // The toolbar's navigation icon leaves the screen through goBack.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        switchTab(true);
    }

    private void switchTab(boolean isOnline) {
        if (savedInstanceState != null) {// 重建后取回已存在的 Fragment
            // Lookups use the class name, the same tag the add calls use; without them, a
            // recreated activity would add a second copy over the fragment the manager restored.
            mOnlineFragment = (OrdersOnlineFragment) getSupportFragmentManager().findFragmentByTag(OrdersOnlineFragment.class.getName());
            mOfflineFragment = (OrdersOfflineFragment) getSupportFragmentManager().findFragmentByTag(OrdersOfflineFragment.class.getName());
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (isOnline) {
            // Only a visible fragment is hidden; on the first switch, the other fragment may not
            // exist yet.
            if (mOfflineFragment != null && mOfflineFragment.isVisible()) {
                fragmentTransaction.hide(mOfflineFragment);
            }
            // Each fragment is added once and afterwards only shown, so its views and loaded data
            // are kept.
            if (mOnlineFragment == null) {
                mOnlineFragment = new OrdersOnlineFragment();
                fragmentTransaction.add(R.id.container_fl, mOnlineFragment, OrdersOnlineFragment.class.getName());
            } else {
                fragmentTransaction.show(mOnlineFragment);
            }
            fragmentTransaction.commit();

            // The selected label gets main-colour text on the selected background and the other
            // gets white text on the unselected one; the offline branch mirrors this.
            mLeftTabTv.setBackgroundResource(R.drawable.left_order_type_select);
            mLeftTabTv.setTextColor(getResources().getColor(R.color.main_color));
            mRightTabTv.setBackgroundResource(R.drawable.right_order_type_unselect);
            mRightTabTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            if (mOnlineFragment != null && mOnlineFragment.isVisible()) {
                fragmentTransaction.hide(mOnlineFragment);
            }
            if (mOfflineFragment == null) {
                mOfflineFragment = new OrdersOfflineFragment();
                fragmentTransaction.add(R.id.container_fl, mOfflineFragment, OrdersOfflineFragment.class.getName());

            } else {
                fragmentTransaction.show(mOfflineFragment);
            }
            fragmentTransaction.commit();
            mLeftTabTv.setBackgroundResource(R.drawable.left_order_type_unselect);
            mLeftTabTv.setTextColor(getResources().getColor(R.color.white));
            mRightTabTv.setBackgroundResource(R.drawable.right_order_type_select);
            mRightTabTv.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    @OnClick({R.id.left_tab_tv, R.id.right_tab_tv})
    public void onViewClicked(View view) {
        // Tapping the tab already on screen returns early, so no empty transaction is committed
        // and nothing is restyled.
        switch (view.getId()) {
            case R.id.left_tab_tv:
                if (mOnlineFragment != null && mOnlineFragment.isVisible()) {
                    return;
                }
                switchTab(true);
                break;
            case R.id.right_tab_tv:
                if (mOfflineFragment != null && mOfflineFragment.isVisible()) {
                    return;
                }
                switchTab(false);
                break;
        }
    }
}
