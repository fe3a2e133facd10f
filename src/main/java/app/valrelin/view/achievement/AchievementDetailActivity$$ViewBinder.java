/*
 * Looks up nine views of AchievementDetailActivity by id and stores each in its field, cast to
 * that field's type. No click listeners are set here; the activity subscribes to clicks on its two
 * detail rows itself. unbind clears the same nine fields so the activity stops referring to the
 * views.
 */
package app.valrelin.view.achievement;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class AchievementDetailActivity$$ViewBinder<T extends AchievementDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView fails with the quoted field description if the id is missing from
    // source. A layout without any one of these ids therefore stops binding at that view, and the
    // fields after it stay unset.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.achievement_tv, "field 'mAchievementTv'");
    target.mAchievementTv = finder.castView(view, R.id.achievement_tv, "field 'mAchievementTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'mCustomerNameTv'");
    target.mCustomerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'mCustomerNameTv'");
    view = finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'");
    target.mGoodsRv = finder.castView(view, R.id.goods_rv, "field 'mGoodsRv'");
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'mShopNameTv'");
    target.mShopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'mShopNameTv'");
    view = finder.findRequiredView(source, R.id.to_order_detail_label_tv, "field 'mToOrderdetailLabelTv'");
    target.mToOrderdetailLabelTv = finder.castView(view, R.id.to_order_detail_label_tv, "field 'mToOrderdetailLabelTv'");
    view = finder.findRequiredView(source, R.id.to_order_detail_rl, "field 'mToOrderDetailRl'");
    target.mToOrderDetailRl = finder.castView(view, R.id.to_order_detail_rl, "field 'mToOrderDetailRl'");
    view = finder.findRequiredView(source, R.id.to_customer_detail_rl, "field 'mToCustomerDetailRl'");
    target.mToCustomerDetailRl = finder.castView(view, R.id.to_customer_detail_rl, "field 'mToCustomerDetailRl'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field assigned in bind. Click subscriptions the activity made on these views are
    // not touched here.
    target.mToolbar = null;
    target.mAchievementTv = null;
    target.mStatusTv = null;
    target.mCustomerNameTv = null;
    target.mGoodsRv = null;
    target.mShopNameTv = null;
    target.mToOrderdetailLabelTv = null;
    target.mToOrderDetailRl = null;
    target.mToCustomerDetailRl = null;
  }
}
