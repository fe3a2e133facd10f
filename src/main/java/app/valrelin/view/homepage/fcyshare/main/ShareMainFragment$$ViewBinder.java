/*
 * Binds ShareMainFragment's tab strip and pager fields to their views by id, and findRequiredView
 * fails if either view is absent from the layout. unbind clears both fields so the fragment no
 * longer holds the views.
 */
package app.valrelin.view.homepage.fcyshare.main;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class ShareMainFragment$$ViewBinder<T extends ShareMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fcy_share_main_tl, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.fcy_share_main_tl, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.fcy_share_main_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.fcy_share_main_vp, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
