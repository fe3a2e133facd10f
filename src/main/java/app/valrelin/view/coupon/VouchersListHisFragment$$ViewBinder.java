/*
 * Binds and clears the two views of VouchersListHisFragment: bind looks up the list and the
 * refresh layout by id and assigns them to the fragment's fields, and unbind nulls both.
 * findRequiredView fails when an id is absent from the layout, and the quoted field names appear
 * in that error.
 */
package app.valrelin.view.coupon;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class VouchersListHisFragment$$ViewBinder<T extends app.valrelin.view.coupon.VouchersListHisFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_voucher_list, "field 'rcvVoucherList'");
    target.rcvVoucherList = finder.castView(view, R.id.rcv_voucher_list, "field 'rcvVoucherList'");
    view = finder.findRequiredView(source, R.id.srl_voucher_list, "field 'srlVoucherList'");
    target.srlVoucherList = finder.castView(view, R.id.srl_voucher_list, "field 'srlVoucherList'");
  }

  @Override
  public void unbind(T target) {
    target.rcvVoucherList = null;
    target.srlVoucherList = null;
  }
}
