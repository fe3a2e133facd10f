/*
 * Looks up the relevance activity's recycler view, title text and toolbar by ID in the source and
 * casts each into its field, then clears all three on unbind. Because every lookup is required, a
 * layout missing any of these IDs fails during bind.
 */
package app.valrelin.view.liveShow;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class LiveShowRelevanceActivity$$ViewBinder<T extends app.valrelin.view.liveShow.LiveShowRelevanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relevance_recycler, "field 'mRelevanceRecycler'");
    target.mRelevanceRecycler = finder.castView(view, R.id.relevance_recycler, "field 'mRelevanceRecycler'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Drops the view references so the activity no longer holds them once unbound.
   */
  @Override public void unbind(T target) {
    target.mRelevanceRecycler = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
