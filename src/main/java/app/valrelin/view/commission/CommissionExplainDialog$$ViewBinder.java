/*
 * Binds the views of the commission explanation dialog. bind looks up each required id inside the
 * source, casts it to the field's declared type and stores it on the target, then connects the
 * close icon to onViewClicked. unbind clears the stored fields so the target no longer holds those
 * views.
 */
package app.valrelin.view.commission;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CommissionExplainDialog$$ViewBinder<T extends CommissionExplainDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the dialog's content view before bind runs.
    view = finder.findRequiredView(source, R.id.head_image_iv, "field 'mHeadImageIv'");
    target.mHeadImageIv = finder.castView(view, R.id.head_image_iv, "field 'mHeadImageIv'");
    view = finder.findRequiredView(source, R.id.space_view, "field 'mSpaceView'");
    target.mSpaceView = view;
    view = finder.findRequiredView(source, R.id.commission_calculate_tv, "field 'mCommissionCalculateTv'");
    target.mCommissionCalculateTv = finder.castView(view, R.id.commission_calculate_tv, "field 'mCommissionCalculateTv'");
    view = finder.findRequiredView(source, R.id.server_commission_tips_tv, "field 'mServerCommissionTipsTv'");
    target.mServerCommissionTipsTv = finder.castView(view, R.id.server_commission_tips_tv, "field 'mServerCommissionTipsTv'");
    view = finder.findRequiredView(source, R.id.spread_commission_tips_tv, "field 'mSpreadCommissionTipsTv'");
    target.mSpreadCommissionTipsTv = finder.castView(view, R.id.spread_commission_tips_tv, "field 'mSpreadCommissionTipsTv'");
    view = finder.findRequiredView(source, R.id.sale_title_tv, "field 'mSaleTitleTv'");
    target.mSaleTitleTv = finder.castView(view, R.id.sale_title_tv, "field 'mSaleTitleTv'");
    view = finder.findRequiredView(source, R.id.spread_title_tv, "field 'mSpreadTitleTv'");
    target.mSpreadTitleTv = finder.castView(view, R.id.spread_title_tv, "field 'mSpreadTitleTv'");
    view = finder.findRequiredView(source, R.id.bottom_tip_tv, "field 'mBottomTipTv'");
    target.mBottomTipTv = finder.castView(view, R.id.bottom_tip_tv, "field 'mBottomTipTv'");
    // The close icon gets a listener but is never stored in a field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    // The debouncing listener ignores further taps until the first has been handled on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are released here; the click listener set in bind stays attached to
    // the close icon.
    target.mHeadImageIv = null;
    target.mSpaceView = null;
    target.mCommissionCalculateTv = null;
    target.mServerCommissionTipsTv = null;
    target.mSpreadCommissionTipsTv = null;
    target.mSaleTitleTv = null;
    target.mSpreadTitleTv = null;
    target.mBottomTipTv = null;
  }
}
