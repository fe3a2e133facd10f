/*
 * Copies the tab layout, the pager and the empty-state group from the inflated layout into the
 * fragment's fields, and clears them again on unbind. Each lookup is required, so a layout missing
 * any of the three ids fails inside bind rather than leaving a field null.
 */
package app.valrelin.view.homepage.maintab;

import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class MainTabFragment$$ViewBinder<T extends MainTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tab_tl, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.main_tab_tl, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.main_tab_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.main_tab_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.main_tab_empty_view_group, "field 'mGroupEmptyView'");
    target.mGroupEmptyView = finder.castView(view, R.id.main_tab_empty_view_group, "field 'mGroupEmptyView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the destroyed view hierarchy so the fragment no longer holds it.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mGroupEmptyView = null;
  }
}
