/*
 * Binds four views of the download-invite tab into NewDownAppFragment and routes a click on each
 * of them to the fragment's onViewClicked. bind and unbind work as a pair: bind fills the fields
 * and attaches click listeners, and unbind clears the fields again.
 */
package app.valrelin.view.customerDevelop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewDownAppFragment$$ViewBinder<T extends NewDownAppFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted description goes into the error ButterKnife raises if the id is missing from
		// the inflated layout, so every one of these views must exist.
		view = finder.findRequiredView(source, R.id.iv_2d_code, "field 'mIv2dCode' and method 'onViewClicked'");
		target.mIv2dCode = finder.castView(view, R.id.iv_2d_code, "field 'mIv2dCode'");
		// DebouncingOnClickListener drops clicks that arrive right after another click, so a rapid
		// double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.download_app_layout, "field 'mDownloadAppLayout' and method 'onViewClicked'");
		target.mDownloadAppLayout = finder.castView(view, R.id.download_app_layout, "field 'mDownloadAppLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.send_msg_layout, "field 'mSendMsgLayout' and method 'onViewClicked'");
		target.mSendMsgLayout = finder.castView(view, R.id.send_msg_layout, "field 'mSendMsgLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.share_layout, "field 'mShareLayout' and method 'onViewClicked'");
		target.mShareLayout = finder.castView(view, R.id.share_layout, "field 'mShareLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared. The click listeners set in bind stay on the
		// views.
		target.mIv2dCode = null;
		target.mDownloadAppLayout = null;
		target.mSendMsgLayout = null;
		target.mShareLayout = null;
	}

}
