/*
 * Looks up each view of the product analysis screen by resource id in the given source and stores
 * it in the matching field of the activity. It also attaches click listeners that route three
 * views to the activity's single onViewClicked handler. bind must run before the activity touches
 * any of these fields. unbind sets the same nine fields back to null, so the activity no longer
 * holds the views.
 */
package app.valrelin.view.analysis;

import android.view.View;

import app.valrelin.R;

public class ProductAnalysisActivity$$ViewBinder<T extends app.valrelin.view.analysis.ProductAnalysisActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when the id is absent
    // from the source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap on the
    // right toolbar text leads to one onViewClicked call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'mToolbarRightLayout'");
    target.mToolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'mToolbarRightLayout'");
    view = finder.findRequiredView(source, R.id.tv_sales_productanalysis, "field 'mTvSales'");
    target.mTvSales = finder.castView(view, R.id.tv_sales_productanalysis, "field 'mTvSales'");
    view = finder.findRequiredView(source, R.id.tv_collection_productanalysis, "field 'mTvCollection'");
    target.mTvCollection = finder.castView(view, R.id.tv_collection_productanalysis, "field 'mTvCollection'");
    // Both indicator fields are typed as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.indicator01, "field 'mIndicator01'");
    target.mIndicator01 = view;
    view = finder.findRequiredView(source, R.id.indicator03, "field 'mIndicator03'");
    target.mIndicator03 = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // The two tab containers have no field; they are looked up only to attach a listener, and
    // onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_sales_productanalysis, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collection_productanalysis, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarRightTv = null;
    target.mToolbarRightLayout = null;
    target.mTvSales = null;
    target.mTvCollection = null;
    target.mIndicator01 = null;
    target.mIndicator03 = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
