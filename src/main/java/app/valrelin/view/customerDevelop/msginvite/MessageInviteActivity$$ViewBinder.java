/*
 * Connects MessageInviteActivity's layout to its fields and its click handler. bind looks up each
 * required view by id inside source, stores four of them in the activity's fields, and sends
 * clicks on four views to clickBiz through debouncing listeners. unbind clears the same four
 * fields.
 */
package app.valrelin.view.customerDevelop.msginvite;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MessageInviteActivity$$ViewBinder<T extends MessageInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // This view is both stored and clickable, so its description names the field and the method;
    // the finder puts the description in the error it raises when the id is missing.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mTvSendRecords' and method 'clickBiz'");
    target.mTvSendRecords = finder.castView(view, R.id.toolbar_right_tv, "field 'mTvSendRecords'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_invite_phone_input_et, "field 'mEtInputPhone'");
    target.mEtInputPhone = finder.castView(view, R.id.msg_invite_phone_input_et, "field 'mEtInputPhone'");
    view = finder.findRequiredView(source, R.id.msg_invite_send_msg_btn, "field 'mBtnSendMsg' and method 'clickBiz'");
    target.mBtnSendMsg = finder.castView(view, R.id.msg_invite_send_msg_btn, "field 'mBtnSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    // The clear icon and the address-book entry are looked up only to attach listeners, so they
    // get no field and unbind has nothing to reset for them.
    view = finder.findRequiredView(source, R.id.msg_invite_clear_phone_iv, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_invite_select_from_address_book_tv, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay attached to their views.
    target.mToolbar = null;
    target.mTvSendRecords = null;
    target.mEtInputPhone = null;
    target.mBtnSendMsg = null;
  }
}
