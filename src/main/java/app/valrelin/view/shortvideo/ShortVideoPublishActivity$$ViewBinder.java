/*
 * Binds the publish screen's views into the activity's fields and wires its click handlers. bind
 * looks up each required view by id, casts it into the matching field, and attaches debounced
 * listeners that all call onViewClicked. unbind clears only the fields. The click listeners stay
 * on the views.
 */
package app.valrelin.view.shortvideo;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ShortVideoPublishActivity$$ViewBinder<T extends ShortVideoPublishActivity> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		// The description string names the field or method, so a missing or wrongly typed view
		// reports which binding failed.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.input_et, "field 'mInputEt'");
		target.mInputEt = finder.castView(view, R.id.input_et, "field 'mInputEt'");
		view = finder.findRequiredView(source, R.id.cover_iv, "field 'mCoverIv' and method 'onViewClicked'");
		target.mCoverIv = finder.castView(view, R.id.cover_iv, "field 'mCoverIv'");
		// The cover, publish button and goods row share one onViewClicked, which tells them apart
		// by the clicked view's id. The debouncing listener stops a rapid second tap from firing
		// twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.goods_title_tv, "field 'mGoodsTitleTv'");
		target.mGoodsTitleTv = finder.castView(view, R.id.goods_title_tv, "field 'mGoodsTitleTv'");
		view = finder.findRequiredView(source, R.id.change_goods_tv, "field 'mChangeGoodsTv'");
		target.mChangeGoodsTv = finder.castView(view, R.id.change_goods_tv, "field 'mChangeGoodsTv'");
		view = finder.findRequiredView(source, R.id.publish_btn, "field 'mPublishBtn' and method 'onViewClicked'");
		target.mPublishBtn = finder.castView(view, R.id.publish_btn, "field 'mPublishBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.video_texture_group, "field 'mVideoTextureGroup'");
		target.mVideoTextureGroup = finder.castView(view, R.id.video_texture_group, "field 'mVideoTextureGroup'");
		view = finder.findRequiredView(source, R.id.video_texture_view, "field 'mPLVideoTextureView'");
		target.mPLVideoTextureView = finder.castView(view, R.id.video_texture_view, "field 'mPLVideoTextureView'");
		// The goods row has no field. It is looked up only to attach its click listener, so unbind
		// has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.goods_ll, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the field references are dropped. Listeners already set on the views keep their
		// reference to the target.
		target.mToolbar = null;
		target.mInputEt = null;
		target.mCoverIv = null;
		target.mGoodsTitleTv = null;
		target.mChangeGoodsTv = null;
		target.mPublishBtn = null;
		target.mVideoTextureGroup = null;
		target.mPLVideoTextureView = null;
	}
}
