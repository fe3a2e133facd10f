/*
 * Shows achievement pages in a ViewPager with a toolbar action for choosing a month. initData
 * reads the pms type extra, sets up the toolbar and then builds the pager. The pager holds only
 * the online fragment when the type is "M", and both the online and offline fragments otherwise.
 * Picking a month writes the year and month into both fragments and asks each one to reload.
 */
package app.valrelin.view.achievement;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 业绩明细
 */

public class AchievementActivity extends DgBaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv) TextView mToolbarRightTv;

    /**
     * Intent extra key read in initData. The value "M" hides the tab bar and leaves only the
     * online page in the pager.
     */
    public static final String EXTRA_PMS_TYPE = "pmsType";

    /**
     * Both fragments are created in every case in initViewPager, even when only the online one is
     * paged. This lets the picker callback update both without a null check.
     */
    private OnLineAchievementFragment mOnLineFragment;
    private OffLineAchievementFragment mOffLineFragment;
    private int mMonth;
    private String mPmsType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_achievement;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setSupportActionBar(mToolbar, true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without an intent mPmsType stays null, and initViewPager treats null like any value
        // other than "M", so it shows two tabs.
        if (intent != null){
            mPmsType = intent.getStringExtra(EXTRA_PMS_TYPE);
        }
        setupToolbar(mToolbar, "业绩明细");
        mToolbarRightTv.setText("选择月份");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        initToolbar();
        // Calendar.MONTH is zero-based, so adding 1 gives the usual month number. For example,
        // March is 2 and becomes 3.
        mMonth  = Calendar.getInstance().get(Calendar.MONTH) + 1;
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        mOnLineFragment = OnLineAchievementFragment.newInstance();
        mOffLineFragment = OffLineAchievementFragment.newInstance();
        List<String> titles;
        // Calling equals on the literal keeps a null mPmsType from throwing; null falls to the
        // two-tab branch.
        if ("M".equals(mPmsType)){
            titles = Arrays.asList("线上业绩");
            mTabLayout.setVisibility(View.GONE);
            fragmentList.add(mOnLineFragment);
        }else {
            titles = Arrays.asList("线上业绩", "线下业绩");
            mTabLayout.setVisibility(View.VISIBLE);
            fragmentList.add(mOnLineFragment);
            fragmentList.add(mOffLineFragment);
        }
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mViewPager.setAdapter(pagerAdapter);
        // Tabs are taken from the pager, so this must come after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        // The "currentTab" extra defaults to 0. The index must lie within the tab count, since
        // getTabAt(...).select() is called on the result; in the "M" case only index 0 exists.
        int currentTab = getIntent().getIntExtra("currentTab", 0);
        mTabLayout.getTabAt(currentTab);
        mTabLayout.getTabAt(currentTab).select();
    }

    @OnClick({R.id.toolbar_right_tv})
    public void onViewClick(View view){
        // Only the right toolbar text is routed here, and it opens the month picker.
        switch (view.getId()){
            case R.id.toolbar_right_tv:
                showMonthPicker();
                break;
        }
    }

    /**
     * The picker range runs from 1 January 2014 to the current moment, with today preselected.
     * Calendar months are zero-based, so the 0 in set means January. The boolean array turns on
     * only the first two columns, year and month.
     */
    private void showMonthPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014,0,1);
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                // Year and month are formatted separately from the chosen date. "MM" yields two
                // digits, so the fifth month gives "05", which the label shows as "05月" and which
                // is passed through NumberUtils.toInt for the fragments.
                String year = sdfYear.format(date);
                SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
                String month = sdfMonth.format(date);
                mToolbarRightTv.setText(month + "月");
                mOnLineFragment.month = NumberUtils.toInt(month);
                mOnLineFragment.year = year;
                mOnLineFragment.requestData(true);
                // The offline fragment is updated and reloaded even for type "M", where it is not
                // in the pager.
                mOffLineFragment.month = NumberUtils.toInt(month);
                mOffLineFragment.year = year;
                mOffLineFragment.requestData(true);
            }
        })
        .setType(new boolean[]{true, true, false, false, false, false})
        .setCancelText("")
        .setSubmitText("确定")
        .setContentTextSize(18)
        .setTitleSize(20)
        .setTitleText("选择月份")
        .setOutSideCancelable(true)
        .isCyclic(false)
        .setTitleColor(getResources().getColor(R.color.dark_text_color))
        .setSubmitColor(getResources().getColor(R.color.color_detail_record_filter_txt_selected))
        .setCancelColor(getResources().getColor(R.color.color_F1F1F1))
        .setTitleBgColor(getResources().getColor(R.color.color_F1F1F1))
        .setBgColor(getResources().getColor(R.color.white))
        .setDate(selectedDate)
        .setRangDate(startDate, selectedDate)
        .isCenterLabel(false)
        .isDialog(false)
        .build()
        .show();
    }
}
