/*
 * Looks up each annotated view of VoucherDetailNewActivity by id through ButterKnife's Finder and
 * stores it in the matching field, then clears the same fields on unbind. Every lookup is a
 * required one, so bind only succeeds once the activity's layout holds all seventeen ids. unbind
 * nulls exactly the seventeen fields bind set, so the pair leaves no view references in the
 * activity.
 */
package app.valrelin.view.coupon;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

/**
 * The bound T extends VoucherDetailNewActivity, so a subclass can use this binder too; it writes
 * only fields declared on the activity itself.
 */
public class VoucherDetailNewActivity$$ViewBinder<T extends VoucherDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line follows one pattern: findRequiredView resolves the id inside source and fails with
    // the quoted field name when the id is absent. castView then converts the view to the field's
    // type, naming the same field if that fails. The quoted string only feeds error text, so it
    // should change whenever the field is renamed.
    target.mVoucherExplain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.voucher_explain, "field 'mVoucherExplain'"), R.id.voucher_explain, "field 'mVoucherExplain'");
    target.mCouponValueTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_value, "field 'mCouponValueTv'"), R.id.coupon_value, "field 'mCouponValueTv'");
    target.mHeadImageIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.head_image_iv, "field 'mHeadImageIv'"), R.id.head_image_iv, "field 'mHeadImageIv'");
    target.mUseCouponTerminalTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'"), R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'");
    target.mLimitTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.limit_time, "field 'mLimitTimeTv'"), R.id.limit_time, "field 'mLimitTimeTv'");
    target.mCouponFromTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_from, "field 'mCouponFromTv'"), R.id.coupon_from, "field 'mCouponFromTv'");
    target.mLimitRangeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.limit_range, "field 'mLimitRangeTv'"), R.id.limit_range, "field 'mLimitRangeTv'");
    target.mDistanceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.distance_tv, "field 'mDistanceTv'"), R.id.distance_tv, "field 'mDistanceTv'");
    // The ids ramark_tv and ramark_label must match the layout resource ids exactly as spelled,
    // while the field names differ from them. Renaming either side means updating this binding as
    // well.
    target.mRemarkTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ramark_tv, "field 'mRemarkTv'"), R.id.ramark_tv, "field 'mRemarkTv'");
    target.mRemarkLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ramark_label, "field 'mRemarkLabelTv'"), R.id.ramark_label, "field 'mRemarkLabelTv'");
    target.mReceiveInfoRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.receive_info_rl, "field 'mReceiveInfoRl'"), R.id.receive_info_rl, "field 'mReceiveInfoRl'");
    target.mReceiveInfoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.receive_info, "field 'mReceiveInfoTv'"), R.id.receive_info, "field 'mReceiveInfoTv'");
    target.mLimitRangeRightArrowIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrowIv'"), R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrowIv'");
    target.mCanUserDepositTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'"), R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'");
    target.mCouponLimitTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_limit_tips_tv, "field 'mCouponLimitTipsTv'"), R.id.coupon_limit_tips_tv, "field 'mCouponLimitTipsTv'");
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    // Order carries no meaning here, since each lookup stands alone and writes a single field.
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Dropping each reference lets the destroyed activity's views be collected. Any code that
    // reads these fields after unbind sees null.
    target.mVoucherExplain = null;
    target.mCouponValueTv = null;
    target.mHeadImageIv = null;
    target.mUseCouponTerminalTipsTv = null;
    target.mLimitTimeTv = null;
    target.mCouponFromTv = null;
    target.mLimitRangeTv = null;
    target.mDistanceTv = null;
    target.mRemarkTv = null;
    target.mRemarkLabelTv = null;
    target.mReceiveInfoRl = null;
    target.mReceiveInfoTv = null;
    target.mLimitRangeRightArrowIv = null;
    target.mCanUserDepositTipsTv = null;
    target.mCouponLimitTipsTv = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
