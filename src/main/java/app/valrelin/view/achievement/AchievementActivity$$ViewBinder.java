/*
 * Looks up the four views AchievementActivity uses by id and stores each in its field, cast to the
 * field's type. It also routes taps on the right toolbar text to the activity's onViewClick.
 * unbind clears the same four fields.
 */
package app.valrelin.view.achievement;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AchievementActivity$$ViewBinder<T extends AchievementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in source, so a
    // layout that lacks any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClick'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // The listener goes on the same view just stored in mToolbarRightTv, so a tap reaches
    // target.onViewClick with that view. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clears each bound reference so the activity no longer holds the views after unbinding. The
    // click listener set in bind is not removed here.
    target.mToolbar = null;
    target.mToolbarRightTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
