/*
 * Adapts a flat list of TreeNode, supplied by the subclass, to RecyclerView. The position-based
 * callbacks look up the node with getItem and forward it to node-based overloads that subclasses
 * implement. getItems() is called again on every lookup, so it should return the current expanded
 * list.
 */
package com.sylarix.androidframe.customView;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 按展开后的节点列表显示树的 RecyclerView 适配器；列表由 {@link #getItems()} 提供。
 */
public abstract class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract List<TreeNode> getItems();

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, TreeNode item);

    public int getItemViewType(TreeNode item) {
        return 0;
    }

    public TreeNode getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItem(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        List<TreeNode> items = getItems();
        // A null list counts as empty, so RecyclerView shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }
}
