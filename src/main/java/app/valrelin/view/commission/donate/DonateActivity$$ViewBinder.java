/*
 * Connects the views in DonateActivity's layout to its fields and routes the donate button to its
 * onClick. bind looks up each view by id in the given source, names the field in the error if a
 * required view is absent, and casts the view to the field's type. unbind clears those fields so
 * the activity stops referring to the views.
 */
package app.valrelin.view.commission.donate;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DonateActivity$$ViewBinder<T extends DonateActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Every field here is required, so a layout missing any of these ids fails at bind time
		// rather than later with a null field.
		target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
		target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
		target.ivDonate = finder.castView((View) finder.findRequiredView(source, R.id.iv_donate, "field 'ivDonate'"), R.id.iv_donate, "field 'ivDonate'");
		target.tvDonateTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_donate_title, "field 'tvDonateTitle'"), R.id.tv_donate_title, "field 'tvDonateTitle'");
		target.tvDonateContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_donate_content, "field 'tvDonateContent'"), R.id.tv_donate_content, "field 'tvDonateContent'");
		target.etDonate = finder.castView((View) finder.findRequiredView(source, R.id.et_donate, "field 'etDonate'"), R.id.et_donate, "field 'etDonate'");
		target.tvDonateMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_donate_money, "field 'tvDonateMoney'"), R.id.tv_donate_money, "field 'tvDonateMoney'");
		View view;
		view = (View) finder.findRequiredView(source, R.id.btn_donate, "method 'onClick'");
		// DebouncingOnClickListener suppresses repeat taps that arrive in quick succession, which
		// limits duplicate donate submissions.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared; the donate button keeps its listener.
		target.toolbarTitle = null;
		target.toolbar = null;
		target.ivDonate = null;
		target.tvDonateTitle = null;
		target.tvDonateContent = null;
		target.etDonate = null;
		target.tvDonateMoney = null;
	}
}
