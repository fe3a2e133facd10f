/*
 * Binds the popup's three radio buttons, their radio group and the offline divider from the
 * inflated view into the popup's package-visible fields. On unbind it clears those same five
 * fields, so the popup stops holding the views.
 */
package app.valrelin.view.achievement.ranking;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.valrelin.R;

import butterknife.ButterKnife;

public class PerformanceRangePopupWindow$$ViewBinder<T extends app.valrelin.view.achievement.ranking.PerformanceRangePopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails binding here; the quoted
    // field name only labels that failure.
    view = finder.findRequiredView(source, R.id.all_performance_rb, "field 'allPerformanceRb'");
    target.allPerformanceRb = finder.castView(view, R.id.all_performance_rb, "field 'allPerformanceRb'");
    view = finder.findRequiredView(source, R.id.online_performance_rb, "field 'onlinePerformanceRb'");
    target.onlinePerformanceRb = finder.castView(view, R.id.online_performance_rb, "field 'onlinePerformanceRb'");
    view = finder.findRequiredView(source, R.id.offline_performance_rb, "field 'offlinePerformanceRb'");
    target.offlinePerformanceRb = finder.castView(view, R.id.offline_performance_rb, "field 'offlinePerformanceRb'");
    view = finder.findRequiredView(source, R.id.popup_group, "field 'popupGroup'");
    target.popupGroup = finder.castView(view, R.id.popup_group, "field 'popupGroup'");
    // The divider is stored as a plain View, so unlike the others it needs no cast.
    view = finder.findRequiredView(source, R.id.view_devide_offline, "field 'viewDevideOffline'");
    target.viewDevideOffline = view;
  }

  @Override public void unbind(T target) {
    target.allPerformanceRb = null;
    target.onlinePerformanceRb = null;
    target.offlinePerformanceRb = null;
    target.popupGroup = null;
    target.viewDevideOffline = null;
  }
}
