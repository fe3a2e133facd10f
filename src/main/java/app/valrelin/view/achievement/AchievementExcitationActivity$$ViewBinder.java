/*
 * Looks up the toolbar and achievement list in the source hierarchy, casts each into the
 * activity's field, and wires the history button to onViewClicked. A missing id fails the lookup,
 * and the quoted string names the field or method in the error.
 */
package app.valrelin.view.achievement;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AchievementExcitationActivity$$ViewBinder<T extends AchievementExcitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.achievement_rv, "field 'mAchievementRv'");
    target.mAchievementRv = finder.castView(view, R.id.achievement_rv, "field 'mAchievementRv'");
    view = finder.findRequiredView(source, R.id.history_btn, "method 'onViewClicked'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are cleared; the history button keeps its listener.
    target.mToolbar = null;
    target.mAchievementRv = null;
  }
}
