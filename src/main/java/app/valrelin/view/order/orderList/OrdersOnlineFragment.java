/*
 * Pages through five filtered online order lists: the pager adapter builds one child list fragment
 * per tab from parallel title and type arrays, the tab strip follows the pager, and the starting
 * tab comes from the host activity's intent.
 */
package app.valrelin.view.order.orderList;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import app.valrelin.R;
import app.valrelin.base.DgBaseFragment;
import app.valrelin.nav.AppConstants;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 线上订单
 */

public class OrdersOnlineFragment extends DgBaseFragment {
    @Bind(R.id.sliding_tabs)
    TabLayout mSlidingTabs;
    @Bind(R.id.main_vp)
    ViewPager mMainVp;
    private String[] mTabTitles = {"全部", "待发货", "已发货", "退货单", "退款单"};
    /**
     * Indexed in step with mTabTitles; tab 3, for example, builds a child with type 8, which that
     * child routes to refund-goods detail on tap.
     */
    private int[] mTabTypes = {0, 3, 5, 8, 9};


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_orders;
    }

    @Override
    protected void initViews() {
        // A limit of 5 covers the other four pages, so every tab's child stays alive once created.
        mMainVp.setOffscreenPageLimit(5);
        // Uses the child fragment manager so the child fragments are owned by this fragment.
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        mMainVp.setAdapter(pagerAdapter);
        mSlidingTabs.setTabMode(TabLayout.MODE_FIXED);
        mSlidingTabs.setupWithViewPager(mMainVp);

        // The extra holds a tab index and defaults to 0, the all-orders tab.
        int tabId = getActivity().getIntent().getIntExtra(AppConstants.EXTRA_ORDER_TAB_ID, 0);
        mMainVp.setCurrentItem(tabId);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return OrderOnlineChildFragment.newInstance(mTabTypes[position]);
        }

        @Override
        public int getCount() {
            return mTabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }
}
