/*
 * Attaches the eight views that a CateringPosterView uses to its fields, and detaches them again.
 * bind finds each resource id in the source through the finder and casts the view to the type
 * declared on the field. unbind nulls the same eight fields. The quoted field names only label
 * error messages if a lookup or cast fails.
 */
package app.valrelin.view.poster;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class CateringPosterView$$ViewBinder<T extends CateringPosterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout, so each id listed here
    // must exist in the layout that the target inflates.
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'");
    // castView converts the view to the declared type of the field, so changing a field's type in
    // CateringPosterView also changes this cast.
    target.mPicIv = finder.castView(view, R.id.pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv'");
    target.mQrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'mQrcodeIv'");
    view = finder.findRequiredView(source, R.id.qrcode_hint_tv, "field 'mQrcodeHintTv'");
    target.mQrcodeHintTv = finder.castView(view, R.id.qrcode_hint_tv, "field 'mQrcodeHintTv'");
    view = finder.findRequiredView(source, R.id.guider_logo_iv, "field 'mGuiderLogoIv'");
    target.mGuiderLogoIv = finder.castView(view, R.id.guider_logo_iv, "field 'mGuiderLogoIv'");
    view = finder.findRequiredView(source, R.id.guider_name_tv, "field 'mGuiderNameTv'");
    target.mGuiderNameTv = finder.castView(view, R.id.guider_name_tv, "field 'mGuiderNameTv'");
    view = finder.findRequiredView(source, R.id.content_rl, "field 'mContentRl'");
    target.mContentRl = finder.castView(view, R.id.content_rl, "field 'mContentRl'");
    view = finder.findRequiredView(source, R.id.base_sv, "field 'mBaseSv'");
    target.mBaseSv = finder.castView(view, R.id.base_sv, "field 'mBaseSv'");
  }

  /**
   * Clears every field that bind set, so the poster no longer holds its views; the fields stay
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mPicIv = null;
    target.mTitleTv = null;
    target.mQrcodeIv = null;
    target.mQrcodeHintTv = null;
    target.mGuiderLogoIv = null;
    target.mGuiderNameTv = null;
    target.mContentRl = null;
    target.mBaseSv = null;
  }
}
