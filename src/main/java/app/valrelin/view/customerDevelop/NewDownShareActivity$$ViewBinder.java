/*
 * Binds the toolbar, tabs, pager, empty-state layout and toolbar icons into NewDownShareActivity,
 * routing clicks on both toolbar icons to onViewClicked. unbind clears the fields bind set.
 */
package app.valrelin.view.customerDevelop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewDownShareActivity$$ViewBinder<T extends NewDownShareActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted description goes into the error ButterKnife raises if this id is missing, so
		// every view looked up here must exist in the layout.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
		target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
		view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.toolbar_right_iv1, "field 'mToolbarRightIv1' and method 'onViewClicked'");
		target.mToolbarRightIv1 = finder.castView(view, R.id.toolbar_right_iv1, "field 'mToolbarRightIv1'");
		// DebouncingOnClickListener drops clicks that follow another click too closely, so a rapid
		// double tap opens one screen.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
		target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
		// toolbar_right_iv2 only gets a listener and no field, which is why unbind has nothing to
		// clear for it.
		view = finder.findRequiredView(source, R.id.toolbar_right_iv2, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Listeners on the two toolbar icons are left in place; only the references are cleared.
		target.mToolbar = null;
		target.mTabLayout = null;
		target.mViewPager = null;
		target.mToolbarRightIv1 = null;
		target.mEmptyLayout = null;
	}

}
