/*
 * Connects DistributionSalesDataActivity to its layout. bind finds six required views by id in the
 * source, casts each into the matching activity field and wires the filter button's click to
 * onViewClick. unbind clears the same six fields. The quoted descriptions only name the field when
 * a view is missing.
 */
package app.valrelin.view.distribution.salesdata;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DistributionSalesDataActivity$$ViewBinder<T extends app.valrelin.view.distribution.salesdata.DistributionSalesDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so a layout that lacks any of these views fails
    // at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClick'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // The debouncing listener drops clicks that arrive right after a handled one, so a quick
    // double tap opens the filter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mOrdersNumTv = finder.castView(finder.findRequiredView(source, R.id.orders_num_tv, "field 'mOrdersNumTv'"), R.id.orders_num_tv, "field 'mOrdersNumTv'");
    target.mTotalSalesTv = finder.castView(finder.findRequiredView(source, R.id.total_sales_tv, "field 'mTotalSalesTv'"), R.id.total_sales_tv, "field 'mTotalSalesTv'");
    target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'"), R.id.recycle_view, "field 'mRecycleView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarRightTv = null;
    target.mToolbar = null;
    target.mOrdersNumTv = null;
    target.mTotalSalesTv = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
  }
}
