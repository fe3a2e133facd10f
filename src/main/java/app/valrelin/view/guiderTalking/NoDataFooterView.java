/*
 * Pull-to-refresh footer that shows only a "no data" layout with its note text cleared. Every
 * pull, release and label callback is a no-op. getContentSize reports the inner layout's current
 * height.
 */
package app.valrelin.view.guiderTalking;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarix.module.pulltorefresh.LoadingLayout;

import app.valrelin.R;

/**
 * 自定义没有更多数据footview
 */
public class NoDataFooterView extends LoadingLayout {

	private LinearLayout contentLayout;
	private AnimationDrawable loadingAnimation;

	public NoDataFooterView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.footer_adapterview_none_data, this);
		contentLayout = this.findViewById(R.id.fl_inner);
		TextView tvNote = this.findViewById(R.id.none_data_tv);
		tvNote.setText("");
		ViewGroup.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40);
		FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
		// Changes the inner layout's existing FrameLayout params in place so that the content sits
		// at the top.
		flp.gravity = Gravity.TOP;
		// Stops and drops any loading animation, so the footer starts out idle.
		reset();
	}

	@Override
	public int getContentSize() {
		// This is 0 until the view has been laid out.
		return this.contentLayout.getHeight();
	}

	@Override
	public void pullToRefresh() {

	}

	@Override
	public void onPull(float scaleOfLayout) {
	}

	@Override
	public void refreshing() {
		if (loadingAnimation != null) {
		}
	}

	@Override
	public void releaseToRefresh() {

	}

	@Override
	public void reset() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			loadingAnimation = null;
		}
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
	}

	@Override
	public void setNote(String note) {

	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {

	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {

	}
}
