/*
 * Binds the holder's pager container, banner pager and page indicator to their ids, failing with
 * the field description if any view is absent, and clears all three on unbind.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class ViewPageBannerHolder$$ViewBinder<T extends ViewPageBannerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_pager_rl, "field 'bannerPagerLayout'");
    target.bannerPagerLayout = finder.castView(view, R.id.banner_pager_rl, "field 'bannerPagerLayout'");
    view = finder.findRequiredView(source, R.id.head_home_banner_bvp, "field 'mViewPage'");
    target.mViewPage = finder.castView(view, R.id.head_home_banner_bvp, "field 'mViewPage'");
    view = finder.findRequiredView(source, R.id.head_home_fragment_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.head_home_fragment_indicator, "field 'mIndicator'");
  }

  /**
   * Only the references are dropped; the pager's adapter and the indicator's link to the pager
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.bannerPagerLayout = null;
    target.mViewPage = null;
    target.mIndicator = null;
  }
}
