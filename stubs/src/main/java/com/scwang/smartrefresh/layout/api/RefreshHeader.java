// Stand-in for SmartRefreshLayout 1.x (not served here): RefreshHeader, the view shown above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** The header moved: percent is offset / height (1 = the refresh trigger distance). */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Refreshing has started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing has finished; returns how long (ms) the header stays before it retracts. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
