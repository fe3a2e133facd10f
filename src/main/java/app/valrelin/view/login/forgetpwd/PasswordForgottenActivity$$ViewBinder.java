/*
 * Connects the reset-password screen's toolbar, password field, show/hide icon and submit button
 * to the activity's fields, and clears them again.
 */
package app.valrelin.view.login.forgetpwd;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class PasswordForgottenActivity$$ViewBinder<T extends PasswordForgottenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each view is looked up as required, so a layout lacking one of these ids makes binding fail;
    // the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.set_or_forget_pwd_input_et, "field 'mEtPwdInput'");
    target.mEtPwdInput = finder.castView(view, R.id.set_or_forget_pwd_input_et, "field 'mEtPwdInput'");
    view = finder.findRequiredView(source, R.id.set_or_forget_pwd_show_or_hide_iv, "field 'mIvShowOrHideNewPwd'");
    target.mIvShowOrHideNewPwd = finder.castView(view, R.id.set_or_forget_pwd_show_or_hide_iv, "field 'mIvShowOrHideNewPwd'");
    view = finder.findRequiredView(source, R.id.set_or_forget_pwd_submit_tv, "field 'mTvSubmit'");
    target.mTvSubmit = finder.castView(view, R.id.set_or_forget_pwd_submit_tv, "field 'mTvSubmit'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling the fields in unbind keeps the activity from holding on to its views after it is
    // unbound.
    target.mToolbar = null;
    target.mEtPwdInput = null;
    target.mIvShowOrHideNewPwd = null;
    target.mTvSubmit = null;
  }
}
