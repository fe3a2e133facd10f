/*
 * Attaches CustomerLossingActivity's toolbar, tab strip, pager and right toolbar icon by id, and
 * routes clicks on that icon to onViewClicked. bind fills the four fields, and unbind sets them
 * back to null.
 */
package app.valrelin.view.customer.fcy;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomerLossingActivity$$ViewBinder<T extends CustomerLossingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id, so every id here must exist in the activity's layout.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mSlidingTabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabs'"), R.id.sliding_tabs, "field 'mSlidingTabs'");
        target.mMainVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.main_vp, "field 'mMainVp'"), R.id.main_vp, "field 'mMainVp'");
        // One lookup serves both the field and the click handler, so the description names both,
        // and a missing view reports both.
        View view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv' and method 'onViewClicked'");
        target.mToolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
        // A DebouncingOnClickListener drops taps that arrive in quick succession, so rapid taps do
        // not call onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the activity holds no bound views after unbind.
        target.mToolbar = null;
        target.mSlidingTabs = null;
        target.mMainVp = null;
        target.mToolbarRightIv = null;
    }
}
