/*
 * Serves a caller-supplied list of fragments as the pages of a view pager. It reports zero pages
 * when the list is null or empty, and it never tears down a page fragment once it has been
 * created.
 */
package app.valrelin.view.homepage.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    /**
     * The list reference is stored as given, so later changes the caller makes to it show through
     * here.
     */
    HomeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    // Page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The emptiness check lets a missing list report 0 pages instead of failing on size().
        return CollectionUtils.isEmpty(fragments) ? 0 : fragments.size();
    }

    // Pages are kept alive, nothing is destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
