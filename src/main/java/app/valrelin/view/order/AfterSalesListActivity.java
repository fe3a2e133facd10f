/*
 * Hosts two after-sales list tabs, each backed by its own list fragment, under a titled toolbar.
 * The activity listens for a close-list broadcast and finishes when it arrives. An intent extra
 * chooses which tab opens first.
 */
package app.valrelin.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.helper.ShopPagerAdapter;
import app.valrelin.nav.AppConstants;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AfterSalesListActivity extends DgBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public void initToolbar() {
        getToolbarHelper().bindToolbar(mToolbar, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The close-list filter is registered on every resume, so the broadcast is handled while
        // the page is in front.
        registerBroadcast(new IntentFilter(AppConstants.ACTION_CLOSE_ORDER_LIST));
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        // Only the close-list action ends the page. Any other action falls through after the base
        // class handles it.
        if (intent.getAction().equals(AppConstants.ACTION_CLOSE_ORDER_LIST)) {
            closePage();
        }
    }

    @Override
    protected void initView() {
        setupToolbar(mToolbar, "售后记录");

        initToolbar();

        setupViewPager();
    }

    private void setupViewPager() {
        // The titles line up by index with the fragments below: type 8 fills the first tab and
        // type 9 the second.
        String[] titles = new String[]{"退货单", "退款单"};

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AfterSalesListFragment.newInstance(8));
        fragments.add(AfterSalesListFragment.newInstance(9));

        mViewPager.setAdapter(new ShopPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles)));

        mTabLayout.setupWithViewPager(mViewPager);

        // The extra defaults to 0, so without it the first tab opens. A value of 1 opens the
        // second.
        int index = getIntent().getIntExtra(AppConstants.EXTRA_ORDER_TAB_ID, 0);
        mViewPager.setCurrentItem(index);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_tab_viewpager;
    }
}
