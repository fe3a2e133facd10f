/*
 * Butter Knife binder for GuiderSignatureEditActivity that looks up the toolbar, its right-hand
 * text view, the signature input and the remaining-length label by id and stores them in the
 * target's fields; unbind clears all four.
 */
package app.valrelin.view.guiderTalking;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class GuiderSignatureEditActivity$$ViewBinder<T extends app.valrelin.view.guiderTalking.GuiderSignatureEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The lookups are required, so a layout missing any of these ids fails with the quoted field
    // name in the message.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.toolbar_right_tv, "field 'mTvSave'");
    view = finder.findRequiredView(source, R.id.guider_signature_edit_input_et, "field 'mEtSignatureInput'");
    target.mEtSignatureInput = finder.castView(view, R.id.guider_signature_edit_input_et, "field 'mEtSignatureInput'");
    view = finder.findRequiredView(source, R.id.guider_signature_edit_remaining_length_tv, "field 'mTvRemainInputLength'");
    target.mTvRemainInputLength = finder.castView(view, R.id.guider_signature_edit_remaining_length_tv, "field 'mTvRemainInputLength'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references keeps the binder from holding the views after unbinding.
    target.mToolbar = null;
    target.mTvSave = null;
    target.mEtSignatureInput = null;
    target.mTvRemainInputLength = null;
  }
}
