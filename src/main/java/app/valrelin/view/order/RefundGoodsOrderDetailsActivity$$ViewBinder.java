/*
 * Wires the refund detail activity to its layout: bind looks up every annotated view in the
 * source, casts it to the type of the target field and stores it, and unbind clears the same
 * thirteen fields. Each lookup is required, so an id missing from the layout stops binding with an
 * error that names the field. The copy button is the one view that also gets a click listener,
 * which forwards to the activity's onViewClicked. bind must run before the activity touches any
 * field, and the fields are null again after unbind.
 */
package app.valrelin.view.order;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundGoodsOrderDetailsActivity$$ViewBinder<T extends RefundGoodsOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
   @Override
  public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    // The quoted text is only used to name the field in the error raised when the id is absent;
    // the cast on the next line uses the same id and text.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.reject_tv, "field 'mRejectTv'");
    target.mRejectTv = finder.castView(view, R.id.reject_tv, "field 'mRejectTv'");
    view = finder.findRequiredView(source, R.id.back_money_tv, "field 'mBackMoneyTv'");
    target.mBackMoneyTv = finder.castView(view, R.id.back_money_tv, "field 'mBackMoneyTv'");
    view = finder.findRequiredView(source, R.id.back_reason_tv, "field 'mBackReasonTv'");
    target.mBackReasonTv = finder.castView(view, R.id.back_reason_tv, "field 'mBackReasonTv'");
    view = finder.findRequiredView(source, R.id.certificate_rv, "field 'mCertificateRv'");
    target.mCertificateRv = finder.castView(view, R.id.certificate_rv, "field 'mCertificateRv'");
    view = finder.findRequiredView(source, R.id.certificate_ll, "field 'mCertificateLl'");
    target.mCertificateLl = finder.castView(view, R.id.certificate_ll, "field 'mCertificateLl'");
    view = finder.findRequiredView(source, R.id.back_remark_tv, "field 'mBackRemarkTv'");
    target.mBackRemarkTv = finder.castView(view, R.id.back_remark_tv, "field 'mBackRemarkTv'");
    view = finder.findRequiredView(source, R.id.back_apply_time_tv, "field 'mBackApplyTimeTv'");
    target.mBackApplyTimeTv = finder.castView(view, R.id.back_apply_time_tv, "field 'mBackApplyTimeTv'");
    view = finder.findRequiredView(source, R.id.back_serial_tv, "field 'mBackSerialTv'");
    target.mBackSerialTv = finder.castView(view, R.id.back_serial_tv, "field 'mBackSerialTv'");
    // The description names both a field and a method because this one found view feeds two
    // bindings, the field cast below and the click listener after it.
    view = finder.findRequiredView(source, R.id.copy_btn, "field 'mCopyBtn' and method 'onViewClicked'");
    target.mCopyBtn = finder.castView(view, R.id.copy_btn, "field 'mCopyBtn'");
    // The debouncing listener ignores further taps that arrive right after one is handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'");
    target.mGoodsRv = finder.castView(view, R.id.goods_rv, "field 'mGoodsRv'");
    view = finder.findRequiredView(source, R.id.goods_total_price_tv, "field 'mGoodsTotalPriceTv'");
    target.mGoodsTotalPriceTv = finder.castView(view, R.id.goods_total_price_tv, "field 'mGoodsTotalPriceTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the views be released along with the activity; the listener
    // set in bind stays attached to the button view itself.
    target.mToolbar = null;
    target.mStatusTv = null;
    target.mRejectTv = null;
    target.mBackMoneyTv = null;
    target.mBackReasonTv = null;
    target.mCertificateRv = null;
    target.mCertificateLl = null;
    target.mBackRemarkTv = null;
    target.mBackApplyTimeTv = null;
    target.mBackSerialTv = null;
    target.mCopyBtn = null;
    target.mGoodsRv = null;
    target.mGoodsTotalPriceTv = null;
  }
}
