/*
 * Hosts the monthly performance ranking: one or two pager pages, each a
 * PerformanceRankingFragment, plus a summary row for the current guide. The activity implements
 * RankingHeaderListener and hands itself to every fragment and to the range popup. Range choices
 * flow from the popup to onStoreRankSelected, then to the adapter and on to the fragments, and
 * loaded results flow back through onRankDataReady. Fragments read the chosen range code through
 * getGuiderType each time they load.
 */
package app.valrelin.view.achievement.ranking;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.model.javabean.achievement.AchievementRankBean;
import app.valrelin.nav.AppPreferences;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

public class PerformanceRankingActivity extends DgBaseActivity implements RankingHeaderListener {
    /**
     * Range code from the popup: 0 all, 1 online, 2 offline; it stays 0 until a choice is made.
     */
    private int rangeType;
    private RankingPagerAdapter pagerAdapter;
    private PerformanceRangePopupWindow rangePopup;
    /**
     * Number of stores read from preferences; a value above 1 enables the all-stores tab and the
     * store names.
     */
    private int storeCount;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.performance_ranking_tabs)
    TabLayout mPerformanceRankingTabs;

    @Bind(R.id.tab_bottom_line)
    View mTabBottomLine;

    @Override
    public void setupToolbar() {
        getToolbarHelper().attachToolbar(mToolbar,false);
    }


    @Bind(R.id.performance_ranking_vp)
    ViewPager mPerformanceRankingVp;

    @Bind(R.id.guider_ranking_tv)
    TextView mGuiderRankingTv;


    @Bind(R.id.guider_header_iv)
    ImageView mGuiderHeaderIv;


    @Bind(R.id.guider_name_tv)
    TextView mGuiderNameTv;

    @Bind(R.id.guider_store_tv)
    TextView mGuiderStoreTv;


    @Bind(R.id.guider_performance_tv)
    TextView mGuiderPerformanceTv;

    private String[] tabTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance_ranking;
    }

    @Override
    protected void initViews() {
        setupToolbar();
        initToolbar(mToolbar,"本月业绩排名");
        setupTabs();
    }


    private void setupTabs() {
        storeCount = AppPreferences.getGuideAchievementRanking();
        // With storeCount 3, the titles are all stores then this store, and the tab strip shows;
        // with 1 or less, only this store is listed and the strip and underline are hidden.
        if(storeCount>1){
            tabTitles = new String[]{"全部门店", "本门店"};
            mPerformanceRankingTabs.setVisibility(View.VISIBLE);
            mTabBottomLine.setVisibility(View.VISIBLE);
        } else{
            tabTitles = new String[]{"本门店"};
            mPerformanceRankingTabs.setVisibility(View.GONE);
            mTabBottomLine.setVisibility(View.GONE);
        }

        // The adapter must exist before any range selection, since onStoreRankSelected uses it
        // without a null check.
        pagerAdapter = new RankingPagerAdapter(getSupportFragmentManager());
        mPerformanceRankingVp.setAdapter(pagerAdapter);

        mPerformanceRankingTabs.setTabMode(TabLayout.MODE_FIXED);
        mPerformanceRankingTabs.setupWithViewPager(mPerformanceRankingVp);
        mPerformanceRankingVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages refreshes the summary row from that page's last loaded result;
                // if the page has no result yet, onRankDataReady receives null and leaves the row
                // unchanged.
                onRankDataReady(pagerAdapter.getRankBean(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getGuiderType() {
        return rangeType;
    }

    @Override
    public void onStoreRankSelected(int rangeType, String rangeName) {
        this.rangeType = rangeType;
        pagerAdapter.updateRange(rangeName);
    }

    @Override
    public void onRangeClicked(View v, String pmsType) {
        // The popup is built only once, so the pmsType from the first click decides for good
        // whether the offline choice is shown.
        if (rangePopup == null) {
            rangePopup = new PerformanceRangePopupWindow(mContext, this,pmsType);
        }
        rangePopup.showAsDropDown(v, 20, 0);
    }

    @Override
    public void onRankDataReady(AchievementRankBean rankBean) {
        // Null means there is nothing to show, so the previous summary stays.
        if (rankBean == null) {
            return;
        }

        mGuiderRankingTv.setText(rankBean.getCurrentRange());
        ImageLoader2.getInstance().displayImage(rankBean.getGuiderLogo(), R.drawable.img_default_guider, mGuiderHeaderIv);
        mGuiderPerformanceTv.setText(String.format("¥%s", rankBean.getCurrentSaleMoney()));
        mGuiderNameTv.setText(rankBean.getGuiderName());
        // The store name appears only on the first page when there are several stores, that is, on
        // the all-stores tab.
        if(mPerformanceRankingVp.getCurrentItem()==0&&storeCount>1){
            mGuiderStoreTv.setVisibility(View.VISIBLE);
            mGuiderStoreTv.setText(rankBean.getStoreName());
        } else{
            mGuiderStoreTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Caches each page's fragment by position, so the activity can reach the fragments to push
     * range updates and read their results.
     */
    private class RankingPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<PerformanceRankingFragment> fragmentCache = new SparseArray<>();

        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            PerformanceRankingFragment fragment = fragmentCache.get(i);
            if (fragment == null) {
                // Page 0 with storeCount above 1 gets rankingType equal to storeCount, for example
                // 3; every other page gets 1, which the fragment treats as the single-store list.
                fragment = PerformanceRankingFragment.newInstance(storeCount>1&&i == 0 ? storeCount : 1, PerformanceRankingActivity.this);
                fragmentCache.put(i, fragment);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        public void updateRange(String s) {
            for (int i = 0; i < fragmentCache.size(); i++) {
                // Only the fragment on the current page reloads at once; the others mark a pending
                // load that runs when they become visible.
                fragmentCache.get(i).updateRange(s, i == mPerformanceRankingVp.getCurrentItem());
            }
        }

        public AchievementRankBean getRankBean(int position) {
            if (fragmentCache.get(position) == null) {
                return null;
            }

            return fragmentCache.get(position).getRankBean();
        }
    }
}
