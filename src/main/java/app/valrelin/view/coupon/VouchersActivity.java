/*
 * Shows a two-tab voucher screen. A toolbar's title depends on an intent flag, and a right-hand
 * text opens IssueRecordActivity. A ViewPager holding a VouchersListFragment and a
 * VouchersListHisFragment is linked to a TabLayout. initData is the entry point and runs toolbar
 * setup, toolbar text and pager setup in that order, on fields the view binder has already filled.
 * Both pages get list type 1 and the customerId intent extra.
 */
package app.valrelin.view.coupon;

import android.content.Intent;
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
import butterknife.OnClick;

public class VouchersActivity extends DgBaseActivity {

	/**
	 * Intent extra key; true selects the first title text and false selects the second.
	 */
	public static final String FROM_MINE_EXTRA = "isFromMine";
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.tab_vouchers_detail)
	TabLayout tabVouchersDetail;
	@Bind(R.id.vp_vouchers_detail)
	ViewPager vpVouchersDetail;
	@Bind(R.id.toolbar_right_tv)
	TextView toolbarRightTv;

	/**
	 * Tab titles. Their length also sets the page count, and every position past 0 gets the
	 * history fragment.
	 */
	private String[] titles = {"可发放", "历史"};

	@Override
	protected void initData() {
		// The toolbar helper configures the toolbar before its title and navigation click are set.
		setupToolbar();
		initToolbar();
		initViewPager();
	}
	public void initToolbar() {
		// A missing extra reads as false, which gives the second title.
		boolean isFromMine = getIntent().getBooleanExtra(FROM_MINE_EXTRA, false);
		toolbarTitle.setText(isFromMine ? "营销券" : "发放券");
		// Made visible here; taps on it reach onClick through the binder.
		toolbarRightTv.setVisibility(View.VISIBLE);
		toolbarRightTv.setText("发放记录");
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
		VouchersPagerAdapter vouchersPagerAdapter = new VouchersPagerAdapter(this.getSupportFragmentManager());
		vpVouchersDetail.setAdapter(vouchersPagerAdapter);
		// setupWithViewPager takes the tab labels from the adapter's getPageTitle, so the tabs
		// follow the titles array.
		tabVouchersDetail.setupWithViewPager(vpVouchersDetail);
		// Fixed mode shows both tabs at once instead of a scrolling strip.
		tabVouchersDetail.setTabMode(TabLayout.MODE_FIXED);
	}

	@OnClick(R.id.toolbar_right_tv)
	public void onClick(View view) {
		// Only the right-hand text is bound to this method; any other id matches no case and does
		// nothing.
		switch (view.getId()) {
			case R.id.toolbar_right_tv:
				openActivity(new Intent(VouchersActivity.this, IssueRecordActivity.class), false);
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_vouchers;
	}

	private class VouchersPagerAdapter extends FragmentPagerAdapter {

		public VouchersPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The pager passes positions from 0 to getCount()-1, so indexing titles stays in
			// range.
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			//1：券库  2：发放列表
			Bundle bundle = new Bundle();
			// Type 1 makes the fragment load the coupon library and add its notice header; both
			// pages get the same values.
			bundle.putInt(AppConstants.EXTRA_VOUCHER_LIST_TYPE, 1);
			// A missing customerId extra becomes 0.
			bundle.putInt("customerId", getIntent().getIntExtra("customerId", 0));
			// FragmentPagerAdapter calls getItem only when no fragment exists yet for a position,
			// so these arguments are set once per page.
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
