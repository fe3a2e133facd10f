/*
 * Connects RefundOrderDetailActivity's annotated fields and clicks for ButterKnife. bind looks up
 * each required view in source by id, casts it to the field's type and stores it on target; a
 * missing view fails with the quoted field description. The link text view and the copy button
 * both pass clicks to onViewClicked through debouncing listeners. unbind clears the view fields
 * but leaves the listeners on the views.
 */
package app.valrelin.view.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundOrderDetailActivity$$ViewBinder<T extends RefundOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.reject_tv, "field 'mRejectTv'");
    target.mRejectTv = finder.castView(view, R.id.reject_tv, "field 'mRejectTv'");
    view = finder.findRequiredView(source, R.id.refund_money_tv, "field 'mRefundMoneyTv'");
    target.mRefundMoneyTv = finder.castView(view, R.id.refund_money_tv, "field 'mRefundMoneyTv'");
    view = finder.findRequiredView(source, R.id.refund_reason_tv, "field 'mRefundReasonTv'");
    target.mRefundReasonTv = finder.castView(view, R.id.refund_reason_tv, "field 'mRefundReasonTv'");
    view = finder.findRequiredView(source, R.id.refund_remark_tv, "field 'mRefundRemarkTv'");
    target.mRefundRemarkTv = finder.castView(view, R.id.refund_remark_tv, "field 'mRefundRemarkTv'");
    view = finder.findRequiredView(source, R.id.refund_apply_time_tv, "field 'mRefundApplyTimeTv'");
    target.mRefundApplyTimeTv = finder.castView(view, R.id.refund_apply_time_tv, "field 'mRefundApplyTimeTv'");
    view = finder.findRequiredView(source, R.id.refund_serial_tv, "field 'mRefundSerialTv'");
    target.mRefundSerialTv = finder.castView(view, R.id.refund_serial_tv, "field 'mRefundSerialTv'");
    // This view backs both a field and a click handler, so it is stored and also given a listener.
    view = finder.findRequiredView(source, R.id.check_order_tv, "field 'mCheckOrderTv' and method 'onViewClicked'");
    target.mCheckOrderTv = finder.castView(view, R.id.check_order_tv, "field 'mCheckOrderTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy button has no field; it is looked up only to attach the click handler, reusing the
    // same view variable.
    view = finder.findRequiredView(source, R.id.refund_copy_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so both lists must stay in step when a binding is
    // added or removed.
    target.mToolbar = null;
    target.mStatusTv = null;
    target.mRejectTv = null;
    target.mRefundMoneyTv = null;
    target.mRefundReasonTv = null;
    target.mRefundRemarkTv = null;
    target.mRefundApplyTimeTv = null;
    target.mRefundSerialTv = null;
    target.mCheckOrderTv = null;
  }
}
