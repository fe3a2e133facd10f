/*
 * Binds the business-switching screen's toolbar, list and refresh layout into the activity's
 * fields after inflation, and clears them again on unbind. bind looks up each id with
 * findRequiredView, which fails with the quoted field description if the layout lacks that view,
 * then casts the view to the field's type.
 */
package app.valrelin.view.login;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class GuiderIdentitySelectActivity$$ViewBinder<T extends app.valrelin.view.login.GuiderIdentitySelectActivity> implements ButterKnife.ViewBinder<T> {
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
