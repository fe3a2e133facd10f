/*
 * Connects the seven annotated view fields of LiveShowPosterView to children of its inflated
 * layout, and releases them again. The view's constructor and its unbind method reach these two
 * methods through ButterKnife.
 */
package app.valrelin.view.poster;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class LiveShowPosterView$$ViewBinder<T extends LiveShowPosterView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the id is missing or the child's type
   * does not match the field. This happens before the constructor goes on to size mTopBgIv.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bg_iv, "field 'mTopBgIv'");
    target.mTopBgIv = finder.castView(view, R.id.top_bg_iv, "field 'mTopBgIv'");
    view = finder.findRequiredView(source, R.id.cover_iv, "field 'mCoverIv'");
    target.mCoverIv = finder.castView(view, R.id.cover_iv, "field 'mCoverIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv'");
    target.mQrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'mQrcodeIv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.base_ll, "field 'mBaseLl'");
    target.mBaseLl = finder.castView(view, R.id.base_ll, "field 'mBaseLl'");
    view = finder.findRequiredView(source, R.id.base_sv, "field 'mBaseSv'");
    target.mBaseSv = finder.castView(view, R.id.base_sv, "field 'mBaseSv'");
  }

  /**
   * Nulls every field that bind set, so the poster stops holding its child views. The layout
   * listener added in setData reads mBaseSv, so it must not fire after this.
   */
  @Override public void unbind(T target) {
    target.mTopBgIv = null;
    target.mCoverIv = null;
    target.mTitleTv = null;
    target.mQrcodeIv = null;
    target.mTimeTv = null;
    target.mBaseLl = null;
    target.mBaseSv = null;
  }
}
