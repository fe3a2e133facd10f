/*
 * Supplies two tabs of consumption records. Position 0 builds the online record fragment for the
 * shop, and position 1 builds the in-store record fragment for the current guider and shop; any
 * other position yields null. The page count and titles come from the titles list.
 */
package app.valrelin.view.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.valrelin.core.AppConfig;

import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private int shopId;

    OrderPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * Read only when getItem creates a fragment, so it must be set before the pager builds its
     * pages.
     */
    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ConsumeOnLineRecordFragment.newInstance(shopId);
            case 1:
                return ConsumeOnStoreRecordFragment.newInstance(AppConfig.guider.getGuiderId(), shopId);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
