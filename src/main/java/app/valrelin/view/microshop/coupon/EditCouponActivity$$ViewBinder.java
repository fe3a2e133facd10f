/*
 * Binds EditCouponActivity's toolbar, toolbar right text, choose-coupon button and list by id for
 * Butter Knife. Taps on the two clickable views are sent to onViewClicked. unbind nulls the four
 * fields.
 */
package app.valrelin.view.microshop.coupon;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EditCouponActivity$$ViewBinder<T extends EditCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is cast into the field and then given the debounced listener, so both refer
    // to one instance.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    // Taps on the choose button reach onViewClicked, which opens the coupon chooser with the
    // current ids.
    view = finder.findRequiredView(source, R.id.choice_coupon, "field 'choiceCoupon' and method 'onViewClicked'");
    target.choiceCoupon = finder.castView(view, R.id.choice_coupon, "field 'choiceCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.choice_coupon_ry, "field 'mRecyclerView'"), R.id.choice_coupon_ry, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the activity's view references after unbinding.
    target.mToolbarRightTv = null;
    target.mToolbar = null;
    target.choiceCoupon = null;
    target.mRecyclerView = null;
  }
}
