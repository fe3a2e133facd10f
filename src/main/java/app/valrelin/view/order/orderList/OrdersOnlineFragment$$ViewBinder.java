/*
 * Looks up the online orders fragment's tab strip and view pager by id and stores them in its
 * fields; findRequiredView throws with the quoted field text if either id is missing.
 */
package app.valrelin.view.order.orderList;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class OrdersOnlineFragment$$ViewBinder<T extends OrdersOnlineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabs'");
    target.mSlidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabs'");
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mMainVp'");
    target.mMainVp = finder.castView(view, R.id.main_vp, "field 'mMainVp'");
  }

  /**
   * Clears both fields when the fragment unbinds.
   */
  @Override
  public void unbind(T target) {
    target.mSlidingTabs = null;
    target.mMainVp = null;
  }
}
