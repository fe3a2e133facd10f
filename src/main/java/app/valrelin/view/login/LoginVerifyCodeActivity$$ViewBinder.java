/*
 * Binds LoginVerifyCodeActivity's seven view fields by resource id and wires four of those views
 * to its onViewClicked. bind looks up each id in source, casts the view to the field's widget type
 * and assigns it. The get-code, login, protocol and area-code views also get a listener that
 * forwards the clicked view, so onViewClicked tells them apart by id. unbind nulls the same seven
 * fields.
 */
package app.valrelin.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginVerifyCodeActivity$$ViewBinder<T extends LoginVerifyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    // DebouncingOnClickListener filters rapid repeat clicks; the activity's ClickGuard adds its
    // own check for the get-code and login targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'");
    target.mEtVerifyCode = (EditText) finder.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
    target.protocolTv = (TextView) finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = (TextView) finder.castView(view, R.id.tv_area_code, "field 'tvAreaCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the activity no longer references these views.
    target.mToolbar = null;
    target.mEtPhone = null;
    target.mTvGetCode = null;
    target.mEtVerifyCode = null;
    target.mTvLogin = null;
    target.protocolTv = null;
    target.tvAreaCode = null;
  }
}
