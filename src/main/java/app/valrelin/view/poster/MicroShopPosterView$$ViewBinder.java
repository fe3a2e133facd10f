/*
 * Connects the eight annotated view fields of MicroShopPosterView to children of its inflated
 * layout, and releases them again. ButterKnife.bind(this) in the view's constructor reaches bind,
 * and ButterKnife.unbind(this) reaches unbind.
 */
package app.valrelin.view.poster;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class MicroShopPosterView$$ViewBinder<T extends MicroShopPosterView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each child is looked up by id in source and cast to the field's type. A missing id or a wrong
   * type fails at once, with the quoted field description in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_ll, "field 'goodsLl'");
    target.goodsLl = finder.castView(view, R.id.goods_ll, "field 'goodsLl'");
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.poster_microshop_qr_rl, "field 'mRlQr'");
    target.mRlQr = finder.castView(view, R.id.poster_microshop_qr_rl, "field 'mRlQr'");
    view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'qrcodeIv'");
    target.qrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'qrcodeIv'");
    view = finder.findRequiredView(source, R.id.qrcode_hint_tv, "field 'qrcodeHintTv'");
    target.qrcodeHintTv = finder.castView(view, R.id.qrcode_hint_tv, "field 'qrcodeHintTv'");
    view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
  }

  /**
   * Nulls every field that bind set, so the poster no longer holds its child views. setData must
   * not be called after this.
   */
  @Override public void unbind(T target) {
    target.goodsLl = null;
    target.picIv = null;
    target.shopNameTv = null;
    target.noticeTv = null;
    target.mRlQr = null;
    target.qrcodeIv = null;
    target.qrcodeHintTv = null;
    target.headIv = null;
  }
}
