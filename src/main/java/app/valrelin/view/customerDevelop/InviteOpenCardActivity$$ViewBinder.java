/*
 * Binds six views of an InviteOpenCardActivity by resource id, including a ViewStub for the reward
 * header, and unbind clears all six. Each lookup is required, so a layout missing any of these ids
 * fails during bind with the quoted field name. The header views inside the stub are not bound
 * here; the activity finds them itself after it inflates the stub.
 */
package app.valrelin.view.customerDevelop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteOpenCardActivity$$ViewBinder<T extends InviteOpenCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.invite_open_card_btn, "field 'inviteOpenCardBtn'");
    target.inviteOpenCardBtn = finder.castView(view, R.id.invite_open_card_btn, "field 'inviteOpenCardBtn'");
    view = finder.findRequiredView(source, R.id.success_invite_tv, "field 'successInviteTv'");
    target.successInviteTv = finder.castView(view, R.id.success_invite_tv, "field 'successInviteTv'");
    view = finder.findRequiredView(source, R.id.invite_record_ry, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.invite_record_ry, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // The stub is bound as a ViewStub object. Once inflated, a ViewStub removes itself from the
    // hierarchy, so this reference is only useful for that single inflation.
    view = finder.findRequiredView(source, R.id.viewstub_llyt_head, "field 'mViewstub'");
    target.mViewstub = finder.castView(view, R.id.viewstub_llyt_head, "field 'mViewstub'");
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared; views the activity found itself, such as the inflated
    // reward layout, stay referenced.
    target.mToolbar = null;
    target.inviteOpenCardBtn = null;
    target.successInviteTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mViewstub = null;
  }
}
