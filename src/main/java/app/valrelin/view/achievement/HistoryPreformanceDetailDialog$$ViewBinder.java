/*
 * Looks up the dialog's level, threshold and percentage text views in the source hierarchy and
 * casts each into its field. It then sets a debounced listener on the close icon that calls
 * onViewClicked. A missing id fails the lookup, and the quoted string names the field or method in
 * the error. unbind sets the three text fields to null, while the close listener stays attached to
 * its view.
 */
package app.valrelin.view.achievement;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HistoryPreformanceDetailDialog$$ViewBinder<T extends HistoryPreformanceDetailDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.level_tv, "field 'mLevelTv'");
    target.mLevelTv = finder.castView(view, R.id.level_tv, "field 'mLevelTv'");
    view = finder.findRequiredView(source, R.id.level_tips_tv, "field 'mLevelTipsTv'");
    target.mLevelTipsTv = finder.castView(view, R.id.level_tips_tv, "field 'mLevelTipsTv'");
    view = finder.findRequiredView(source, R.id.level_tips_info_tv, "field 'mLevelTipsInfoTv'");
    target.mLevelTipsInfoTv = finder.castView(view, R.id.level_tips_info_tv, "field 'mLevelTipsInfoTv'");
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLevelTv = null;
    target.mLevelTipsTv = null;
    target.mLevelTipsInfoTv = null;
  }
}
