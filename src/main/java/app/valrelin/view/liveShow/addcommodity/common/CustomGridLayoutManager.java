/*
 * Grid layout manager whose vertical scrolling can be switched off when it is built; everything
 * else is inherited from GridLayoutManager.
 */
package app.valrelin.view.liveShow.addcommodity.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class CustomGridLayoutManager extends GridLayoutManager {
	/**
	 * Stays true unless the three-argument constructor passes false; no other code changes it.
	 */
	private boolean scrollEnabled = true;

	public CustomGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public CustomGridLayoutManager(Context context, int spanCount, boolean isHasScroll) {
		super(context, spanCount);
		scrollEnabled = isHasScroll;
	}

	public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	/**
	 * Both conditions must hold, so a horizontal grid still reports false, and only vertical
	 * scrolling is affected by the flag.
	 */
	@Override public boolean canScrollVertically() {
		return scrollEnabled && super.canScrollVertically();
	}
}
