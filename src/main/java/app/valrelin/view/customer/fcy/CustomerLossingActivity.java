/*
 * Shows a toolbar, a fixed tab strip and a ViewPager with one CustomerLossingFragment page per
 * tabTitles entry. initView styles the toolbar first and then attaches the pager adapter. Tapping
 * the right toolbar icon opens a prompt dialog, which is built on the first tap and reused after
 * that. onDestroy dismisses the dialog and drops it.
 */
package app.valrelin.view.customer.fcy;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.customView.dialog.PromptDialog;
import com.sylarix.androidframe.utils.ResourceUtils;

/**
 * 流失顾客
 */
public class CustomerLossingActivity extends DgBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.sliding_tabs)
    TabLayout mSlidingTabs;
    @Bind(R.id.main_vp)
    ViewPager mMainVp;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    private PromptDialog dialog;
    /**
     * The array length is the page count, and each index becomes the lossType of its fragment:
     * index 0 gives lossType 0, index 1 gives lossType 1.
     */
    private String[] tabTitles = {"今日流失", "历史流失"};

    @Override
    public void initActionBar() {
        getStatusBarHelper().applyToolbar(mToolbar, true);
    }
    @Override
    protected void initView() {
        initToolbar();
        initViewPager();
    }

    public void initToolbar() {
        // The background colour is set before applyToolbar runs inside initActionBar.
        mToolbar.setBackgroundColor(ResourceUtils.getColor(R.color.color_F4F4F4));
        initActionBar();
        setupToolbar(mToolbar, "流失顾客");
        // The icon is shown only here, so the prompt can be opened only after initView has run.
        mToolbarRightIv.setImageResource(R.drawable.ic_prompt_black);
        mToolbarRightIv.setVisibility(View.VISIBLE);
    }

    private void initViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        mMainVp.setAdapter(adapter);
        mSlidingTabs.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle values, and
        // MODE_FIXED spreads the two tabs across the strip.
        mSlidingTabs.setupWithViewPager(mMainVp);
    }

    private void showTipDialog() {

        // The dialog is built once, and later taps only call show on the same instance.
        if (dialog == null) {
            dialog = new PromptDialog(mContext);
            // START gravity aligns the multi-line text to the start edge instead of centring it.
            dialog.getContentView().setGravity(Gravity.START);
            dialog.setContent("　　您的顾客选择别的门店服务或经商家指定由其他人员服务时，视为您的顾客流失。\n　　别担心，流失的顾客还能随时回到您身边哦~");

            TextView tvRight = dialog.getConfirmView();
            tvRight.setText("我知道了");
            tvRight.setTextColor(ResourceUtils.getColor(R.color.main_color));
            // The confirm button only dismisses the dialog and keeps it, so the next tap can reuse
            // it.
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed first so it does not stay attached to the destroyed
        // activity's window.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_lossing;
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page position is passed as the lossType, so tab order and lossType values must
            // match.
            return CustomerLossingFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Both this annotation and the binder's listener lead to the same method, which only opens the
     * prompt.
     */
    @OnClick(R.id.toolbar_right_iv)
    public void onViewClicked() {
        showTipDialog();
    }
}
