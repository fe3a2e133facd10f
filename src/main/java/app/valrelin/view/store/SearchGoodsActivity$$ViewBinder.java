/*
 * Binds the search screen's views by resource id to the activity's package-visible fields and
 * wires two of them to its click handler; unbind clears the same fields. Every lookup is required.
 * The description string passed with each lookup names the field in the failure message when a
 * view is missing or has the wrong type. The delete and scan buttons share one handler,
 * target.onViewClicked, which switches on the view id.
 */
package app.valrelin.view.store;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchGoodsActivity$$ViewBinder<T extends SearchGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
        target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'");
        view = finder.findRequiredView(source, R.id.search_del_btn, "field 'mSearchDelBtn' and method 'onViewClicked'");
        target.mSearchDelBtn = finder.castView(view, R.id.search_del_btn, "field 'mSearchDelBtn'");
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings follow; only the two buttons above get listeners.
        view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
        target.mSearchLayout = finder.castView(view, R.id.search_layout, "field 'mSearchLayout'");
        view = finder.findRequiredView(source, R.id.scan_iv, "field 'mScanIv' and method 'onViewClicked'");
        target.mScanIv = finder.castView(view, R.id.scan_iv, "field 'mScanIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.search_his_view, "field 'mSearchHisView'");
        target.mSearchHisView = finder.castView(view, R.id.search_his_view, "field 'mSearchHisView'");
        view = finder.findRequiredView(source, R.id.search_his_layout, "field 'mSearchHisLayout'");
        target.mSearchHisLayout = finder.castView(view, R.id.search_his_layout, "field 'mSearchHisLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mSearchEt = null;
        target.mSearchDelBtn = null;
        target.mSearchLayout = null;
        target.mScanIv = null;
        target.mToolbar = null;
        target.mTabLayout = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mSearchHisView = null;
        target.mSearchHisLayout = null;
    }
}
