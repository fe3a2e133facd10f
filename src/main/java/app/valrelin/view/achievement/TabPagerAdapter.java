/*
 * Serves a fixed list of fragments and their titles to a view pager by position. Both lists are
 * read at the same index, so they must be in the same order, and titles needs at least as many
 * entries as fragments.
 */
package app.valrelin.view.achievement;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        // A null or empty fragment list yields zero pages.
        return CollectionUtils.isNotEmpty(fragments) ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive; nothing is destroyed here.
    }
}
