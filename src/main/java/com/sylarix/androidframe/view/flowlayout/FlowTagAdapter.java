/*
 * Holds only the item-click callback type, which receives the adapter, the tapped view and its
 * position.
 */
package com.sylarix.androidframe.view.flowlayout;

import android.view.View;

/**
 * 流式标签适配器的点击回调类型，见 {@link FlowAdapter}。
 */
public interface FlowTagAdapter {

    interface OnItemClickListener {
        void onItemClick(FlowTagAdapter adapter, View view, int position);
    }
}
