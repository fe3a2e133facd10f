/*
 * Supplies tag views to the flow layout. attachTo stores the layout and its context and registers
 * the adapter, after which the layout calls getCount and createView for every position. createView
 * inflates layoutRes and hands a new holder plus the item to convert. The layout reports selection
 * changes through dispatchSelected, which picks onSelected or onUnselected. It reports taps
 * through dispatchClick, which calls whichever of the two listener kinds is set, item listener
 * first. notifyDataChanged rebuilds all views, which also clears the selection, and does nothing
 * before attachTo.
 */
package com.sylarix.androidframe.view.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link U1cityFlowLayout} 的适配器：每个标签由布局 layoutRes 生成，在 {@link #convert} 中绑定数据；
 * 数据改变后调用 {@link #notifyDataChanged()}。
 */
public abstract class FlowAdapter<T, VH extends FlowViewHolder> implements FlowTagAdapter, TagFlowAdapter {

    protected Context context;
    private final int layoutRes;
    private List<T> tags = new ArrayList<>();
    private U1cityFlowLayout flowLayout;
    private FlowTagAdapter.OnItemClickListener itemClickListener;
    private TagFlowAdapter.OnTagClickListener tagClickListener;

    public FlowAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    protected abstract void convert(VH helper, T item);

    protected abstract void onSelected(View view, int position);

    protected abstract void onUnselected(View view, int position);

    /**
     * 绑定到流式布局并显示当前数据。
     */
    public void attachTo(U1cityFlowLayout layout) {
        this.flowLayout = layout;
        // Set before setAdapter, because setAdapter inflates every tag right away with this
        // context.
        this.context = layout.getContext();
        layout.setAdapter(this);
    }

    public void bindFlowLayout(U1cityFlowLayout layout) {
        attachTo(layout);
    }

    public List<T> getTags() {
        return tags;
    }

    public void setTags(List<T> tags) {
        // Null becomes an empty list; otherwise the caller's list is kept as the same object, so
        // its later edits show after notifyDataChanged.
        this.tags = tags == null ? new ArrayList<T>() : tags;
    }

    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    public T getItem(int position) {
        return tags.get(position);
    }

    public void notifyDataChanged() {
        if (flowLayout != null) {
            flowLayout.refresh();
        }
    }

    public void setItemClickListener(FlowTagAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnTagClickListener(TagFlowAdapter.OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    protected VH createViewHolder(View itemView) {
        // The default is a plain FlowViewHolder cast unchecked to VH; a subclass using its own
        // holder type must override this, or the cast fails where VH is used.
        return (VH) new FlowViewHolder(itemView);
    }

    View createView(ViewGroup parent, int position) {
        if (context == null) {
            context = parent.getContext();
        }
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        convert(createViewHolder(itemView), getItem(position));
        return itemView;
    }

    void dispatchSelected(View view, int position, boolean selected) {
        if (selected) {
            onSelected(view, position);
        } else {
            onUnselected(view, position);
        }
    }

    void dispatchClick(View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, view, position);
        }
        if (tagClickListener != null) {
            tagClickListener.onTagClick(this, view, position);
        }
    }
}
