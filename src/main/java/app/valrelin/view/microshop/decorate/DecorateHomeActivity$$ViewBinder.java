/*
 * Wires the decorate home screen's views to its activity. bind looks up the toolbar, menu row and
 * module list by id and assigns them to the target's fields, and gives the decorate and share rows
 * debounced click listeners that forward to onViewClicked. unbind clears only the three view
 * fields; the click listeners stay on the views.
 */
package app.valrelin.view.microshop.decorate;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DecorateHomeActivity$$ViewBinder<T extends DecorateHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: findRequiredView fails with the quoted description when the
        // id is missing from the layout, and castView converts the view to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.ll_menu, "field 'menuLlyt'");
        target.menuLlyt = finder.castView(view, R.id.ll_menu, "field 'menuLlyt'");
        view = finder.findRequiredView(source, R.id.rw_decorate, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rw_decorate, "field 'mRecyclerView'");
        // Both rows share one handler method, and onViewClicked tells them apart by the clicked
        // view's id.
        view = finder.findRequiredView(source, R.id.ll_decorate, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.menuLlyt = null;
        target.mRecyclerView = null;
    }
}
