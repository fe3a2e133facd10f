/*
 * Hosts the invite-member screen as tabs. initView reads the WeChat binding flags from AppConfig
 * and a version-type preference, then builds parallel lists of titles and fragments that
 * TabPagerAdapter serves to the ViewPager. With no tabs, an empty-state layout replaces the pager;
 * with one tab, the tab strip is hidden. A broadcast receiver registered in initView and
 * unregistered in onDestroy closes the screen when a send-success action arrives. The toolbar's
 * two icons open the invitation record and the H5 center.
 */
package app.valrelin.view.customerDevelop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.response.BaseResponse;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.ArrayList;

public class NewDownShareActivity extends DgBaseMvpActivity implements ValrelinCodeContract.CodeView {
    public static final String HAVE_WX_KEY = "haveWX";
    public static final String HAVE_WX_SMALL_KEY = "haveWXSmall";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.toolbar_right_iv1)
    ImageView mToolbarRightIv1;
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;

    private TabPagerAdapter pagerAdapter;
    /**
     * Set by registerSendSuccessReceiver so initView registers the receiver only once.
     */
    public boolean receiverRegistered = false;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * These flags add a tab only when they equal 1; any other value leaves that tab out.
     */
    private int hasOfficialAccount = 0;
    private int hasSmallProgram = 0;

    //接收招募成功页面广播
    private BroadcastReceiver sendSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(AppConstants.ACTION_SEND_MESSAGE_SUCCESS)) {
                finish();
            }
        }
    };

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return this.newPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null afterwards makes this check skip any later call.
        if (sendSuccessReceiver != null) {
            unregisterReceiver(sendSuccessReceiver);
            sendSuccessReceiver = null;
            receiverRegistered = false;
        }
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().attachToolbar(mToolbar, false);
    }

    private void loadFlags() {
        hasOfficialAccount = AppConfig.getBindWechat();
        hasSmallProgram = AppConfig.getBindWechatSmall();
    }

    @Override
    protected void initView() {
        initToolbar();
        setupToolbar(mToolbar, "邀请会员");
        loadFlags();
        if (!receiverRegistered) {
            registerSendSuccessReceiver();
        }

        // Clearing the lists makes a repeated initView rebuild the tabs instead of appending
        // duplicates.
        fragments.clear();
        titles.clear();

        // The download tab is added only when no version type is set; otherwise the presenter's
        // loadCode runs instead.
        if (!AppPreferences.isVersionTypeSet()) {
            titles.add("下载APP");
            fragments.add(NewDownAppFragment.newInstance());
        } else {
            ((ShareCodePresenter) getBoundPresenter()).loadCode();
        }
        if (hasSmallProgram == 1) {
            titles.add("推广小程序");
            fragments.add(NewWxSmallFragment.newInstance());
        }
        if (hasOfficialAccount == 1) {
            titles.add("关注公众号");
            fragments.add(NewFocusOfficialFragment.newInstance());
        }

        // For example, a set version type with both flags at 0 gives zero tabs and shows the empty
        // layout. An unset version type with the mini-program flag at 1 gives two tabs.
        if (titles.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mToolbarRightIv1.setVisibility(View.GONE);

            ImageView noDataIv = (ImageView) mEmptyLayout.findViewById(R.id.empty_icon_iv);
            TextView noDataTv = (TextView) mEmptyLayout.findViewById(R.id.empty_title_tv);
            noDataTv.setText("商家未配置信息，可联系商家配置~");
            noDataIv.setImageResource(R.drawable.emty_image_message);
        } else {
            // With one tab, only the strip is hidden and the pager still shows that page.
            if (titles.size() == 1) {
                mTabLayout.setVisibility(View.GONE);
            }
            // The adapter reads the fragments and titles fields directly, so both lists must be
            // filled before setAdapter.
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(pagerAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    /**
     * Sets receiverRegistered so that initView does not register a second time.
     */
    public void registerSendSuccessReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.ACTION_SEND_MESSAGE_SUCCESS);
        registerReceiver(sendSuccessReceiver, filter);
        receiverRegistered = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_down_share;
    }

    @NonNull
    public ShareCodePresenter newPresenter() {
        return new ShareCodePresenter(mContext);
    }

    @OnClick({R.id.toolbar_right_iv1, R.id.toolbar_right_iv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv1:
                AppNavigator.openInvitationRecord(mContext);
                break;
            case R.id.toolbar_right_iv2:
                AppNavigator.openH5Center(mContext);
                break;
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showCode(BaseResponse response) {

    }

    /**
     * Serves pages from the outer fragments list and titles from titles by the same position. The
     * count comes from fragments, so titles must stay the same size.
     */
    private class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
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
            return fragments.size();
        }

        /**
         * Not calling super keeps each page's fragment attached when it leaves the pager's
         * offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }
}
