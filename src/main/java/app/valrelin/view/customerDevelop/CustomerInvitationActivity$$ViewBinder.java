/*
 * Connects the SMS invitation screen's views to fields on CustomerInvitationActivity. bind looks
 * up each required view by id, casts it into the matching target field, and gives the send button
 * and the right-hand toolbar text a debouncing listener that forwards to target.onClick, where the
 * view id picks the action. unbind nulls the same seven fields, so after it runs the activity no
 * longer holds references to these views.
 */
package app.valrelin.view.customerDevelop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomerInvitationActivity$$ViewBinder<T extends CustomerInvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description names both the field and onClick, so if the view is missing the error
    // reports both uses of it.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onClick'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    // Taps reach target.onClick only through this debouncing wrapper, so rapid repeat taps on the
    // toolbar text are filtered before the activity sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_customer_invitation, "field 'rcvCustomerInvitation'");
    target.rcvCustomerInvitation = finder.castView(view, R.id.rcv_customer_invitation, "field 'rcvCustomerInvitation'");
    view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'");
    // The send button gets the same wrapper. Both listeners call the same target.onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_send_msg, "field 'llytSendMsg'");
    target.llytSendMsg = finder.castView(view, R.id.llyt_send_msg, "field 'llytSendMsg'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners attached in bind stay on the views.
    target.toolbarTitle = null;
    target.toolbarRightTv = null;
    target.toolbar = null;
    target.rcvCustomerInvitation = null;
    target.tvSendMsg = null;
    target.llytSendMsg = null;
    target.content = null;
  }
}
