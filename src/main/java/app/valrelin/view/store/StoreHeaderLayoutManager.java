/*
 * Extends a LinearLayoutManager with a switch that can stop vertical scrolling while keeping the
 * normal layout.
 */
package app.valrelin.view.store;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class StoreHeaderLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to true, so the manager scrolls like a plain LinearLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public StoreHeaderLayoutManager(Context context) {
        super(context);
    }

    public StoreHeaderLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public StoreHeaderLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * Vertical scrolling needs both the flag and the base check, so a horizontal layout stays
     * vertically unscrollable even when the flag is on.
     */
    @Override
    public boolean canScrollVertically() {
        // 判断是否可以垂直移动
        return scrollEnabled && super.canScrollVertically();
    }
}
