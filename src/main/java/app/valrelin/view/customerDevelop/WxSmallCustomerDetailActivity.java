/*
 * Shows the mini-program invitation details as three tabs over a ViewPager, each a
 * WxSmallCustomerFragment built for one customer type. TITLES and TYPES are parallel arrays: the
 * tab at position i is titled TITLES[i] and shows the fragment for TYPES[i].
 */
package app.valrelin.view.customerDevelop;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;


/**
 * 小程序邀请明细: visitors, registered and unregistered customers of the mini-program invitation,
 * one tab each.
 */
public class WxSmallCustomerDetailActivity extends DgBaseActivity {

    private static final String[] TITLES = {"访客", "已注册", "未注册"};
    /**
     * Must match TITLES one to one in length and order; getCount uses TITLES.length, and getItem
     * indexes this array with the same position.
     */
    private static final int[] TYPES = {WxSmallCustomerFragment.TYPE_VISITOR, WxSmallCustomerFragment.TYPE_REGISTERED,
            WxSmallCustomerFragment.TYPE_UNREGISTERED};

    private Toolbar mToolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_tab_viewpager;
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        getToolbarHelper().setupTitleBar(mToolbar, true);
        setToolbarTitle(mToolbar, "邀请明细");
        // A limit of three keeps every tab's fragment alive, so switching tabs does not destroy
        // their views.
        mViewPager.setOffscreenPageLimit(TITLES.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return WxSmallCustomerFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Tab labels come from getPageTitle, so the tabs follow the TITLES order.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
