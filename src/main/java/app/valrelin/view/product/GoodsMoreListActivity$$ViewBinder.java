/*
 * Fills the list activity's toolbar, refresh layout and recycler view fields from their layout
 * ids. findRequiredView fails when an id is absent, and the quoted field name identifies the field
 * in that failure. unbind clears the same three fields.
 */
package app.valrelin.view.product;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsMoreListActivity$$ViewBinder<T extends GoodsMoreListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is looked up in source and cast to the field's declared type before
        // assignment.
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"),R.id.toolbar, "field 'mToolbar'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"),R.id.refreshLayout, "field 'mRefreshLayout'");
        target.recyclerView =  finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'"),R.id.recycle_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views.
        target.mToolbar = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;
    }
}
