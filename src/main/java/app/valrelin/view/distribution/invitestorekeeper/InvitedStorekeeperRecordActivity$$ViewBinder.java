/*
 * Connects InvitedStorekeeperRecordActivity to its layout. bind looks up each view by id in
 * source, casts it to the target field's type and stores it, and wires a debounced click on the
 * toolbar's right text to onViewClick; unbind clears the same six fields.
 */
package app.valrelin.view.distribution.invitestorekeeper;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InvitedStorekeeperRecordActivity$$ViewBinder<T extends InvitedStorekeeperRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // findRequiredView aborts bind when the id is absent from source; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClick'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // Closely repeated taps are filtered out before onViewClick runs, so one burst of taps
    // triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_total_invite_num, "field 'mTvTotalInviteNum'");
    target.mTvTotalInviteNum = finder.castView(view, R.id.tv_total_invite_num, "field 'mTvTotalInviteNum'");
    view = finder.findRequiredView(source, R.id.tv_total_reward_amount, "field 'mTvTotalRewardAmount'");
    target.mTvTotalRewardAmount = finder.castView(view, R.id.tv_total_reward_amount, "field 'mTvTotalRewardAmount'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the activity holds no view references after unbinding; the click
    // listener stays on the view itself.
    target.mToolbar = null;
    target.mToolbarRightTv = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mTvTotalInviteNum = null;
    target.mTvTotalRewardAmount = null;
  }
}
