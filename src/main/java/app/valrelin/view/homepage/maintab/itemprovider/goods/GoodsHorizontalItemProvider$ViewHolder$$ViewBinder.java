/*
 * Connects a goods-card holder to its inflated layout. bind finds each required view by id, casts
 * it to the holder's field type and stores it. The card root and the share icon both get
 * debouncing click listeners that call the same onViewClicked, which tells them apart by the
 * clicked view's id. unbind nulls every stored field so the holder no longer refers to the views.
 */
package app.valrelin.view.homepage.maintab.itemprovider.goods;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsHorizontalItemProvider$ViewHolder$$ViewBinder<T extends GoodsHorizontalItemProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent from the layout, and the description string
    // names the field and method in that failure's message.
    view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl' and method 'onViewClicked'");
    target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'");
    target.goodsPic = finder.castView(view, R.id.goods_pic, "field 'goodsPic'");
    view = finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttribute'");
    target.goodsAttribute = finder.castView(view, R.id.goods_attribute, "field 'goodsAttribute'");
    view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'");
    target.goodsState = finder.castView(view, R.id.goods_state, "field 'goodsState'");
    view = finder.findRequiredView(source, R.id.discount_view, "field 'dv'");
    target.dv = finder.castView(view, R.id.discount_view, "field 'dv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'memberPrice'");
    target.memberPrice = finder.castView(view, R.id.price_tv, "field 'memberPrice'");
    view = finder.findRequiredView(source, R.id.ic_commission_label, "field 'commissionLabel'");
    target.commissionLabel = finder.castView(view, R.id.ic_commission_label, "field 'commissionLabel'");
    // The share icon is looked up only to attach a listener and is never stored, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.leftSlideGoodsLl = null;
    target.goodsPic = null;
    target.goodsAttribute = null;
    target.goodsState = null;
    target.dv = null;
    target.title = null;
    target.memberPrice = null;
    target.commissionLabel = null;
  }
}
