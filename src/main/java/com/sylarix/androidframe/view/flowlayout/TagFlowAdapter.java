/*
 * Holds only the tag-click callback type; FlowAdapter implements both interfaces and calls both
 * listeners on a tap.
 */
package com.sylarix.androidframe.view.flowlayout;

import android.view.View;

/**
 * 流式标签适配器的点击回调类型，见 {@link FlowAdapter}。
 */
public interface TagFlowAdapter {

    interface OnTagClickListener {
        void onTagClick(TagFlowAdapter adapter, View view, int position);
    }
}
