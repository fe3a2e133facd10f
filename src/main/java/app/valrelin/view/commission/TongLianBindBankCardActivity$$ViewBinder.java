/*
 * Attaches the bank-card activity's view fields to the views in its layout and later detaches
 * them. bind looks up each view by resource id through the finder and casts it to the field's
 * type, and the quoted field name appears in the failure message if a view is missing or has the
 * wrong type. unbind nulls the same fields so the activity stops holding its views after teardown.
 */
package app.valrelin.view.commission;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class TongLianBindBankCardActivity$$ViewBinder<T extends TongLianBindBankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing required view makes the lookup fail here instead of returning null, so every
        // field is set once bind returns normally.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.bank_card_no_et, "field 'mBankCardNoEt'");
        target.mBankCardNoEt = finder.castView(view, R.id.bank_card_no_et, "field 'mBankCardNoEt'");
        view = finder.findRequiredView(source, R.id.bank_card_username_tv, "field 'mBankCardUsernameTv'");
        target.mBankCardUsernameTv = finder.castView(view, R.id.bank_card_username_tv, "field 'mBankCardUsernameTv'");
        view = finder.findRequiredView(source, R.id.bank_mobile_et, "field 'mBankMobileEt'");
        target.mBankMobileEt = finder.castView(view, R.id.bank_mobile_et, "field 'mBankMobileEt'");
        view = finder.findRequiredView(source, R.id.bank_verify_code_et, "field 'mBankVerifyCodeEt'");
        target.mBankVerifyCodeEt = finder.castView(view, R.id.bank_verify_code_et, "field 'mBankVerifyCodeEt'");
        view = finder.findRequiredView(source, R.id.submit_bind_tv, "field 'mSubmitBindTv'");
        target.mSubmitBindTv = finder.castView(view, R.id.submit_bind_tv, "field 'mSubmitBindTv'");
        view = finder.findRequiredView(source, R.id.bank_get_verify_code_tv, "field 'mBankGetVerifyCodeTv'");
        target.mBankGetVerifyCodeTv = finder.castView(view, R.id.bank_get_verify_code_tv, "field 'mBankGetVerifyCodeTv'");
        view = finder.findRequiredView(source, R.id.bank_protocol_status_tv, "field 'mBankProtocolStatusTv'");
        target.mBankProtocolStatusTv = finder.castView(view, R.id.bank_protocol_status_tv, "field 'mBankProtocolStatusTv'");
        view = finder.findRequiredView(source, R.id.bank_open_tv, "field 'mBankOpenTv'");
        target.mBankOpenTv = finder.castView(view, R.id.bank_open_tv, "field 'mBankOpenTv'");
        // The protocol row is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.protocol_ll, "field 'mProtocolLayout'");
        target.mProtocolLayout = view;
    }

    @Override
    public void unbind(T target) {
        // This clears exactly the fields that bind sets, including the protocol row; any field
        // added to bind needs a matching null here.
        target.mToolbar = null;
        target.mBankCardNoEt = null;
        target.mBankCardUsernameTv = null;
        target.mBankMobileEt = null;
        target.mBankVerifyCodeEt = null;
        target.mSubmitBindTv = null;
        target.mBankGetVerifyCodeTv = null;
        target.mBankProtocolStatusTv = null;
        target.mBankOpenTv = null;
        target.mProtocolLayout = null;
    }
}
