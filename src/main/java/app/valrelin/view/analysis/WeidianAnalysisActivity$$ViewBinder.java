/*
 * Finds the toolbar, time label, tab bar and pager of the Weidian analysis screen by id and stores
 * them in the activity's fields. Clicks on the time frame container reach onViewClicked through a
 * debouncing listener, which drops rapid repeat taps. unbind sets the four fields back to null.
 */
package app.valrelin.view.analysis;

import android.view.View;

import app.valrelin.R;

public class WeidianAnalysisActivity$$ViewBinder<T extends app.valrelin.view.analysis.WeidianAnalysisActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mTopbar'");
    target.mTopbar = finder.castView(view, R.id.toolbar, "field 'mTopbar'");
    view = finder.findRequiredView(source, R.id.time_frame_tv, "field 'mTimeFrameTv'");
    target.mTimeFrameTv = finder.castView(view, R.id.time_frame_tv, "field 'mTimeFrameTv'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabs'");
    target.mSlidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabs'");
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mMainVp'");
    target.mMainVp = finder.castView(view, R.id.main_vp, "field 'mMainVp'");
    // The time frame container has no field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.time_frame_cl, "method 'onViewClicked'");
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
    target.mTopbar = null;
    target.mTimeFrameTv = null;
    target.mSlidingTabs = null;
    target.mMainVp = null;
  }
}
