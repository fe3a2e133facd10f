/*
 * Turns a tab list into pager pages, building a sub-page fragment from each tab's template id and
 * using the tab name as the page title. setTabs replaces the list and notifies the pager. Because
 * every old page then counts as gone, a reload never keeps fragments from an earlier template.
 */
package app.valrelin.view.homepage.maintab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import app.valrelin.model.javabean.customized.TemplateTabListBean;
import app.valrelin.view.homepage.maintab.child.MainTabSubPageFragment;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class MainTabPagerAdapter extends FragmentStatePagerAdapter {
    private List<TemplateTabListBean.TabListBean> tabs;

    MainTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is created on each call; the state adapter restores its saved state
        // when one exists for that position.
        return MainTabSubPageFragment.newInstance(tabs.get(position).getTemplateId());
    }

    @Override
    public int getCount() {
        // The tab list is null until the first setTabs, so the pager shows zero pages until tabs
        // arrive.
        return CollectionUtils.isEmpty(tabs) ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabName();
    }

    // Forces every page to be rebuilt on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Takes the caller's list directly; a later change to that list shows only after another
     * notify.
     */
    void setTabs(List<TemplateTabListBean.TabListBean> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    // Pages are removed by the state adapter when the pager drops them
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
