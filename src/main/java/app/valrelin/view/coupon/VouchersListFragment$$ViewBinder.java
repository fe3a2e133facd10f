/*
 * Assigns the fragment's RecyclerView and SmartRefreshLayout from the required views
 * rcv_voucher_list and srl_voucher_list, failing if either is missing. It nulls both fields on
 * unbind.
 */
package app.valrelin.view.coupon;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class VouchersListFragment$$ViewBinder<T extends VouchersListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_voucher_list, "field 'rcvVoucherList'");
    target.rcvVoucherList = finder.castView(view, R.id.rcv_voucher_list, "field 'rcvVoucherList'");
    // The refresh layout is required too, because the fragment sets its options before any data
    // loads.
    view = finder.findRequiredView(source, R.id.srl_voucher_list, "field 'srlVoucherList'");
    target.srlVoucherList = finder.castView(view, R.id.srl_voucher_list, "field 'srlVoucherList'");
  }

  @Override
  public void unbind(T target) {
    target.rcvVoucherList = null;
    target.srlVoucherList = null;
  }
}
