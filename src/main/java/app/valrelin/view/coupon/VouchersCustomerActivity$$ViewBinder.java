/*
 * Finds the four required views of VouchersCustomerActivity by resource id, casts them and assigns
 * the toolbar, title, tab and pager fields. unbind sets the same four fields back to null. This
 * binder has no right-hand toolbar view and no click listener.
 */
package app.valrelin.view.coupon;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class VouchersCustomerActivity$$ViewBinder<T extends VouchersCustomerActivity> implements ButterKnife.ViewBinder<T> {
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
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tabVouchersDetail = null;
    target.vpVouchersDetail = null;
  }
}
