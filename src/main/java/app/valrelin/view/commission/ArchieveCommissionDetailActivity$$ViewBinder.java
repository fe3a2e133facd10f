/*
 * Connects ArchieveCommissionDetailActivity to the views of its layout. bind looks up each
 * required view by id in source, casts it to the field's type and assigns it directly to the
 * activity's field, so those fields cannot be private. line_belong_guider is kept as a plain View
 * and needs no cast. Two rows, rl_goto_order_detail and rl_goto_customer, get a debouncing click
 * listener that forwards the clicked view to onViewClicked, where the activity tells them apart by
 * id. unbind clears the same eleven fields and leaves the click listeners on the views.
 */
package app.valrelin.view.commission;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ArchieveCommissionDetailActivity$$ViewBinder<T extends ArchieveCommissionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing, so every id
    // used here has to exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_performance, "field 'mTvPerformance'");
    target.mTvPerformance = finder.castView(view, R.id.tv_performance, "field 'mTvPerformance'");
    view = finder.findRequiredView(source, R.id.tv_comission, "field 'mTvComission'");
    target.mTvComission = finder.castView(view, R.id.tv_comission, "field 'mTvComission'");
    view = finder.findRequiredView(source, R.id.tv_income_status, "field 'mTvIncomeStatus'");
    target.mTvIncomeStatus = finder.castView(view, R.id.tv_income_status, "field 'mTvIncomeStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'mTvCustomerName'");
    target.mTvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'mTvCustomerName'");
    view = finder.findRequiredView(source, R.id.iv_goto_customer, "field 'mIvGotoCustomer'");
    target.mIvGotoCustomer = finder.castView(view, R.id.iv_goto_customer, "field 'mIvGotoCustomer'");
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'mRvGoods'");
    target.mRvGoods = finder.castView(view, R.id.rv_goods, "field 'mRvGoods'");
    view = finder.findRequiredView(source, R.id.tv_belong_guider, "field 'mTvBelongGuider'");
    target.mTvBelongGuider = finder.castView(view, R.id.tv_belong_guider, "field 'mTvBelongGuider'");
    view = finder.findRequiredView(source, R.id.line_belong_guider, "field 'mLineBelongGuider'");
    target.mLineBelongGuider = view;
    view = finder.findRequiredView(source, R.id.rlyt_belong_guider, "field 'mRlytBelongGuider'");
    target.mRlytBelongGuider = finder.castView(view, R.id.rlyt_belong_guider, "field 'mRlytBelongGuider'");
    view = finder.findRequiredView(source, R.id.rl_goto_order_detail, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_goto_customer, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The activity's onDestroy reaches this through ButterKnife.unbind, and the activity then
    // holds no references to the views.
    target.mToolbar = null;
    target.mTvPerformance = null;
    target.mTvComission = null;
    target.mTvIncomeStatus = null;
    target.mTvOrderStatus = null;
    target.mTvCustomerName = null;
    target.mIvGotoCustomer = null;
    target.mRvGoods = null;
    target.mTvBelongGuider = null;
    target.mLineBelongGuider = null;
    target.mRlytBelongGuider = null;
  }
}
