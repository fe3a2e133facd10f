/*
 * Binds the six views of the get-back-password screen (toolbar, phone and code inputs, and the
 * get-code, next and country-code buttons) to the activity's package-private fields, and clears
 * them on unbind.
 */
package app.valrelin.view.login.getbackpwd;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class PasswordGetBackActivity$$ViewBinder<T extends PasswordGetBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails binding when an id is absent from the layout, and castView checks the
    // view against the field's declared type; the quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.pwd_get_back_phone_input_et, "field 'mEtPhoneInput'");
    target.mEtPhoneInput = finder.castView(view, R.id.pwd_get_back_phone_input_et, "field 'mEtPhoneInput'");
    view = finder.findRequiredView(source, R.id.pwd_get_back_get_verify_code_tv, "field 'mTvGetVerifyCode'");
    target.mTvGetVerifyCode = finder.castView(view, R.id.pwd_get_back_get_verify_code_tv, "field 'mTvGetVerifyCode'");
    view = finder.findRequiredView(source, R.id.pwd_get_back_verify_code_input_et, "field 'mEtVerifyCodeInput'");
    target.mEtVerifyCodeInput = finder.castView(view, R.id.pwd_get_back_verify_code_input_et, "field 'mEtVerifyCodeInput'");
    view = finder.findRequiredView(source, R.id.pwd_get_back_next_tv, "field 'mTvNext'");
    target.mTvNext = finder.castView(view, R.id.pwd_get_back_next_tv, "field 'mTvNext'");
    view = finder.findRequiredView(source, R.id.pwd_get_back_phone_code_tv, "field 'mTvPhoneCode'");
    target.mTvPhoneCode = finder.castView(view, R.id.pwd_get_back_phone_code_tv, "field 'mTvPhoneCode'");
  }

  @Override
  public void unbind(final T target) {
    // Setting every bound field back to null lets the activity drop its view references; the set
    // of fields cleared must match the set bound.
    target.mToolbar = null;
    target.mEtPhoneInput = null;
    target.mTvGetVerifyCode = null;
    target.mEtVerifyCodeInput = null;
    target.mTvNext = null;
    target.mTvPhoneCode = null;
  }
}
