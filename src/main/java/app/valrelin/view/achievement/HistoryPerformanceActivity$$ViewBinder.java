/*
 * Looks up the toolbar, list and refresh layout in the source hierarchy and casts each into the
 * activity's field. A missing id fails the lookup, and the error names the field. unbind sets all
 * three to null.
 */
package app.valrelin.view.achievement;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class HistoryPerformanceActivity$$ViewBinder<T extends HistoryPerformanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
