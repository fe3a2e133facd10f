/*
 * Generated ButterKnife binder. It finds the toolbar, the right-hand toolbar text and the recycler
 * view in the source and stores them in the target's fields. Clicks on the toolbar text and on the
 * add button go to target.onClick. findRequiredView fails at bind time if any of these ids is
 * missing from the layout.
 */
package app.valrelin.view.microshop.groupbuy;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GroupBuyEditActivity$$ViewBinder<T extends GroupBuyEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onClick'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The click listeners set in bind stay on their views.
        target.toolbar = null;
        target.toolbarRightTv = null;
        target.recyclerView = null;
    }
}
