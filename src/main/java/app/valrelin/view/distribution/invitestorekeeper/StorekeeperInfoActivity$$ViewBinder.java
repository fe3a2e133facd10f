/*
 * Connects StorekeeperInfoActivity to its layout. bind finds each of fifteen views by id in
 * source, casts fourteen of them to their field types and stores all fifteen in the target. It
 * also sends debounced clicks on the QR-code row to onViewClicked. unbind sets the same fields
 * back to null.
 */
package app.valrelin.view.distribution.invitestorekeeper;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StorekeeperInfoActivity$$ViewBinder<T extends StorekeeperInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView converts the found View to the field's declared type, and the description string
    // names the field in the error raised if that conversion fails.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.vip_level_tv, "field 'mVipLevelTv'");
    target.mVipLevelTv = finder.castView(view, R.id.vip_level_tv, "field 'mVipLevelTv'");
    view = finder.findRequiredView(source, R.id.invite_guider_num_tv, "field 'mInviteGuiderNumTv'");
    target.mInviteGuiderNumTv = finder.castView(view, R.id.invite_guider_num_tv, "field 'mInviteGuiderNumTv'");
    view = finder.findRequiredView(source, R.id.invite_guider_title_tv, "field 'mInviteGuiderTitleTv'");
    target.mInviteGuiderTitleTv = finder.castView(view, R.id.invite_guider_title_tv, "field 'mInviteGuiderTitleTv'");
    view = finder.findRequiredView(source, R.id.invite_customer_num_tv, "field 'mInviteCustomerNumTv'");
    target.mInviteCustomerNumTv = finder.castView(view, R.id.invite_customer_num_tv, "field 'mInviteCustomerNumTv'");
    view = finder.findRequiredView(source, R.id.sale_amount_tv, "field 'mSaleAmountTv'");
    target.mSaleAmountTv = finder.castView(view, R.id.sale_amount_tv, "field 'mSaleAmountTv'");
    view = finder.findRequiredView(source, R.id.date_time_title_tv, "field 'mDateTimeTitleTv'");
    target.mDateTimeTitleTv = finder.castView(view, R.id.date_time_title_tv, "field 'mDateTimeTitleTv'");
    view = finder.findRequiredView(source, R.id.date_time_tv, "field 'mDateTimeTv'");
    target.mDateTimeTv = finder.castView(view, R.id.date_time_tv, "field 'mDateTimeTv'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.wechat_qr_code_iv, "field 'mWechatQrCodeIv'");
    target.mWechatQrCodeIv = finder.castView(view, R.id.wechat_qr_code_iv, "field 'mWechatQrCodeIv'");
    // This row is both stored and made clickable, matching the @OnClick on onViewClicked in the
    // activity.
    view = finder.findRequiredView(source, R.id.wechat_qr_code_layout, "field 'mWechatQrCodeLayout' and method 'onViewClicked'");
    target.mWechatQrCodeLayout = finder.castView(view, R.id.wechat_qr_code_layout, "field 'mWechatQrCodeLayout'");
    // Taps go through a debouncing listener, so closely repeated taps reach onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.guider_code_tv, "field 'mGuiderCodeTv'");
    target.mGuiderCodeTv = finder.castView(view, R.id.guider_code_tv, "field 'mGuiderCodeTv'");
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    // mLine2 is declared as a plain View, so the found view is stored without a cast.
    target.mLine2 = view;
  }

  @Override
  public void unbind(T target) {
    // Clears all fifteen fields, including mLine2 and the clickable row, so the activity keeps no
    // view references after unbinding; the click listener stays on the view itself.
    target.mToolbar = null;
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mVipLevelTv = null;
    target.mInviteGuiderNumTv = null;
    target.mInviteGuiderTitleTv = null;
    target.mInviteCustomerNumTv = null;
    target.mSaleAmountTv = null;
    target.mDateTimeTitleTv = null;
    target.mDateTimeTv = null;
    target.mIvArrow = null;
    target.mWechatQrCodeIv = null;
    target.mWechatQrCodeLayout = null;
    target.mGuiderCodeTv = null;
    target.mLine2 = null;
  }
}
