/*
 * Looks up the activity's toolbar, tab strip and pager by id and assigns them to its fields.
 * ButterKnife's required lookup fails with the field name in its message when a view is absent.
 * Unbind clears the same three fields.
 */
package app.valrelin.view.order;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class AfterSalesListActivity$$ViewBinder<T extends AfterSalesListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  /**
   * Nulling the fields lets the activity drop its view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
