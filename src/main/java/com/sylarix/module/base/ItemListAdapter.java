/*
 * Backs a list view with a List of items, and each mutating method changes that list and then
 * calls notifyDataSetChanged so attached views redraw. Rows come from an optional ViewCreator;
 * without one, getView returns null unless it is overridden, and subclasses can reach the
 * protected items and inflater. Each row's id is its position.
 */
package com.sylarix.module.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylarix.module.net.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表快速适配器
 */
public class ItemListAdapter<T> extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, but the constructor and replaceItems can set it to null. getCount and getItems
     * handle null, while the add, insert, remove and clear methods call the list directly.
     */
    protected List<T> items = new ArrayList<T>();
    private ViewCreator viewCreator;
    protected LayoutInflater inflater;

    public ItemListAdapter() {
    }

    public ItemListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear after the next
     * notifyDataSetChanged.
     */
    public ItemListAdapter(Context context, List<T> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    /**
     * 设置视图创建器
     *
     * @param viewCreator 不赞成使用
     */
    @Deprecated
    public void setViewCreator(ViewCreator viewCreator) {
        this.viewCreator = viewCreator;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing; with 3 items, position 3
        // gives null.
        return items.size() > position ? items.get(position) : null;
    }

    /**
     * 替换items,不赞成使用
     *
     * @param items 列表
     */
    @Deprecated
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list reference without copying it.
     */
    public void replaceItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 返回Items
     *
     * @return List
     */
    @Deprecated
    public List<T> getItemsOrEmpty() {
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items;
    }

    /**
     * 返回Items
     *
     * @return List
     */
    public List<T> getItems() {
        // Replaces a null list with an empty one, so callers can always use the result. Edits made
        // through it do not notify the view.
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items;
    }

    /**
     * 增加items
     *
     * @param items 不赞成使用
     */
    @Deprecated
    public void appendItems(List<T> items) {
        LogUtils.debug(BaseConfig.TAG, "add:" + (items == null ? 0 : items.size()));
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 增加items
     */
    public void addItems(List<T> items) {
        // The log counts a null argument as 0 before the items are appended at the end.
        LogUtils.debug(BaseConfig.TAG, "add:" + (items == null ? 0 : items.size()));
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void insertItem(int i, T item) {
        // i must be between 0 and size inclusive; i equal to size appends.
        this.items.add(i, item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes only the first element equal to item. If none matches, the list is unchanged but
        // the view is still notified.
        this.items.remove(item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Every row is delegated to the creator, including the recycled view that may be reused.
        if (viewCreator != null) {
            return viewCreator.createView(position, view, viewGroup);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an item's id changes when items are inserted or removed before
        // it.
        return position;
    }

    public static interface ViewCreator {
        View createView(int position, View view, ViewGroup viewGroup);
    }
}
