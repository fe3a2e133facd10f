/*
 * Binds IntegralFragment's record list and its refresh layout by id through ButterKnife, and fails
 * at bind time if either id is absent or holds another view type. unbind sets both fields back to
 * null.
 */
package app.valrelin.view.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralFragment$$ViewBinder<T extends app.valrelin.view.customer.IntegralFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_voucher_list, "field 'rcvVoucherList'");
    target.rcvVoucherList = finder.castView(view, R.id.rcv_voucher_list, "field 'rcvVoucherList'");
    view = finder.findRequiredView(source, R.id.srl_voucher_list, "field 'srlVoucherList'");
    target.srlVoucherList = finder.castView(view, R.id.srl_voucher_list, "field 'srlVoucherList'");
  }

  @Override public void unbind(T target) {
    target.rcvVoucherList = null;
    target.srlVoucherList = null;
  }
}
