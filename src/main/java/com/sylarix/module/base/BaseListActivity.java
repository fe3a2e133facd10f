/*
 * Paged list screen. initView finds the first pull-to-refresh list in the window, gives it a
 * RowAdapter whose rows come from getItemView, and installs the pull listener; initData then
 * starts a refresh. Each request reaches the subclass's loadData, which is expected to fetch page
 * mPageIndex of getPageSize rows and pass the result to onDataLoaded. onDataLoaded fills the
 * adapter, advances mPageIndex, turns loading more on or off against the total, and clears the
 * refreshing state so the next pull or scroll can trigger again. The m-prefixed fields and the
 * unprefixed ones name the same objects.
 */
package com.sylarix.module.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list screen around the pull-to-refresh list of its layout. Pulling down asks
 * loadData(true) for page 1, reaching the end asks loadData(false) for the next page; the
 * response goes to onDataLoaded with the same flag, which replaces or appends the rows.
 */
public abstract class BaseListActivity<V extends PullToRefreshListView> extends ModuleBaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * adapter and mAdapter are set to the same RowAdapter in initList, so either name reaches it.
     */
    protected RowAdapter adapter;
    protected RowAdapter mAdapter;
    /**
     * All three list fields refer to the one view found by initList and stay null when none is
     * found.
     */
    protected V pullToRefreshView;
    protected V mPullToRefreshView;
    protected V listView;
    /** The next page to request, from 1. */
    protected int mPageIndex = 1;
    /**
     * Fixed at 20 and only read through getPageSize, for the subclass's request.
     */
    private int pageSize = 20;

    /** Rows come from getItemView. */
    public class RowAdapter extends ItemListAdapter<Object> {
        RowAdapter() {
            super(BaseListActivity.this);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // The adapter only holds the rows; the activity builds each row view.
            return getItemView(position, view, parent);
        }

        /**
         * The cast is unchecked per element, so a wrong T fails with ClassCastException only when
         * an element is used.
         */
        @SuppressWarnings("unchecked")
        public <T> List<T> getDataList() {
            return (List<T>) getItems();
        }

        public <T> List<T> getData() {
            return getDataList();
        }
    }

    protected abstract void loadData(boolean isRefresh);

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public void initView() {
        initList();
    }

    @Override
    public void initData() {
        // Skipped when no list was found or a load is already running, so only one page-1 request
        // is made; startRefresh leads through the listener to loadData(true).
        if (pullToRefreshView != null && !pullToRefreshView.isRefreshing()) {
            startRefresh();
        }
    }

    @SuppressWarnings("unchecked")
    protected void initList() {
        // Returns early on a second call, which lets setAdapter in subclasses call it again
        // without repeating the setup.
        if (pullToRefreshView != null) {
            return;
        }
        // The search starts at the decor view, so the title and content layouts are both covered;
        // the first match in depth-first order is used.
        pullToRefreshView = (V) findListView((ViewGroup) getWindow().getDecorView());
        if (pullToRefreshView == null) {
            return;
        }
        mPullToRefreshView = pullToRefreshView;
        listView = pullToRefreshView;
        adapter = new RowAdapter();
        mAdapter = adapter;
        pullToRefreshView.getRefreshableView().setAdapter(adapter);
        pullToRefreshView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshListView refreshView) {
                // Page 1 is requested again; the old rows remain until onDataLoaded replaces them.
                mPageIndex = 1;
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshListView refreshView) {
                // The page index is not changed here; onDataLoaded already advanced it after the
                // previous page.
                loadData(false);
            }
        });
    }

    protected void initListView() {
        initList();
    }

    /**
     * Depth-first search over the children; returns null when the tree holds no such list.
     */
    private PullToRefreshListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PullToRefreshListView) {
                return (PullToRefreshListView) child;
            }
            if (child instanceof ViewGroup) {
                PullToRefreshListView found = findListView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Takes one page: a refresh replaces the rows, otherwise they are appended; loading more
     * stops once the rows reach total.
     */
    @SuppressWarnings("unchecked")
    protected void onDataLoaded(List<?> list, int total, boolean isRefresh) {
        // A null list counts as an empty page; the rows go to the adapter as a new ArrayList.
        List<Object> rows = list == null ? new ArrayList<Object>() : new ArrayList<Object>(list);
        if (isRefresh) {
            adapter.replaceItems(rows);
        } else {
            adapter.addItems(rows);
        }
        // Advances on every load, a refresh included: a refresh of page 1 leaves it at 2, so the
        // next pull-up asks for page 2. An empty page advances it too.
        mPageIndex++;
        // Counts only adapter rows, not the list header. With total 45 and 20 rows per page, the
        // counts 20 and 40 keep it enabled and 45 disables it; a refresh brings the count back to
        // 20 and enables it again.
        pullToRefreshView.setPullUpEnabled(adapter.getCount() < total);
        // Clears the list's refreshing flag; without this the scroll listener would never ask for
        // another page.
        pullToRefreshView.onRefreshComplete();
    }

    protected void showData(List<?> list, int total, boolean isRefresh) {
        onDataLoaded(list, total, isRefresh);
    }

    /** true reloads from page 1, false loads the next page. */
    protected void reloadData(boolean isRefresh) {
        if (isRefresh) {
            // With false the index is kept, since onDataLoaded already moved it to the next page.
            mPageIndex = 1;
        }
        loadData(isRefresh);
    }

    public void startRefresh() {
        // Needs a list found by initList. The listener runs synchronously, so loadData(true) is
        // called before this returns.
        pullToRefreshView.setRefreshing();
    }

    public void stopRefreshing() {
        pullToRefreshView.onRefreshComplete();
    }

    protected void setListBackground(int colorResId) {
        ListView list = pullToRefreshView.getRefreshableView();
        list.setBackgroundColor(getResources().getColor(colorResId));
    }

    public <T> List<T> getDataList() {
        return adapter.getDataList();
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Both return the page that the next loadData call should request.
     */
    public int getPageNumber() {
        return mPageIndex;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
