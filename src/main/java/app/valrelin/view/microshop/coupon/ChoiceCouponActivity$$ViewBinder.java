/*
 * Wires the chooser screen's views into ChoiceCouponActivity for Butter Knife. bind looks up each
 * required view by id in the source and casts it into the matching target field. It also hooks the
 * two tappable views to onViewClicked. unbind clears the same eight fields.
 */
package app.valrelin.view.microshop.coupon;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChoiceCouponActivity$$ViewBinder<T extends ChoiceCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused so that the instance stored in a field is the same one that receives the click
    // listener.
    View view;
    // The description string only feeds the error Butter Knife raises when the id is missing or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.choice_coupon_add, "field 'choiceCouponAdd' and method 'onViewClicked'");
    target.choiceCouponAdd = finder.castView(view, R.id.choice_coupon_add, "field 'choiceCouponAdd'");
    // The debounced listener forwards taps on the add button to onViewClicked, which routes by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.choice_coupon_ry, "field 'mRecyclerView'"), R.id.choice_coupon_ry, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // The toolbar's right text gets the same handler, and onViewClicked treats both ids alike.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.emptyViewTv = finder.castView(finder.findRequiredView(source, R.id.empty_view_tv, "field 'emptyViewTv'"), R.id.empty_view_tv, "field 'emptyViewTv'");
    target.emptyViewIv = finder.castView(finder.findRequiredView(source, R.id.empty_view_iv, "field 'emptyViewIv'"), R.id.empty_view_iv, "field 'emptyViewIv'");
    target.dataNoneLayout = finder.castView(finder.findRequiredView(source, R.id.data_none_layout, "field 'dataNoneLayout'"), R.id.data_none_layout, "field 'dataNoneLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.choiceCouponAdd = null;
    target.mRecyclerView = null;
    target.mToolbarRightTv = null;
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.emptyViewTv = null;
    target.emptyViewIv = null;
    target.dataNoneLayout = null;
  }
}
