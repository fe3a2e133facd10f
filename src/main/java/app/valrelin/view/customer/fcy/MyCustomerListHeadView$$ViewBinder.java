/*
 * ButterKnife binder run by ButterKnife.bind(this) in MyCustomerListHeadView's constructor once
 * the header layout has been inflated into the view, and reached by unbindViews through
 * ButterKnife.unbind. Every lookup is required, so the header layout must contain all seven ids or
 * binding fails.
 */
package app.valrelin.view.customer.fcy;

import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the header's two text views and routes its five clickable rows to onViewClicked, with
 * debouncing.
 */
public class MyCustomerListHeadView$$ViewBinder<T extends MyCustomerListHeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customer_new_title_tv, "field 'mCustomerNewTitleTv'");
    target.mCustomerNewTitleTv = finder.castView(view, R.id.customer_new_title_tv, "field 'mCustomerNewTitleTv'");
    view = finder.findRequiredView(source, R.id.customer_new_num_tv, "field 'mCustomerNewNumTv'");
    target.mCustomerNewNumTv = finder.castView(view, R.id.customer_new_num_tv, "field 'mCustomerNewNumTv'");
    // The click-only rows are looked up without being stored; each listener passes the tapped view
    // on so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.customer_new_rl, "method 'onViewClicked'");
    // Debounced: further taps on any debounced view are dropped until the main thread has handled
    // this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_group_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_label_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_latest_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_analysis_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears just the two text fields; the listeners added in bind remain on the inflated views.
   */
  @Override
  public void unbind(T target) {
    target.mCustomerNewTitleTv = null;
    target.mCustomerNewNumTv = null;
  }
}
