/*
 * Assigns the fragment's list and refresh container from views found by id, failing through
 * ButterKnife if either is absent. Unbind clears both fields again.
 */
package app.valrelin.view.order;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class AfterSalesListFragment$$ViewBinder<T extends AfterSalesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Clearing both fields stops the fragment holding views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
