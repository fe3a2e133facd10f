/*
 * Binds the ranking screen's toolbar, tab strip, tab underline and pager, plus the four guide
 * summary views, from the activity's layout into its package-visible fields. On unbind it nulls
 * all nine. Binding has to run before the activity reads any of these fields, and unbind lets the
 * destroyed activity drop its view references.
 */
package app.valrelin.view.achievement.ranking;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class PerformanceRankingActivity$$ViewBinder<T extends app.valrelin.view.achievement.ranking.PerformanceRankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required: if an id is missing from the inflated layout, binding fails at that
    // lookup, and the quoted text names the field in the resulting error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.performance_ranking_tabs, "field 'mPerformanceRankingTabs'");
    target.mPerformanceRankingTabs = finder.castView(view, R.id.performance_ranking_tabs, "field 'mPerformanceRankingTabs'");
    // The underline is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.tab_bottom_line, "field 'mTabBottomLine'");
    target.mTabBottomLine = view;
    view = finder.findRequiredView(source, R.id.performance_ranking_vp, "field 'mPerformanceRankingVp'");
    target.mPerformanceRankingVp = finder.castView(view, R.id.performance_ranking_vp, "field 'mPerformanceRankingVp'");
    // The ranking, header, name, store and performance views are cast to TextView or ImageView to
    // match the declared field types; a type mismatch in the layout fails the cast.
    view = finder.findRequiredView(source, R.id.guider_ranking_tv, "field 'mGuiderRankingTv'");
    target.mGuiderRankingTv = finder.castView(view, R.id.guider_ranking_tv, "field 'mGuiderRankingTv'");
    view = finder.findRequiredView(source, R.id.guider_header_iv, "field 'mGuiderHeaderIv'");
    target.mGuiderHeaderIv = finder.castView(view, R.id.guider_header_iv, "field 'mGuiderHeaderIv'");
    view = finder.findRequiredView(source, R.id.guider_name_tv, "field 'mGuiderNameTv'");
    target.mGuiderNameTv = finder.castView(view, R.id.guider_name_tv, "field 'mGuiderNameTv'");
    view = finder.findRequiredView(source, R.id.guider_store_tv, "field 'mGuiderStoreTv'");
    target.mGuiderStoreTv = finder.castView(view, R.id.guider_store_tv, "field 'mGuiderStoreTv'");
    view = finder.findRequiredView(source, R.id.guider_performance_tv, "field 'mGuiderPerformanceTv'");
    target.mGuiderPerformanceTv = finder.castView(view, R.id.guider_performance_tv, "field 'mGuiderPerformanceTv'");
  }

  /**
   * Clears every field that bind set, the same nine entries.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mPerformanceRankingTabs = null;
    target.mTabBottomLine = null;
    target.mPerformanceRankingVp = null;
    target.mGuiderRankingTv = null;
    target.mGuiderHeaderIv = null;
    target.mGuiderNameTv = null;
    target.mGuiderStoreTv = null;
    target.mGuiderPerformanceTv = null;
  }
}
