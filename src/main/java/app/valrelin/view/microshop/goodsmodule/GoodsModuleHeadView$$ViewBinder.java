/*
 * Wires GoodsModuleHeadView's annotated fields to the views in its inflated layout and hooks both
 * arrow images to its click handler; unbind releases those references. findRequiredView fails when
 * an id is absent from the source, so the layout must contain all five ids.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsModuleHeadView$$ViewBinder<T extends GoodsModuleHeadView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.module_vp, "field 'moduleVp'");
		target.moduleVp = finder.castView(view, R.id.module_vp, "field 'moduleVp'");
		view = finder.findRequiredView(source, R.id.module_title_et, "field 'moduleTitleEt'");
		target.moduleTitleEt = finder.castView(view, R.id.module_title_et, "field 'moduleTitleEt'");
		view = finder.findRequiredView(source, R.id.module_rv, "field 'moduleRv'");
		target.moduleRv = finder.castView(view, R.id.module_rv, "field 'moduleRv'");
		view = finder.findRequiredView(source, R.id.left_switcher_iv, "field 'leftSwitcherIv' and method 'onViewClicked'");
		target.leftSwitcherIv = finder.castView(view, R.id.left_switcher_iv, "field 'leftSwitcherIv'");
		// Both arrows share target.onViewClicked, which switches on the view id; the debouncing
		// listener ignores rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.right_switcher_iv, "field 'rightSwitcherIv' and method 'onViewClicked'");
		target.rightSwitcherIv = finder.castView(view, R.id.right_switcher_iv, "field 'rightSwitcherIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are nulled; the click listeners set in bind stay on the views.
		target.moduleVp = null;
		target.moduleTitleEt = null;
		target.moduleRv = null;
		target.leftSwitcherIv = null;
		target.rightSwitcherIv = null;
	}
}
