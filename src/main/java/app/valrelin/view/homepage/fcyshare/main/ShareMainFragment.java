/*
 * Builds the share home screen: a ViewPager with one or two content pages and a TabLayout whose
 * custom tab views grow when selected and shrink when not. initViews reads the home-tab preference
 * once into showTabs. That flag both shows or hides the strip and decides how many pages setupTabs
 * creates and in what order. setupTabs also creates the adapter that setCurrentTab depends on.
 * Each onResume checks the stored profile completion percentage and may show the completion
 * dialog, unless a preference records that it was already shown.
 */
package app.valrelin.view.homepage.fcyshare.main;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppPreferences;
import app.valrelin.base.DgBaseFragment;
import app.valrelin.view.homepage.MyDataCompleteDialog;
import app.valrelin.view.homepage.fcyshare.promotiontab.PromotionTabFragment;
import app.valrelin.view.homepage.maintab.MainTabFragment;

import butterknife.Bind;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享点首页
 */
public class ShareMainFragment extends DgBaseFragment {

    @Bind(R.id.fcy_share_main_tl)
    TabLayout mTabLayout;
    @Bind(R.id.fcy_share_main_vp)
    ViewPager mViewPager;

    private MainPagerAdapter pagerAdapter;
    private MyDataCompleteDialog dataCompleteDialog;

    public static final int layoutId = R.layout.fragment_fcy_share_main;
    /**
     * initViews sets this before it calls setupTabs, and setupTabs reads it, so those two steps
     * must stay in that order.
     */
    private boolean showTabs;

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onResume() {
        super.onResume();
        //检测完成度
        checkDataComplete();
    }

    @Override
    protected void initViews() {
        showTabs = AppPreferences.isShowHomeTab();
        if (showTabs) {
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
        setupTabs();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void initTabLayout(){
        getStatusBarHelper().setTitleBar(mTabLayout, false);
    }

    /**
     * Until setupTabs has created the adapter this does nothing, so early calls are ignored rather
     * than moving an empty pager.
     */
    public void setCurrentTab(int position) {
        if (pagerAdapter != null) {
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * With tabs on, both pages are added, and the choice-first preference puts 精选 or 推广 first.
     * With tabs off, only the promotion page is added, under an empty title that the hidden strip
     * never shows. Titles and fragments are appended in matching order so each index pairs up.
     */
    private void setupTabs() {
        List<String> titleView = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (showTabs){
            if(AppPreferences.isShowShareChooseTabFirst()){
                titleView.add("精选");
                titleView.add("推广");
                fragments.add(new MainTabFragment());
                fragments.add(new PromotionTabFragment());
            }else{
                titleView.add("推广");
                titleView.add("精选");
                fragments.add(new PromotionTabFragment());
                fragments.add(new MainTabFragment());
            }
        }else{
            titleView.add("");
            fragments.add(new PromotionTabFragment());
        }
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), titleView, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView tabTextView = (TextView) customView;
                    // A selected tab uses 19sp text and 35dp of width per character, capped at
                    // three characters. For example, 精选 gets 2 × 35 = 70dp, and no title gets more
                    // than 105dp. The height is fixed at 60dp.
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    int titleLenght = tabTextView.getText().toString().length();
                    ViewGroup.LayoutParams lmp = tabTextView.getLayoutParams();
                    if (titleLenght > 3) {
                        titleLenght = 3;
                    }
                    if (lmp != null) {
                        lmp.height = SizeUtils.dp2px(60.0F);
                        lmp.width = SizeUtils.dp2px((titleLenght * 35));
                    }
                    tabTextView.setLayoutParams(lmp);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView tabTextView = (TextView) customView;
                    // An unselected tab drops to 14sp and 25dp per character, with the same
                    // three-character cap, so 精选 shrinks to 2 × 25 = 50dp.
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    int titleLenght = tabTextView.getText().toString().length();
                    ViewGroup.LayoutParams lmp = tabTextView.getLayoutParams();
                    if (titleLenght > 3) {
                        titleLenght = 3;
                    }
                    if (lmp != null) {
                        lmp.height = SizeUtils.dp2px(60.0F);
                        lmp.width = SizeUtils.dp2px((titleLenght * 25));
                    }
                    tabTextView.setLayoutParams(lmp);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // setupWithViewPager keeps tab selection and page swipes in step, but it fills the strip
        // with plain tabs built from the adapter titles. Those tabs are removed and replaced by
        // custom views made from the same titles in the same order, so tab i still matches page i.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.removeAllTabs();
        for (int i = 0; i < titleView.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(titleView.get(i))));
        }

        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();//设置默认选中
        }
    }

    /**
     * 判断资料完成度
     */
    private void checkDataComplete() {
        // An empty stored percentage skips the check. Otherwise a value below 50, such as 30,
        // shows the dialog unless the shown flag is already set, and 50 or more never shows it.
        if(StringUtils.isNotEmpty(AppPreferences.getCompletedPercent())) {
            if (NumberUtils.toInt(AppPreferences.getCompletedPercent()) < 50
                    && !AppPreferences.isHadShowCompletedPercentDialog()) {
                showDataCompleteDialog();
            }
        }
    }

    /**
     * Any earlier instance is dismissed first so only one dialog is on screen. Setting the flag
     * right after showing makes later resumes skip it.
     */
    private void showDataCompleteDialog() {
        if (dataCompleteDialog != null) {
            dataCompleteDialog.dismiss();
            dataCompleteDialog = null;
        }
        dataCompleteDialog = new MyDataCompleteDialog();
        dataCompleteDialog.showDialog(getChildFragmentManager(), AppPreferences.getCompletedPercent());
        AppPreferences.setHadShowCompletedPercentDialog(true);
    }


    private View createTabView(CharSequence title) {
        View layout = View.inflate(getContext(), R.layout.tab_share_main, null);
        TextView titleTv = (TextView) layout.findViewById(R.id.share_main_tab_title_tv);
        titleTv.setText(title);
        return layout;
    }

}
