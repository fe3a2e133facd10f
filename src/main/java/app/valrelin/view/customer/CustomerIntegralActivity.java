/*
 * Shows one customer's points: a ViewPager with two tabs, each an IntegralFragment for one list
 * type, and a text with the available points. initViews registers a local receiver for the
 * refresh-points action, then sets up the toolbar and the pager. When that broadcast arrives,
 * onReceive writes its availablePoint extra into the points text. The customer id comes from the
 * launching intent and is passed to both fragments.
 */
package app.valrelin.view.customer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.nav.AppConstants;

import butterknife.Bind;

public class CustomerIntegralActivity extends DgBaseActivity {
    @Bind(R.id.tab_customer_integral)
    TabLayout tabLayout;
    @Bind(R.id.vp_customer_integral)
    ViewPager mViewPager;
    @Bind(R.id.available_integral)
    TextView mAvailableIntegralTv;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Tab labels in page order. getCount returns this array's length and getPageTitle indexes it
     * by position, so it needs exactly one entry per page.
     */
    private String[] tabTitles =new String[]{ "积分收入", "积分支出"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_integral;
    }

    @Override
    public void configureActionBar() {
        getActionBarHelper().setSupportToolbar(toolbar, false);
    }

    @Override
    protected void initViews() {
        IntentFilter intentFilter = new IntentFilter();
        // Only the refresh-points action is put in the filter. onReceive checks for it again after
        // handing every intent to the base class.
        intentFilter.addAction(AppConstants.ACTION_REFRESH_CUSTOMER_INTEGRAL);
        registerLocalReceiver(intentFilter);
        configureActionBar();
        setupViews();
    }

    public void setupViews() {
        setupToolbar();
        setupViewPager();
    }

    public void setupToolbar(){
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparents));
        toolbarTitle.setText("积分");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

    }


    private void setupViewPager() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first. Fixed mode gives both tabs an equal share of the width.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private class MyPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);}

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Bundle argument = new Bundle();
            // A missing customerId extra yields 0, which is passed on unchanged. Position 0 gets
            // list type 1 and every other position gets type 0, so with two titles the second tab
            // shows type 0.
            argument.putInt("customerId", getIntent().getIntExtra("customerId", 0));
            if(position == 0){
                argument.putInt(AppConstants.EXTRA_INTEGRAL_LIST_TYPE,1);
                IntegralFragment fragment = new IntegralFragment();
                fragment.setArguments(argument);
                return  fragment;
            }else{
                argument.putInt(AppConstants.EXTRA_INTEGRAL_LIST_TYPE,0);
                IntegralFragment fragment = new IntegralFragment();
                fragment.setArguments(argument);
                return  fragment;
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if(AppConstants.ACTION_REFRESH_CUSTOMER_INTEGRAL.equals(intent.getAction())){
            // Without an availablePoint extra, getStringExtra returns null and the text view is
            // set to null.
            mAvailableIntegralTv.setText(intent.getStringExtra("availablePoint"));
        }
    }
}
