/*
 * Wires RealNameAuthenticationActivity's annotated fields to views in its layout and routes taps
 * on the verify-code text and the next-step button into the activity's single onClick. bind looks
 * up each view, casts it to the field's type and stores it. unbind clears the same eight fields,
 * and the activity's onDestroy reaches it through ButterKnife.unbind.
 */
package app.valrelin.view.commission;

import android.view.View;

import app.valrelin.R;

public class RealNameAuthenticationActivity$$ViewBinder<T extends app.valrelin.view.commission.RealNameAuthenticationActivity> implements butterknife.ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup is required, so a missing id makes bind fail with the quoted field text in the
	 * error instead of leaving a null field. castView then converts the found view to the field's
	 * declared type.
	 */
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
		target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.et_real_name_authentic_name, "field 'etRealNameAuthenticName'");
		target.etRealNameAuthenticName = finder.castView(view, R.id.et_real_name_authentic_name, "field 'etRealNameAuthenticName'");
		view = finder.findRequiredView(source, R.id.et_real_name_authentic_code, "field 'etRealNameAuthenticCode'");
		target.etRealNameAuthenticCode = finder.castView(view, R.id.et_real_name_authentic_code, "field 'etRealNameAuthenticCode'");
		view = finder.findRequiredView(source, R.id.et_real_name_authentic_phone, "field 'etRealNameAuthenticPhone'");
		target.etRealNameAuthenticPhone = finder.castView(view, R.id.et_real_name_authentic_phone, "field 'etRealNameAuthenticPhone'");
		view = finder.findRequiredView(source, R.id.et_real_name_authentic_verify_code, "field 'etRealNameAuthenticVerifyCode'");
		target.etRealNameAuthenticVerifyCode = finder.castView(view, R.id.et_real_name_authentic_verify_code, "field 'etRealNameAuthenticVerifyCode'");
		view = finder.findRequiredView(source, R.id.tv_real_name_verify_code, "field 'tvRealNameVerifyCode' and method 'onClick'");
		target.tvRealNameVerifyCode = finder.castView(view, R.id.tv_real_name_verify_code, "field 'tvRealNameVerifyCode'");
		// Both clickable views share one handler, and onClick tells them apart by view id. The
		// debouncing listener drops a tap that arrives before the previous one has been handled.
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View clickedView
				) {
					target.onClick(clickedView);
				}
			});
		view = finder.findRequiredView(source, R.id.btn_real_name_next_step, "field 'btnRealNameNextStep' and method 'onClick'");
		target.btnRealNameNextStep = finder.castView(view, R.id.btn_real_name_next_step, "field 'btnRealNameNextStep'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View clickedView
				) {
					target.onClick(clickedView);
				}
			});
	}

	/**
	 * Only the field references are cleared here; the click listeners set in bind stay attached to
	 * the views.
	 */
	@Override public void unbind(T target) {
		target.toolbarTitle = null;
		target.toolbar = null;
		target.etRealNameAuthenticName = null;
		target.etRealNameAuthenticCode = null;
		target.etRealNameAuthenticPhone = null;
		target.etRealNameAuthenticVerifyCode = null;
		target.tvRealNameVerifyCode = null;
		target.btnRealNameNextStep = null;
	}
}
