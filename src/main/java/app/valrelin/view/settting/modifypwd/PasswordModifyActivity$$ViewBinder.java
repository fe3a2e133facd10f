/*
 * Attaches the seven views of the password change layout, from the toolbar to the submit button,
 * to the activity's fields and clears them again. bind finds each view by id in source and casts
 * it to its field type; unbind nulls every field.
 */
package app.valrelin.view.settting.modifypwd;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class PasswordModifyActivity$$ViewBinder<T extends PasswordModifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the quoted field when the id is not found, so
        // the layout must contain all seven ids.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.pwd_modify_phone_tv, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.pwd_modify_phone_tv, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.pwd_modify_new_pwd_input_et, "field 'mEtNewPwdInput'");
        target.mEtNewPwdInput = finder.castView(view, R.id.pwd_modify_new_pwd_input_et, "field 'mEtNewPwdInput'");
        view = finder.findRequiredView(source, R.id.pwd_modify_get_verify_code_tv, "field 'mTvGetVerifyCode'");
        target.mTvGetVerifyCode = finder.castView(view, R.id.pwd_modify_get_verify_code_tv, "field 'mTvGetVerifyCode'");
        view = finder.findRequiredView(source, R.id.pwd_modify_verify_input_et, "field 'mEtVerifyInput'");
        target.mEtVerifyInput = finder.castView(view, R.id.pwd_modify_verify_input_et, "field 'mEtVerifyInput'");
        view = finder.findRequiredView(source, R.id.pwd_modify_show_or_hide_iv, "field 'mIvShowOrHideNewPwd'");
        target.mIvShowOrHideNewPwd = finder.castView(view, R.id.pwd_modify_show_or_hide_iv, "field 'mIvShowOrHideNewPwd'");
        view = finder.findRequiredView(source, R.id.pwd_modify_submit_tv, "field 'mTvSubmit'");
        target.mTvSubmit = finder.castView(view, R.id.pwd_modify_submit_tv, "field 'mTvSubmit'");
    }

    @Override
    public void unbind(T target) {
        // After this call the target must not use any of these views, since every field is null.
        target.mToolbar = null;
        target.mTvPhone = null;
        target.mEtNewPwdInput = null;
        target.mTvGetVerifyCode = null;
        target.mEtVerifyInput = null;
        target.mIvShowOrHideNewPwd = null;
        target.mTvSubmit = null;
    }
}
