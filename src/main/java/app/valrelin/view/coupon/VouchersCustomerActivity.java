/*
 * Shows the same two-tab voucher layout with a fixed title and a toolbar whose navigation goes
 * back. It pages between a VouchersListFragment and a VouchersListHisFragment. Both pages receive
 * list type 2 and the customerId intent extra, so the list fragment requests the guider coupon
 * list for that customer and shows no notice header. initData runs toolbar setup, title and pager
 * setup in that order, on fields the binder has filled.
 */
package app.valrelin.view.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.nav.AppConstants;

import butterknife.Bind;

public class VouchersCustomerActivity extends DgBaseActivity {

	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.tab_vouchers_detail)
	TabLayout tabVouchersDetail;
	@Bind(R.id.vp_vouchers_detail)
	ViewPager vpVouchersDetail;

	/**
	 * Tab titles; their length also sets the page count.
	 */
	private String[] titles = {"当前", "历史"};

	@Override
	protected void initData() {
		setupToolbar();
		initToolbar();
		initViewPager();
	}
	public void initToolbar() {

		// Only the title and the back navigation are configured, since this activity binds no
		// right-hand toolbar text.
		toolbarTitle.setText("卡券");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	@Override
	public void setupToolbar() {
		getToolbarHelper().setupToolbar(toolbar, false);
	}

	private void initViewPager() {
		CustomerVouchersPagerAdapter vouchersPagerAdapter = new CustomerVouchersPagerAdapter(this.getSupportFragmentManager());
		vpVouchersDetail.setAdapter(vouchersPagerAdapter);
		tabVouchersDetail.setupWithViewPager(vpVouchersDetail);
		tabVouchersDetail.setTabMode(TabLayout.MODE_FIXED);
	}

	@Override
	protected int getLayoutId() {
		// Same layout as VouchersActivity; the right-hand toolbar text in it is never bound or
		// changed here.
		return R.layout.activity_vouchers;
	}

	private class CustomerVouchersPagerAdapter extends FragmentPagerAdapter {

		public CustomerVouchersPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			//1：券库  2：发放列表
			Bundle bundle = new Bundle();
			// Type 2 makes VouchersListFragment call loadGuiderCouponList with this customerId.
			bundle.putInt(AppConstants.EXTRA_VOUCHER_LIST_TYPE, 2);
			// A missing extra becomes 0, which reaches the list request as the string "0".
			bundle.putInt("customerId", getIntent().getIntExtra("customerId", 0));
			// getCount limits positions to 0 and 1, so 1 is the only position that gets the
			// history fragment.
			if (position == 0) {
				VouchersListFragment vouchersListFragment = new VouchersListFragment();
				vouchersListFragment.setArguments(bundle);
				return vouchersListFragment;
			} else {
				VouchersListHisFragment vouchersListFragment = new VouchersListHisFragment();
				vouchersListFragment.setArguments(bundle);
				return vouchersListFragment;
			}
		}

		@Override
		public int getCount() {
			return titles.length;
		}
	}
}
