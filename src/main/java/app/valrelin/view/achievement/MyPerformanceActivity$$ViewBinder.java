/*
 * Binds the five toolbar, tab and pager views of MyPerformanceActivity by resource id into its
 * package-visible fields, and clears them again in unbind. The activity reaches unbind through
 * ButterKnife.unbind in onDestroy.
 */
package app.valrelin.view.achievement;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class MyPerformanceActivity$$ViewBinder<T extends MyPerformanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the inflated layout, naming the quoted
        // field. castView casts to the field's declared type, so renaming or retyping a view in
        // the layout fails here at bind time rather than on first use.
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarRightTv = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'"), R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tlPerformance = finder.castView((View) finder.findRequiredView(source, R.id.tl_performance, "field 'tlPerformance'"), R.id.tl_performance, "field 'tlPerformance'");
        target.vpPerformance = finder.castView((View) finder.findRequiredView(source, R.id.vp_performance, "field 'vpPerformance'"), R.id.vp_performance, "field 'vpPerformance'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the activity's references to the destroyed view tree. Any
        // access to these fields after this point throws NullPointerException.
        target.toolbarTitle = null;
        target.toolbarRightTv = null;
        target.toolbar = null;
        target.tlPerformance = null;
        target.vpPerformance = null;
    }
}
