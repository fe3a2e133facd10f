/*
 * Abstract header or footer view for pull-to-refresh lists. Subclasses draw the pull, release,
 * refreshing and reset states, set the label for each, and report their content size.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Header or footer of a pull-to-refresh view; the list drives it through the pull states.
 */
public abstract class LoadingLayout extends FrameLayout {

    /**
     * Only this constructor exists, so instances are built in code; inflating from XML needs a
     * constructor that takes an AttributeSet.
     */
    public LoadingLayout(Context context) {
        super(context);
    }

    public abstract int getContentSize();

    public abstract void pullToRefresh();

    public abstract void onPull(float scaleOfLayout);

    public abstract void refreshing();

    public abstract void releaseToRefresh();

    public abstract void reset();

    public abstract void setPullLabel(CharSequence pullLabel);

    public abstract void setNote(String note);

    public abstract void setRefreshingLabel(CharSequence refreshingLabel);

    public abstract void setReleaseLabel(CharSequence releaseLabel);
}
