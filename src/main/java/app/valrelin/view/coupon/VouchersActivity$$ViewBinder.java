/*
 * Looks up each required view of VouchersActivity in the given source by resource id, casts it and
 * stores it in the matching activity field. It then wires the right-hand toolbar text to the
 * activity's onClick. unbind clears the same five fields so the activity stops holding the views.
 * bind has to run after the layout exists, because findRequiredView fails when an id is missing.
 */
package app.valrelin.view.coupon;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VouchersActivity$$ViewBinder<T extends VouchersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tab_vouchers_detail, "field 'tabVouchersDetail'");
    target.tabVouchersDetail = finder.castView(view, R.id.tab_vouchers_detail, "field 'tabVouchersDetail'");
    view = finder.findRequiredView(source, R.id.vp_vouchers_detail, "field 'vpVouchersDetail'");
    target.vpVouchersDetail = finder.castView(view, R.id.vp_vouchers_detail, "field 'vpVouchersDetail'");
    // The description names both the field and the click method, so a failure for this id reports
    // both uses.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onClick'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    // DebouncingOnClickListener drops rapid repeated clicks before passing one on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tabVouchersDetail = null;
    target.vpVouchersDetail = null;
    target.toolbarRightTv = null;
  }
}
