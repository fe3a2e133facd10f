/*
 * Connects the eight annotated view fields of KStorePosterView to children of its inflated layout,
 * and releases them again. The view's constructor reaches bind through ButterKnife.bind(this), and
 * its unbind method reaches unbind, so the fields can be used only between those two calls.
 */
package app.valrelin.view.poster;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class KStorePosterView$$ViewBinder<T extends KStorePosterView> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks up the id in source and fails with the quoted field
   * description if the child is absent. castView then checks the child against the field's
   * declared type, so a layout mismatch fails here rather than later in setData.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_sv, "field 'baseSv'");
    target.baseSv = finder.castView(view, R.id.base_sv, "field 'baseSv'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.iv_business_logo, "field 'ivBusinessLogo'");
    target.ivBusinessLogo = finder.castView(view, R.id.iv_business_logo, "field 'ivBusinessLogo'");
    view = finder.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName'");
    target.tvBusinessName = finder.castView(view, R.id.tv_business_name, "field 'tvBusinessName'");
    view = finder.findRequiredView(source, R.id.iv_business_ad, "field 'ivBusinessAd'");
    target.ivBusinessAd = finder.castView(view, R.id.iv_business_ad, "field 'ivBusinessAd'");
    view = finder.findRequiredView(source, R.id.iv_guide_logo, "field 'ivGuideLogo'");
    target.ivGuideLogo = finder.castView(view, R.id.iv_guide_logo, "field 'ivGuideLogo'");
    view = finder.findRequiredView(source, R.id.tv_business_tip, "field 'tvBusinessTip'");
    target.tvBusinessTip = finder.castView(view, R.id.tv_business_tip, "field 'tvBusinessTip'");
    view = finder.findRequiredView(source, R.id.iv_poster_code, "field 'ivPosterCode'");
    target.ivPosterCode = finder.castView(view, R.id.iv_poster_code, "field 'ivPosterCode'");
  }

  /**
   * Nulls every field that bind set, so the poster no longer holds its child views. setData must
   * not run after this.
   */
  @Override public void unbind(T target) {
    target.baseSv = null;
    target.contentLl = null;
    target.ivBusinessLogo = null;
    target.tvBusinessName = null;
    target.ivBusinessAd = null;
    target.ivGuideLogo = null;
    target.tvBusinessTip = null;
    target.ivPosterCode = null;
  }
}
