/*
 * Wires the seven views of a FcyShareShopPosterView, including the QR container, to their fields,
 * and releases them afterwards. bind resolves each id from the source and casts it to the field's
 * type. unbind sets those same fields back to null.
 */
package app.valrelin.view.poster;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class FcyShareShopPosterView$$ViewBinder<T extends FcyShareShopPosterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    // poster_microshop_qr_rl is the container that setData shows or hides as a whole.
    view = finder.findRequiredView(source, R.id.poster_microshop_qr_rl, "field 'mRlQr'");
    target.mRlQr = finder.castView(view, R.id.poster_microshop_qr_rl, "field 'mRlQr'");
    view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'qrcodeIv'");
    target.qrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'qrcodeIv'");
    view = finder.findRequiredView(source, R.id.qrcode_hint_tv, "field 'qrcodeHintTv'");
    target.qrcodeHintTv = finder.castView(view, R.id.qrcode_hint_tv, "field 'qrcodeHintTv'");
    // A missing head_iv makes binding fail with this field name in the message.
    view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
  }

  /**
   * Nulls the seven bound fields so that the view tree can be released.
   */
  @Override public void unbind(T target) {
    target.picIv = null;
    target.shopNameTv = null;
    target.noticeTv = null;
    target.mRlQr = null;
    target.qrcodeIv = null;
    target.qrcodeHintTv = null;
    target.headIv = null;
  }
}
