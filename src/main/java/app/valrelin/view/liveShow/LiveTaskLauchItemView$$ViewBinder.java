/*
 * Wires LiveTaskLauchItemView to its layout: each of its eight fields is found by id, failing with
 * the quoted description if the layout lacks it, then cast to the field's type. The
 * llyt_live_launch_start_time view is found only to receive a debouncing click listener that
 * forwards to the item view's onClick and drops repeat clicks arriving before the previous one is
 * handled. unbind nulls the eight fields and leaves that listener in place.
 */
package app.valrelin.view.liveShow;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveTaskLauchItemView$$ViewBinder<T extends LiveTaskLauchItemView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_live_task_category_name, "field 'tvLiveTaskCategoryName'");
		target.tvLiveTaskCategoryName = finder.castView(view, R.id.tv_live_task_category_name, "field 'tvLiveTaskCategoryName'");
		view = finder.findRequiredView(source, R.id.iv_live_launch_pic, "field 'ivLiveLaunchPic'");
		target.ivLiveLaunchPic = finder.castView(view, R.id.iv_live_launch_pic, "field 'ivLiveLaunchPic'");
		view = finder.findRequiredView(source, R.id.tv_live_launch_title, "field 'tvLiveLaunchTitle'");
		target.tvLiveLaunchTitle = finder.castView(view, R.id.tv_live_launch_title, "field 'tvLiveLaunchTitle'");
		view = finder.findRequiredView(source, R.id.tv_live_launch_begin_time, "field 'tvLiveLaunchBeginTime'");
		target.tvLiveLaunchBeginTime = finder.castView(view, R.id.tv_live_launch_begin_time, "field 'tvLiveLaunchBeginTime'");
		view = finder.findRequiredView(source, R.id.tv_live_launch_start, "field 'tvLiveLaunchStart'");
		target.tvLiveLaunchStart = finder.castView(view, R.id.tv_live_launch_start, "field 'tvLiveLaunchStart'");
		// The remind icon bound here, like the start button above, also gets a throttled click
		// handler in the item view's setData, separate from this binder.
		view = finder.findRequiredView(source, R.id.iv_live_task_is_open_remind, "field 'ivLiveTaskIsOpenRemind'");
		target.ivLiveTaskIsOpenRemind = finder.castView(view, R.id.iv_live_task_is_open_remind, "field 'ivLiveTaskIsOpenRemind'");
		view = finder.findRequiredView(source, R.id.llyt_live_launch_remind, "field 'llytLiveLaunchRemind'");
		target.llytLiveLaunchRemind = finder.castView(view, R.id.llyt_live_launch_remind, "field 'llytLiveLaunchRemind'");
		view = finder.findRequiredView(source, R.id.ll_live_task_head, "field 'llLiveTaskHead'");
		target.llLiveTaskHead = finder.castView(view, R.id.ll_live_task_head, "field 'llLiveTaskHead'");
		// Only this area's clicks go through onClick; the start button and remind icon are handled
		// in setData instead.
		view = finder.findRequiredView(source, R.id.llyt_live_launch_start_time, "method 'onClick'");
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
		target.ivLiveLaunchPic = null;
		target.tvLiveLaunchTitle = null;
		target.tvLiveLaunchBeginTime = null;
		target.tvLiveLaunchStart = null;
		target.ivLiveTaskIsOpenRemind = null;
		target.llytLiveLaunchRemind = null;
		target.llLiveTaskHead = null;
	}
}
