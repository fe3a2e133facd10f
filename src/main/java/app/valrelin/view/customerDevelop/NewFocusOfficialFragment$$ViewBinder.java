/*
 * Connects NewFocusOfficialFragment's four view fields to the inflated layout and sends clicks on
 * three of them to its onViewClicked. bind looks up each id in source, casts the view into the
 * target's field and, for the clickable ones, attaches a DebouncingOnClickListener. unbind clears
 * the same four fields. bind must run after the layout exists, because findRequiredView fails on a
 * missing id.
 */
package app.valrelin.view.customerDevelop;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewFocusOfficialFragment$$ViewBinder<T extends NewFocusOfficialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_2d_code, "field 'mIv2dCode' and method 'onViewClicked'");
    target.mIv2dCode = finder.castView(view, R.id.iv_2d_code, "field 'mIv2dCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logo view is bound as a field only and gets no click listener, so taps on it never reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.new_focus_official_logo_iv, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.new_focus_official_logo_iv, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.share_qrcode_layout, "field 'mShareQrcodeLayout' and method 'onViewClicked'");
    target.mShareQrcodeLayout = finder.castView(view, R.id.share_qrcode_layout, "field 'mShareQrcodeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'mDetailLayout' and method 'onViewClicked'");
    target.mDetailLayout = finder.castView(view, R.id.detail_layout, "field 'mDetailLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.mIv2dCode = null;
    target.mIvLogo = null;
    target.mShareQrcodeLayout = null;
    target.mDetailLayout = null;
  }
}
