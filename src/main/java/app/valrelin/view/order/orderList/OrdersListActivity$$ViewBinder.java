/*
 * Binds the order list activity's two tab labels and its toolbar from the layout, gives both
 * labels a click listener that calls onViewClicked, and clears the fields on unbind. A missing id
 * makes findRequiredView throw with the quoted description.
 */
package app.valrelin.view.order.orderList;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrdersListActivity$$ViewBinder<T extends OrdersListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_tab_tv, "field 'mLeftTabTv' and method 'onViewClicked'");
    target.mLeftTabTv = finder.castView(view, R.id.left_tab_tv, "field 'mLeftTabTv'");
    // The debouncing listener suppresses rapid repeat clicks; onViewClicked tells the two labels
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tab_tv, "field 'mRightTabTv' and method 'onViewClicked'");
    target.mRightTabTv = finder.castView(view, R.id.right_tab_tv, "field 'mRightTabTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mLeftTabTv = null;
    target.mRightTabTv = null;
    target.mToolbar = null;
  }
}
