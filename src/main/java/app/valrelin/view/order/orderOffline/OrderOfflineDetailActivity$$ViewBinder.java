/*
 * Connects the detail activity's toolbar and nested scroll view fields to the views with matching
 * ids in the source, and sets both fields back to null on unbind.
 */
package app.valrelin.view.order.orderOffline;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class OrderOfflineDetailActivity$$ViewBinder<T extends OrderOfflineDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the source, so binding stops with an
        // error.
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mBaseNsv = finder.castView((View) finder.findRequiredView(source, R.id.base_nsv, "field 'mBaseNsv'"), R.id.base_nsv, "field 'mBaseNsv'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mBaseNsv = null;
    }

}
