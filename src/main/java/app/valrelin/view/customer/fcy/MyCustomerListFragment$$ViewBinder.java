/*
 * Connects MyCustomerListFragment's layout to its fields and click handler when ButterKnife binds
 * the fragment. Every lookup is required, so a layout missing any of these ids fails at bind time.
 * Three views, the loss text, the invite icon and the search row, send their clicks to
 * onViewClicked, which tells them apart by id.
 */
package app.valrelin.view.customer.fcy;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCustomerListFragment$$ViewBinder<T extends MyCustomerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The loss text is both stored in a field and given a click listener, so a single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.customer_loss_tv, "field 'mCustomerLossTv' and method 'onViewClicked'");
    target.mCustomerLossTv = finder.castView(view, R.id.customer_loss_tv, "field 'mCustomerLossTv'");
    // Debounced: further taps on any debounced view are dropped until the main thread has handled
    // this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.customer_srl, "field 'mCustomerSrl'");
    target.mCustomerSrl = finder.castView(view, R.id.customer_srl, "field 'mCustomerSrl'");
    view = finder.findRequiredView(source, R.id.customer_rv, "field 'mCustomerRv'");
    target.mCustomerRv = finder.castView(view, R.id.customer_rv, "field 'mCustomerRv'");
    // The invite icon and search row are only click targets, so they are looked up without being
    // stored.
    view = finder.findRequiredView(source, R.id.customer_invite_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views.
    target.mCustomerLossTv = null;
    target.mToolbar = null;
    target.mCustomerSrl = null;
    target.mCustomerRv = null;
  }
}
