/*
 * Binds the login screen's views into LoginActivity's fields and routes five clickable views to
 * its single onViewClicked handler, which tells them apart by view id. Each listener is a
 * DebouncingOnClickListener whose doClick forwards the tapped view to onViewClicked.
 * findRequiredView fails with the quoted description when the inflated layout lacks that id.
 */
package app.valrelin.view.login;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends app.valrelin.view.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.protocol_tv, "field 'mProtocolTv'");
    target.mProtocolTv = finder.castView(view, R.id.protocol_tv, "field 'mProtocolTv'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.bottom_rl, "field 'mBottomRl'");
    target.mBottomRl = finder.castView(view, R.id.bottom_rl, "field 'mBottomRl'");
    // The phone code and country views get both a field and a click listener, and both open the
    // same country picker.
    view = finder.findRequiredView(source, R.id.phone_code_tv, "field 'mPhoneCodeTv' and method 'onViewClicked'");
    target.mPhoneCodeTv = finder.castView(view, R.id.phone_code_tv, "field 'mPhoneCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_country_tv, "field 'mPhoneCountryTv' and method 'onViewClicked'");
    target.mPhoneCountryTv = finder.castView(view, R.id.phone_country_tv, "field 'mPhoneCountryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The login, forgot-password and code-login views only get a listener, so the activity holds
    // no field for them.
    view = finder.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.code_login_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the six fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mProtocolTv = null;
    target.mPasswordEt = null;
    target.mPhoneEt = null;
    target.mBottomRl = null;
    target.mPhoneCodeTv = null;
    target.mPhoneCountryTv = null;
  }
}
