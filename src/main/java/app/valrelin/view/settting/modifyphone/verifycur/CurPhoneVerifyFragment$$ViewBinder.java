/*
 * Attaches the four views of the current-phone verification layout to the fragment's fields and
 * detaches them again. bind looks up each view by id in source and casts it to its field's type;
 * unbind sets every field back to null.
 */
package app.valrelin.view.settting.modifyphone.verifycur;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class CurPhoneVerifyFragment$$ViewBinder<T extends CurPhoneVerifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // source, so all four views must exist in the layout.
        view = finder.findRequiredView(source, R.id.phone_verify_input_phone_et, "field 'mEtCurPhone'");
        target.mEtCurPhone = finder.castView(view, R.id.phone_verify_input_phone_et, "field 'mEtCurPhone'");
        view = finder.findRequiredView(source, R.id.phone_verify_get_verify_code_tv, "field 'mTvGetVerifyCode'");
        target.mTvGetVerifyCode = finder.castView(view, R.id.phone_verify_get_verify_code_tv, "field 'mTvGetVerifyCode'");
        view = finder.findRequiredView(source, R.id.phone_verify_code_input_et, "field 'mEtVerifyCodeInput'");
        target.mEtVerifyCodeInput = finder.castView(view, R.id.phone_verify_code_input_et, "field 'mEtVerifyCodeInput'");
        view = finder.findRequiredView(source, R.id.phone_verify_next_tv, "field 'mTvNextStep'");
        target.mTvNextStep = finder.castView(view, R.id.phone_verify_next_tv, "field 'mTvNextStep'");
    }

    @Override
    public void unbind(T target) {
        target.mEtCurPhone = null;
        target.mTvGetVerifyCode = null;
        target.mEtVerifyCodeInput = null;
        target.mTvNextStep = null;
    }
}
