/*
 * Attaches the recycler view and refresh layout of OnLineAchievementFragment from its layout by id
 * on bind, and clears both fields on unbind.
 */
package app.valrelin.view.achievement;

import app.valrelin.R;

import butterknife.ButterKnife;

public class OnLineAchievementFragment$$ViewBinder<T extends OnLineAchievementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // No explicit cast is written; castView's result type is taken from the field it is assigned
    // to.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
