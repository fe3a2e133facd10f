/*
 * Assigns the fragment's record list and its refresh container from views found by id, failing
 * through ButterKnife when either is absent. Unbind clears both fields.
 */
package app.valrelin.view.order;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class ConsumeOnLineRecordFragment$$ViewBinder<T extends ConsumeOnLineRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_online_record, "field 'rcvOnlineRecord'");
    target.rcvOnlineRecord = finder.castView(view, R.id.rcv_online_record, "field 'rcvOnlineRecord'");
    view = finder.findRequiredView(source, R.id.srl_online_record, "field 'srlOnlineRecord'");
    target.srlOnlineRecord = finder.castView(view, R.id.srl_online_record, "field 'srlOnlineRecord'");
  }

  /**
   * Clearing the fields lets the fragment release its views when it is unbound.
   */
  @Override public void unbind(T target) {
    target.rcvOnlineRecord = null;
    target.srlOnlineRecord = null;
  }
}
