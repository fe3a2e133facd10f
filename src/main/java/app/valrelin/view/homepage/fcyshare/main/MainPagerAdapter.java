/*
 * Serves a fixed list of page fragments and their tab titles to a ViewPager, so page i shows
 * fragments.get(i) under titles.get(i).
 */
package app.valrelin.view.homepage.fcyshare.main;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    MainPagerAdapter(FragmentManager fm, @NonNull List<String> titles, @NonNull List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so both lists must be the same length, or getItem throws at
        // a missing position.
        return titles.size();
    }
}
