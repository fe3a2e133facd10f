/*
 * Attaches GuiderNewsSearchActivity's views and click handling to its layout through ButterKnife.
 * bind finds each view by id, casts it and stores it on target, and sends clicks on the delete
 * button and on the toolbar's right text to target.onViewClicked through debouncing listeners.
 * unbind later clears the same fields but leaves the listeners in place.
 */
package app.valrelin.view.homepage.guidernews;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GuiderNewsSearchActivity$$ViewBinder<T extends GuiderNewsSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its description text if the layout has no view with that id.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.guider_news_refresh_srl, "field 'mSmartRefreshLayout'");
        target.mSmartRefreshLayout = finder.castView(view, R.id.guider_news_refresh_srl, "field 'mSmartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.guider_news_display_rv, "field 'mRvDisplay'");
        target.mRvDisplay = finder.castView(view, R.id.guider_news_display_rv, "field 'mRvDisplay'");
        // The search input gets a field but no click listener, because the activity sets up its
        // text watching itself.
        view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
        target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'");
        view = finder.findRequiredView(source, R.id.search_del_btn, "field 'mSearchDelBtn' and method 'onViewClicked'");
        target.mSearchDelBtn = finder.castView(view, R.id.search_del_btn, "field 'mSearchDelBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a click handler is bound for the toolbar's right text; no field holds this view.
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets the bound fields back to null; the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mSmartRefreshLayout = null;
        target.mRvDisplay = null;
        target.mSearchEt = null;
        target.mSearchDelBtn = null;
    }
}
