/*
 * Shows a performance screen: a styled toolbar over a ViewPager holding one or two fragment pages.
 * The second page and the tab strip appear only when the stored EXTRA_IS_OPEN_THREE_LEVEL_DIST
 * value equals 1. initialize registers with EventBus first, then sets up the toolbar and the
 * pager. The activity keeps the pms type from each PerformanceAndCommissionBean posted on the bus
 * and forwards it to AchievementActivity when the right-hand toolbar text is tapped. onDestroy
 * undoes the EventBus registration and the view binding.
 */
package app.valrelin.view.achievement;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.model.javabean.achievement.PerformanceAndCommissionBean;
import app.valrelin.nav.AppConstants;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.prefs.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的业绩
 */

public class MyPerformanceActivity extends DgBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tl_performance)
    TabLayout tlPerformance;
    @Bind(R.id.vp_performance)
    ViewPager vpPerformance;

    /**
     * Stays null until a bean arrives on the bus, so a tap on the right-hand text before any bean
     * is delivered launches AchievementActivity with a null extra.
     */
    private String pmsType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance;
    }

    @Override
    protected void initialize() {
        // Registration comes before setupViewPager creates the pages, so this activity is already
        // subscribed when a page posts its loaded bean.
        EventBus.getDefault().register(this);
        initToolbar();
        styleToolbar();
        setupViewPager();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setup(toolbar, true);
    }

    private void styleToolbar() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_F4F4F4));
        toolbarTitle.setText("我的业绩");
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_444444));
        toolbarRightTv.setTextColor(getResources().getColor(R.color.color_444444));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setText("业绩明细");
        // The back arrow goes through goBack instead of the toolbar's default navigation handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra carries whichever pmsType the most recent non-null bus event supplied.
                Intent intent = new Intent(MyPerformanceActivity.this,AchievementActivity.class);
                intent.putExtra(AchievementActivity.EXTRA_PMS_TYPE,pmsType);
                launchActivity(intent,false);
            }
        });
    }

    private void setupViewPager() {
        // Any stored value other than 1 hides the tab strip; in that case getCount also reports a
        // single page, so no tabs are needed.
        tlPerformance.setVisibility(PreferenceUtils.getInt(this,AppConstants.EXTRA_IS_OPEN_THREE_LEVEL_DIST)==1?View.VISIBLE:View.GONE);
        PerformancePagerAdapter adapter = new PerformancePagerAdapter(getSupportFragmentManager());
        vpPerformance.setAdapter(adapter);
        tlPerformance.setupWithViewPager(vpPerformance);
        tlPerformance.setTabMode(TabLayout.MODE_FIXED);
        // The cast relies on a TabLayout's first child being the LinearLayout that holds the tab
        // views. Dividers are drawn between tabs only, inset by 10dp converted to pixels.
        LinearLayout linearLayout =(LinearLayout)tlPerformance.getChildAt(0);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.color_F4F4F4));
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getDrawable(R.drawable.bg_solid_cccccc_divide));
        linearLayout.setDividerPadding(com.sylarix.androidframe.common.display.DisplayUtils.dip2px(this,10));
        vpPerformance.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The detail link belongs to page 0 only; selecting the team page hides it. With a
                // single page this listener never hides it.
                toolbarRightTv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread. A null bean leaves the previous pmsType
     * in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PerformanceAndCommissionBean bean) {
        if (bean != null) {
            pmsType = bean.getPmsType();
        }
    }

    /**
     * 适配器
     */
    private class PerformancePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * Indexed by position; getCount never exceeds 2, so both positions stay in range.
         */
        private String[] pageTitles = new String[]{"个人业绩", "团队业绩",};
        private Fragment[] fragments = new Fragment[2];

        /**
         * Both fragments are created eagerly, even when only one page is shown.
         */
        public PerformancePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments[0] = new MyPerformanceFragment();
            fragments[1] = new TeamPerformanceFragment();
        }

        /**
         * With the setting at 1, the adapter returns the prebuilt instances. Otherwise every call
         * builds a fresh MyPerformanceFragment. FragmentPagerAdapter calls getItem only when the
         * FragmentManager holds no fragment for that position yet.
         */
        @Override
        public Fragment getItem(int position) {
            if (PreferenceUtils.getInt(MyPerformanceActivity.this, AppConstants.EXTRA_IS_OPEN_THREE_LEVEL_DIST) == 1) {
                return fragments[position];
            } else {
                return new MyPerformanceFragment();
            }
        }

        @Override
        public int getCount() {
            // The preference is read on each call. For example, a stored value of 1 gives 2 pages,
            // and 0 or any other value gives 1.
            return PreferenceUtils.getInt(MyPerformanceActivity.this, AppConstants.EXTRA_IS_OPEN_THREE_LEVEL_DIST) == 1 ? fragments.length : 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further bean deliveries to this destroyed activity; unbind then
        // nulls the bound view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
