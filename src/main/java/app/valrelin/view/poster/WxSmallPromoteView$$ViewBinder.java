/*
 * Butter Knife binder for WxSmallPromoteView, reached through ButterKnife.bind(this) and
 * ButterKnife.unbind(this) in that view. bind looks up each of the seven annotated views by id in
 * source with findRequiredView, which reports the given field description when the id is missing.
 * It then casts each view to its field's type. unbind sets the same seven fields back to null.
 */
package app.valrelin.view.poster;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class WxSmallPromoteView$$ViewBinder<T extends WxSmallPromoteView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.businessid_logo_iv, "field 'mBusinessidLogoIv'");
    target.mBusinessidLogoIv = finder.castView(view, R.id.businessid_logo_iv, "field 'mBusinessidLogoIv'");
    view = finder.findRequiredView(source, R.id.businessid_name_tv, "field 'mBusinessidNameTv'");
    target.mBusinessidNameTv = finder.castView(view, R.id.businessid_name_tv, "field 'mBusinessidNameTv'");
    view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv'");
    target.mQrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'mQrcodeIv'");
    view = finder.findRequiredView(source, R.id.qrcode_hint_tv, "field 'mQrcodeHintTv'");
    target.mQrcodeHintTv = finder.castView(view, R.id.qrcode_hint_tv, "field 'mQrcodeHintTv'");
    view = finder.findRequiredView(source, R.id.goods_card_view, "field 'mGoodsCardView'");
    // No cast is needed because the field's declared type is plain View.
    target.mGoodsCardView = view;
    view = finder.findRequiredView(source, R.id.base_sv, "field 'mBaseSv'");
    target.mBaseSv = finder.castView(view, R.id.base_sv, "field 'mBaseSv'");
  }

  @Override
  public void unbind(T target) {
    // Must stay in step with bind so that every reference set there is dropped here.
    target.mPicIv = null;
    target.mBusinessidLogoIv = null;
    target.mBusinessidNameTv = null;
    target.mQrcodeIv = null;
    target.mQrcodeHintTv = null;
    target.mGoodsCardView = null;
    target.mBaseSv = null;
  }
}
