/*
 * Shows two pages of shop statistics, order count and order total, in a tabbed ViewPager, with the
 * period switchable between the last seven days and a picked month. The chosen period lives in
 * public static fields. Every change updates them, relabels mTimeFrameTv and calls
 * WeidianPagerAdapter.refreshFragments, which reaches each cached page fragment. initData must
 * build the pager first, because both the popup and onTimeSelect use pagerAdapter.
 */
package app.valrelin.view.analysis;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

public class WeidianAnalysisActivity extends DgBaseActivity implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    @Bind(R.id.toolbar)
    Toolbar mTopbar;

    @Bind(R.id.time_frame_tv)
    TextView mTimeFrameTv;
    @Bind(R.id.sliding_tabs)
    TabLayout mSlidingTabs;
    @Bind(R.id.main_vp)
    ViewPager mMainVp;

    private String[] pageTitles = {"订单数", "订单总额"};

    private WeidianPagerAdapter pagerAdapter;
    private DateChoosePopupWindow filterPopup;

    /**
     * These are static, so the period outlives this activity instance and can be read outside the
     * class. dateSelected is 1 after a month is picked and 0 for the seven-day range, and in that
     * case year and month are 0.
     */
    public static int dateSelected = 0;
    public static int selectedYear = 0;
    public static int selectedMonth = 0;

    private com.bigkoo.pickerview.view.TimePickerView datePicker;

    @Override
    public void initToolbar() {
        getToolbarHelper().setup(mTopbar, false);
        setupToolbar(mTopbar, "K店数据");
    }

    @Override
    protected void initData() {
        initToolbar();
        initViewPager();
    }

    private void initViewPager() {
        // A limit equal to the page count keeps both pages attached when the user switches tabs.
        mMainVp.setOffscreenPageLimit(pageTitles.length);
        pagerAdapter = new WeidianPagerAdapter(getSupportFragmentManager());
        mMainVp.setAdapter(pagerAdapter);
        mSlidingTabs.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle.
        mSlidingTabs.setupWithViewPager(mMainVp);
    }

    private void showFilterPopup(View v) {
        if (filterPopup == null) {
            filterPopup = new DateChoosePopupWindow(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_mothdata://按月
                            // Choosing a month only opens the picker; the static fields change
                            // when a month is confirmed in onTimeSelect.
                            showDatePicker();
                            filterPopup.dismiss();
                            break;
                        case R.id.tv_sevenday://7天
                            // The seven-day choice clears all three static fields before the pages
                            // are refreshed, so the pages see the reset period.
                            dateSelected = 0;
                            selectedYear = 0;
                            selectedMonth = 0;
                            mTimeFrameTv.setText("最近7天");
                            pagerAdapter.refreshFragments();
                            filterPopup.dismiss();
                            break;
                    }
                }
            });
        }
        filterPopup.showAsDropDown(v);
    }

    private void showDatePicker() {
        // The picker is built once and reused. Its range starts in January of the previous year,
        // keeping today's day of month, and ends at the current time.
        if (datePicker == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.YEAR, -1);
            startDate.set(Calendar.MONTH, 0);
            Calendar endDate = Calendar.getInstance();
            datePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, this)
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setSubmitText("确定")
                    .setSubCalSize(12)
                    .setContentTextSize(18).setTitleSize(15)
                    .setTitleText("选择月份")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTitleColor(getResources().getColor(R.color.dark_text_color))
                    .setSubmitColor(getResources().getColor(R.color.color_FE3D61))
                    .setTitleBgColor(getResources().getColor(R.color.white))
                    .setBgColor(getResources().getColor(R.color.white))
                    .setCancelColor(getResources().getColor(R.color.white))
                    .setRangDate(startDate, endDate)
                    .build();
        }
        // A month counts as chosen only when both year and month are non-zero. selectedMonth is
        // 1-based while Calendar months are 0-based, so month 3 is set as index 2, and the day is
        // fixed to 1.
        if (selectedYear != 0 && selectedMonth != 0) {
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(selectedYear, selectedMonth - 1, 1);
            datePicker.setDate(selectedDate);
        } else {
            datePicker.setDate(Calendar.getInstance());
        }
        datePicker.show();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A null date is ignored, and the current period stays in place.
        if (date == null) {
            return;
        }
        dateSelected = 1;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        selectedYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 stores the month as people count it: index 2
        // becomes 3, shown as "3月" with no leading zero.
        selectedMonth = c.get(Calendar.MONTH) + 1;
        mTimeFrameTv.setText(selectedMonth + "月");
        pagerAdapter.refreshFragments();
    }

    @OnClick(R.id.time_frame_cl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_frame_cl:
                showFilterPopup(view);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_weidian_analysis;
    }

    /**
     * The adapter keeps its own position-to-fragment map, so refreshFragments can reach the page
     * fragments directly.
     */
    private class WeidianPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<WeidianAnalysisFragment> fragments = new SparseArray<>();

        public WeidianPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The map is checked first, so a repeated getItem call for the same position returns
            // the fragment already created.
            WeidianAnalysisFragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = WeidianAnalysisFragment.newInstance(position);
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a state restore, the FragmentManager can hand back an existing fragment
            // without calling getItem. Recording the returned item keeps the map pointing at the
            // fragments actually shown.
            Object item = super.instantiateItem(container, position);
            if (item instanceof WeidianAnalysisFragment) {
                fragments.put(position, (WeidianAnalysisFragment) item);
            }
            return item;
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        public void refreshFragments() {
            // The page on screen gets onViewReady, and every other cached page gets
            // setUserVisible(true); only pages already in the map are reached.
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.keyAt(i) == mMainVp.getCurrentItem()) {
                    fragments.valueAt(i).onViewReady();
                } else {
                    fragments.valueAt(i).setUserVisible(true);
                }
            }
        }
    }
}
