/*
 * Binds the views of CommissionDetailActivity's layout into its package-visible fields and routes
 * clicks on three ids to its onClick method. bind looks each id up with findRequiredView and then
 * casts it with castView to the field's declared type; ButterKnife fails with the given
 * description string when a required id is absent. unbind clears the same fields, and the activity
 * calls it from onDestroy.
 */
package app.valrelin.view.commission;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets this binder also serve subclasses of the activity, because it writes
 * fields that those subclasses inherit.
 */
public class CommissionDetailActivity$$ViewBinder<T extends CommissionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView, then castView. Both steps get the same
   * description, so any error names the field that failed to bind. The finder abstracts where
   * views are found, here in the activity passed as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llyt_commission2, "field 'secondCommissionLayout'");
    target.secondCommissionLayout = finder.castView(view, R.id.llyt_commission2, "field 'secondCommissionLayout'");
    view = finder.findRequiredView(source, R.id.tv_comission2, "field 'tvComission2'");
    target.tvComission2 = finder.castView(view, R.id.tv_comission2, "field 'tvComission2'");
    view = finder.findRequiredView(source, R.id.tv_income_status1, "field 'tvIncomeStatus2'");
    target.tvIncomeStatus2 = finder.castView(view, R.id.tv_income_status1, "field 'tvIncomeStatus2'");
    view = finder.findRequiredView(source, R.id.commission_rl, "field 'commissionRl'");
    target.commissionRl = finder.castView(view, R.id.commission_rl, "field 'commissionRl'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 is declared as a plain View, so the found view is assigned without castView.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_comission, "field 'tvComission'");
    target.tvComission = finder.castView(view, R.id.tv_comission, "field 'tvComission'");
    view = finder.findRequiredView(source, R.id.tv_income_status, "field 'tvIncomeStatus'");
    target.tvIncomeStatus = finder.castView(view, R.id.tv_income_status, "field 'tvIncomeStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.rcv_product_info, "field 'rcvPoductInfo'");
    target.rcvPoductInfo = finder.castView(view, R.id.rcv_product_info, "field 'rcvPoductInfo'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.rl_order_type, "field 'rlOrderType'");
    target.rlOrderType = finder.castView(view, R.id.rl_order_type, "field 'rlOrderType'");
    view = finder.findRequiredView(source, R.id.tv_goto_detail, "field 'tvGotoDetail'");
    target.tvGotoDetail = finder.castView(view, R.id.tv_goto_detail, "field 'tvGotoDetail'");
    // All three ids call the single target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, which blocks double navigation.
    view = finder.findRequiredView(source, R.id.tv_wangwang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_goto_order_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_goto_customer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views, so
   * onClick can still run while order is null, and onClick guards against that.
   */
  @Override public void unbind(T target) {
    target.secondCommissionLayout = null;
    target.tvComission2 = null;
    target.tvIncomeStatus2 = null;
    target.commissionRl = null;
    target.line1 = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvComission = null;
    target.tvIncomeStatus = null;
    target.tvOrderStatus = null;
    target.tvCustomerName = null;
    target.rcvPoductInfo = null;
    target.storeName = null;
    target.rlOrderType = null;
    target.tvGotoDetail = null;
  }
}
