/*
 * Wires LiveTaskConfirmItemView to its layout: each bound field is looked up by id, failing with
 * the quoted description if missing, and cast to its field's type. The rl_live_task_confirm row
 * gets a debouncing click listener that forwards to the view's onClick and ignores repeat clicks
 * arriving before the previous one is handled. unbind clears the four fields but leaves that click
 * listener attached.
 */
package app.valrelin.view.liveShow;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveTaskConfirmItemView$$ViewBinder<T extends LiveTaskConfirmItemView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_live_task_category_name, "field 'tvLiveTaskCategoryName'");
		target.tvLiveTaskCategoryName = finder.castView(view, R.id.tv_live_task_category_name, "field 'tvLiveTaskCategoryName'");
		view = finder.findRequiredView(source, R.id.tv_live_confir_text, "field 'tvLiveConfirText'");
		target.tvLiveConfirText = finder.castView(view, R.id.tv_live_confir_text, "field 'tvLiveConfirText'");
		view = finder.findRequiredView(source, R.id.tv_live_confir_start_time, "field 'tvLiveConfirStartTime'");
		target.tvLiveConfirStartTime = finder.castView(view, R.id.tv_live_confir_start_time, "field 'tvLiveConfirStartTime'");
		view = finder.findRequiredView(source, R.id.ll_live_task_head, "field 'llLiveTaskHead'");
		target.llLiveTaskHead = finder.castView(view, R.id.ll_live_task_head, "field 'llLiveTaskHead'");
		// Looked up only to attach the listener; no field keeps this view.
		view = finder.findRequiredView(source, R.id.rl_live_task_confirm, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.tvLiveTaskCategoryName = null;
		target.tvLiveConfirText = null;
		target.tvLiveConfirStartTime = null;
		target.llLiveTaskHead = null;
	}
}
