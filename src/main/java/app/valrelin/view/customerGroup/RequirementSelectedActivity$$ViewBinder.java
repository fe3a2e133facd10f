/*
 * Binds four views of the activity's layout into the activity's fields and wires two of them to
 * click handling. In bind, each view is looked up with findRequiredView and cast to the field's
 * type, and both the toolbar's right-hand text and the add button forward clicks to the activity's
 * single onViewClicked handler. In unbind, the fields are set back to null.
 */
package app.valrelin.view.customerGroup;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RequirementSelectedActivity$$ViewBinder<T extends RequirementSelectedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        View view;
        // This one lookup serves both the typed field and the click listener, so the view is found
        // only once for the two purposes.
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
        target.mToolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap calls onViewClicked once. The handler tells the two sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.add_btn, "field 'mAddBtn' and method 'onViewClicked'");
        target.mAddBtn = (Button) finder.castView(view, R.id.add_btn, "field 'mAddBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are cleared here; the click listeners set in bind stay attached to
        // the views.
        target.mToolbar = null;
        target.mToolbarRightTv = null;
        target.mRecyclerView = null;
        target.mAddBtn = null;
    }
}
