/*
 * Looks up the activity's toolbar, send text view, refresh layout and list by id in bind, and
 * stores each in the matching field. It also routes taps on the send text view to onViewClicked.
 * Butterknife's findRequiredView rejects a missing id, and castView checks that the view has the
 * expected type. unbind nulls the same four fields.
 */
package app.valrelin.view.send;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleChooseActivity$$ViewBinder<T extends ArticleChooseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        View view;
        // The send text view is both a field and a click source, so it is looked up once into a
        // local and then used for both steps.
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
        target.mToolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        // DebouncingOnClickListener ignores a click that follows another too closely. The activity
        // adds its own FastClickFilter check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listener set in bind stays on the view.
        target.mToolbar = null;
        target.mToolbarRightTv = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
