/*
 * List screen variant that puts a subclass-supplied adapter on the list and exposes the ListView
 * and the page index.
 */
package com.sylarix.module.base;

import android.widget.ListView;

import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * List screen whose subclass hands the adapter to the list itself.
 */
public abstract class BasePullListActivity<V extends PullToRefreshListView> extends BaseListActivity<V> {

    protected void setAdapter(ItemListAdapter listAdapter) {
        // initList runs first so that the list exists. The adapter field still holds the
        // RowAdapter, which onDataLoaded and getDataList go on using.
        initList();
        pullToRefreshView.getRefreshableView().setAdapter(listAdapter);
    }

    public ListView getRefreshView() {
        return pullToRefreshView.getRefreshableView();
    }

    public int getCurrentPage() {
        return mPageIndex;
    }

    public void finishAnimation() {
        finish();
    }
}
