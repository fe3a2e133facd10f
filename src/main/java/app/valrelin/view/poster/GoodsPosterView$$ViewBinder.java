/*
 * Connects each view field of a GoodsPosterView to its child view by resource id, and releases
 * those links again. bind looks up all thirteen ids in the source through the Finder and casts
 * each view to the type of its field. unbind sets the same thirteen fields back to null, so the
 * target no longer holds the views.
 */
package app.valrelin.view.poster;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GoodsPosterView$$ViewBinder<T extends GoodsPosterView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local holds each looked-up view just long enough to be cast and stored in its field.
    View view;
    view = finder.findRequiredView(source, R.id.base_sv, "field 'baseSv'");
    target.baseSv = finder.castView(view, R.id.base_sv, "field 'baseSv'");
    view = finder.findRequiredView(source, R.id.post_goods_root_rl, "field 'mRlRoot'");
    target.mRlRoot = finder.castView(view, R.id.post_goods_root_rl, "field 'mRlRoot'");
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.current_price_tv, "field 'currentPriceTv'");
    target.currentPriceTv = finder.castView(view, R.id.current_price_tv, "field 'currentPriceTv'");
    view = finder.findRequiredView(source, R.id.old_price_tv, "field 'oldPriceTv'");
    target.oldPriceTv = finder.castView(view, R.id.old_price_tv, "field 'oldPriceTv'");
    view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'qrcodeIv'");
    target.qrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'qrcodeIv'");
    view = finder.findRequiredView(source, R.id.qrcode_hint_tv, "field 'qrcodeHintTv'");
    target.qrcodeHintTv = finder.castView(view, R.id.qrcode_hint_tv, "field 'qrcodeHintTv'");
    view = finder.findRequiredView(source, R.id.poster_sale_point_head_iv, "field 'mIvSalePointHead'");
    target.mIvSalePointHead = finder.castView(view, R.id.poster_sale_point_head_iv, "field 'mIvSalePointHead'");
    view = finder.findRequiredView(source, R.id.poster_sale_point_tv, "field 'mTvSalePointContent'");
    target.mTvSalePointContent = finder.castView(view, R.id.poster_sale_point_tv, "field 'mTvSalePointContent'");
    view = finder.findRequiredView(source, R.id.poster_sale_point_bottom_iv, "field 'mIvSalePointBottom'");
    target.mIvSalePointBottom = finder.castView(view, R.id.poster_sale_point_bottom_iv, "field 'mIvSalePointBottom'");
    view = finder.findRequiredView(source, R.id.iv_poster_share, "field 'ivPosterShare'");
    target.ivPosterShare = finder.castView(view, R.id.iv_poster_share, "field 'ivPosterShare'");
    view = finder.findRequiredView(source, R.id.tv_poster_share_title, "field 'tvPosterShareTitle'");
    target.tvPosterShareTitle = finder.castView(view, R.id.tv_poster_share_title, "field 'tvPosterShareTitle'");
  }

  @Override
  public void unbind(T target) {
    target.baseSv = null;
    target.mRlRoot = null;
    target.picIv = null;
    target.nameTv = null;
    target.currentPriceTv = null;
    target.oldPriceTv = null;
    target.qrcodeIv = null;
    target.qrcodeHintTv = null;
    target.mIvSalePointHead = null;
    target.mTvSalePointContent = null;
    target.mIvSalePointBottom = null;
    target.ivPosterShare = null;
    target.tvPosterShareTitle = null;
  }
}
