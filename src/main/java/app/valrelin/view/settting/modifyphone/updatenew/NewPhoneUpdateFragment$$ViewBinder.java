/*
 * Binds the new-phone fragment's five views (two inputs, the get-code and submit buttons and the
 * area-code label) with ButterKnife's findRequiredView, which throws an error naming the field if
 * an id is missing from the inflated layout. unbind sets the same five fields to null so the
 * fragment drops its view references, and the two lists must stay in step.
 */
package app.valrelin.view.settting.modifyphone.updatenew;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class NewPhoneUpdateFragment$$ViewBinder<T extends NewPhoneUpdateFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mEtNewPhone = finder.castView((View) finder.findRequiredView(source, R.id.phone_update_new_phone_input_et, "field 'mEtNewPhone'"), R.id.phone_update_new_phone_input_et, "field 'mEtNewPhone'");
        target.mEtVerifyCodeInput = finder.castView((View) finder.findRequiredView(source, R.id.phone_update_verify_code_input_et, "field 'mEtVerifyCodeInput'"), R.id.phone_update_verify_code_input_et, "field 'mEtVerifyCodeInput'");
        target.mTvGetVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.phone_update_get_verify_code_tv, "field 'mTvGetVerifyCode'"), R.id.phone_update_get_verify_code_tv, "field 'mTvGetVerifyCode'");
        target.mTvSubmit = finder.castView((View) finder.findRequiredView(source, R.id.phone_update_submit_tv, "field 'mTvSubmit'"), R.id.phone_update_submit_tv, "field 'mTvSubmit'");
        target.mTvPhoneCode = finder.castView((View) finder.findRequiredView(source, R.id.phone_update_new_phone_code_tv, "field 'mTvPhoneCode'"), R.id.phone_update_new_phone_code_tv, "field 'mTvPhoneCode'");
    }

    /**
     * After this runs, the fragment's view fields stay null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mEtNewPhone = null;
        target.mEtVerifyCodeInput = null;
        target.mTvGetVerifyCode = null;
        target.mTvSubmit = null;
        target.mTvPhoneCode = null;
    }
}
