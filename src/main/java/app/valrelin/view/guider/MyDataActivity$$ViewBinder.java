/*
 * Binds the profile screen's views to MyDataActivity fields and routes three clicks to its
 * onViewClick. Each view is looked up by id in source, cast and stored on the target. The
 * invite-code text is both a field and a click target, while the two edit buttons are looked up
 * only to attach a listener and get no field. unbind nulls the eight stored fields.
 */
package app.valrelin.view.guider;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.view.guider.view.CardInfoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tip_complete_tv, "field 'mTipCompleteTv'");
    target.mTipCompleteTv = finder.castView(view, R.id.tip_complete_tv, "field 'mTipCompleteTv'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    // The click listener goes on the view from this lookup, so it has to be set before view is
    // reassigned below.
    view = finder.findRequiredView(source, R.id.content_invite_tv, "field 'mContentInviteTv' and method 'onViewClick'");
    target.mContentInviteTv = finder.castView(view, R.id.content_invite_tv, "field 'mContentInviteTv'");
    // DebouncingOnClickListener ignores clicks in quick succession, so a fast double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.content_sign_tv, "field 'mContentSignTv'");
    target.mContentSignTv = finder.castView(view, R.id.content_sign_tv, "field 'mContentSignTv'");
    view = finder.findRequiredView(source, R.id.tip_card_no_complete, "field 'mTipCardNoComplete'");
    target.mTipCardNoComplete = finder.castView(view, R.id.tip_card_no_complete, "field 'mTipCardNoComplete'");
    view = finder.findRequiredView(source, R.id.card_info_view, "field 'mCardInfoView'");
    target.mCardInfoView = finder.castView(view, R.id.card_info_view, "field 'mCardInfoView'");
    view = finder.findRequiredView(source, R.id.tip_sign, "field 'mTipSign'");
    target.mTipSign = finder.castView(view, R.id.tip_sign, "field 'mTipSign'");
    // This id has no field, so only the listener is set; a missing view still fails the required
    // lookup.
    view = finder.findRequiredView(source, R.id.edit_card_tv, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_sign_tv, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are left on the views.
    target.mToolbar = null;
    target.mTipCompleteTv = null;
    target.mProgressBar = null;
    target.mContentInviteTv = null;
    target.mContentSignTv = null;
    target.mTipCardNoComplete = null;
    target.mCardInfoView = null;
    target.mTipSign = null;
  }
}
