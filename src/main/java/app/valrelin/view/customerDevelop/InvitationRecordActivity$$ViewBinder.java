/*
 * Binds five views of an InvitationRecordActivity by resource id and assigns them to its fields,
 * and unbind clears those same five fields. bind must run before the activity reads any of these
 * fields. unbind is reached through the ButterKnife.unbind call in the activity's onDestroy.
 */
package app.valrelin.view.customerDevelop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitationRecordActivity$$ViewBinder<T extends InvitationRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the layout has no view with this id, so
    // a missing view surfaces during bind instead of as a later null field.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    // castView casts to the field's declared type, so a layout widget of the wrong class also
    // fails here with the same field name.
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_invitation_record_hint, "field 'tvInvitationRecordHint'");
    target.tvInvitationRecordHint = finder.castView(view, R.id.tv_invitation_record_hint, "field 'tvInvitationRecordHint'");
    view = finder.findRequiredView(source, R.id.rcv_invitation_record, "field 'rcvInvitationRecord'");
    target.rcvInvitationRecord = finder.castView(view, R.id.rcv_invitation_record, "field 'rcvInvitationRecord'");
    view = finder.findRequiredView(source, R.id.srl_invitation_record, "field 'srlInvitationRecord'");
    target.srlInvitationRecord = finder.castView(view, R.id.srl_invitation_record, "field 'srlInvitationRecord'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each reference drops the activity's hold on its views, and any access after unbind
    // sees null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvInvitationRecordHint = null;
    target.rcvInvitationRecord = null;
    target.srlInvitationRecord = null;
  }
}
