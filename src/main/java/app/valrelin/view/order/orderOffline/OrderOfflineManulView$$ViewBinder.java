/*
 * Binds the manual order view's text fields and store row by id from the source view. It also
 * makes the customer text clickable through a debouncing listener that calls the view's
 * onViewClicked, and unbind sets every bound field back to null.
 */
package app.valrelin.view.order.orderOffline;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderOfflineManulView$$ViewBinder<T extends OrderOfflineManulView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.money_tv, "field 'mMoneyTv'"), R.id.money_tv, "field 'mMoneyTv'");
    target.mCouponTv = finder.castView((View) finder.findRequiredView(source, R.id.coupon_tv, "field 'mCouponTv'"), R.id.coupon_tv, "field 'mCouponTv'");
    View view;
    // The customer view is looked up once and reused for both the field and the listener, and its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.customer_tv, "field 'mCustomerTv' and method 'onViewClicked'");
    target.mCustomerTv = finder.castView(view, R.id.customer_tv, "field 'mCustomerTv'");
    // DebouncingOnClickListener ignores a second click posted before the first has been handled,
    // so a quick double tap opens the customer page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'"), R.id.time_tv, "field 'mTimeTv'");
    target.mIntegralTv = finder.castView((View) finder.findRequiredView(source, R.id.integral_tv, "field 'mIntegralTv'"), R.id.integral_tv, "field 'mIntegralTv'");
    target.mTicketTv = finder.castView((View) finder.findRequiredView(source, R.id.ticket_tv, "field 'mTicketTv'"), R.id.ticket_tv, "field 'mTicketTv'");
    target.mStoreTv = finder.castView((View) finder.findRequiredView(source, R.id.store_tv, "field 'mStoreTv'"), R.id.store_tv, "field 'mStoreTv'");
    target.mStoreRl = finder.castView((View) finder.findRequiredView(source, R.id.store_rl, "field 'mStoreRl'"), R.id.store_rl, "field 'mStoreRl'");
  }

  @Override
  public void unbind(T target) {
    target.mMoneyTv = null;
    target.mCouponTv = null;
    target.mCustomerTv = null;
    target.mTimeTv = null;
    target.mIntegralTv = null;
    target.mTicketTv = null;
    target.mStoreTv = null;
    target.mStoreRl = null;
  }
}
