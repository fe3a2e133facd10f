/*
 * Feeds a ViewPager from a caller-supplied fragment list and matching title list, both read by
 * position.
 */
package app.valrelin.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

/**
 * Purpose:  Fragment分页适配器
 */
public class ShopPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public ShopPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty fragment list reports zero pages.
        if (CollectionUtils.isNotEmpty(fragments)) {
            return fragments.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the same index as fragments, so the title list must be at least as
        // long as the fragment list.
        return titles.get(position);
    }

    /**
     * Skipping super keeps FragmentPagerAdapter from detaching a fragment when its page is
     * removed, so each page keeps its view and state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // do nothing
    }
}
