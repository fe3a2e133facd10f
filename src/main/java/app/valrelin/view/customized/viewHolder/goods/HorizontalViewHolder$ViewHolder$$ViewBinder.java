/*
 * Fills the goods card holder's fields from its layout. Taps on the whole card and on the share
 * icon both go to the one onViewClicked(View) handler, which tells them apart by the clicked
 * view's id. bind runs once, when the holder is created; unbind nulls every field that bind set.
 */
package app.valrelin.view.customized.viewHolder.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.view.customView.DiscountView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HorizontalViewHolder$ViewHolder$$ViewBinder<T extends HorizontalViewHolder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The card root is looked up once and used twice: as the leftSlideGoodsLl field and as a click
    // target. This is why the handler receives this exact view and its id.
    view = (View) finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl' and method 'onViewClicked'");
    target.leftSlideGoodsLl = (LinearLayout) finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Image, discount, title, price and commission fields are plain lookups with no listeners. A
    // missing id or a wrong view type stops binding with an error naming the field.
    target.goodsPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'"), R.id.goods_pic, "field 'goodsPic'");
    target.goodsAttribute = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttribute'"), R.id.goods_attribute, "field 'goodsAttribute'");
    target.goodsState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'"), R.id.goods_state, "field 'goodsState'");
    target.dv = (DiscountView) finder.castView((View) finder.findRequiredView(source, R.id.discount_view, "field 'dv'"), R.id.discount_view, "field 'dv'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.memberPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price_tv, "field 'memberPrice'"), R.id.price_tv, "field 'memberPrice'");
    target.commissionLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ic_commission_label, "field 'commissionLabel'"), R.id.ic_commission_label, "field 'commissionLabel'");
    // The share icon gets its own debounced listener but the same handler. Only the clicked view
    // passed in separates a share tap from a card tap.
    view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = (ImageView) finder.castView(view, R.id.iv_share, "field 'shareIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Every field assigned in bind is cleared here, including the two that carry click listeners.
   */
  @Override public void unbind(T target) {
    target.leftSlideGoodsLl = null;
    target.goodsPic = null;
    target.goodsAttribute = null;
    target.goodsState = null;
    target.dv = null;
    target.title = null;
    target.memberPrice = null;
    target.commissionLabel = null;
    target.shareIv = null;
  }
}
