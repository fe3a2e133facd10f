/*
 * Binds the holder's recycler view field to the view with the recycle_view id, failing with that
 * field description if the view is missing, and clears the field on unbind.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class MoreAdRecycyleViewHolder$$ViewBinder<T extends MoreAdRecycyleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
