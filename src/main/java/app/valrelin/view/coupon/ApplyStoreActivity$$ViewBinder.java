/*
 * Binds and releases the four views ApplyStoreActivity uses. bind looks each one up by id in the
 * source, fails through the finder if it is missing, casts it and stores it in the activity's
 * field. unbind sets the same four fields back to null.
 */
package app.valrelin.view.coupon;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyStoreActivity$$ViewBinder<T extends ApplyStoreActivity> implements ButterKnife.ViewBinder<T> {
    public ApplyStoreActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field description string is passed so that a missing or wrongly typed view is
        // reported by its field name.
        target.toolbarTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rcvApplyStore = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcv_apply_store, "field 'rcvApplyStore'"), R.id.rcv_apply_store, "field 'rcvApplyStore'");
        target.srlApplyStore = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.srl_apply_store, "field 'srlApplyStore'"), R.id.srl_apply_store, "field 'srlApplyStore'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released once the activity is unbound.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rcvApplyStore = null;
        target.srlApplyStore = null;
    }
}
