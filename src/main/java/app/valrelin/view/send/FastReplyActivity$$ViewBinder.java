/*
 * Connects FastReplyActivity's layout to its fields. bind looks up six views by id in the source
 * and casts each one into the matching target field. The toolbar action text, the clean row and
 * the add row also get click listeners, and all three call target.onViewClicked, which tells them
 * apart by view id. unbind clears the same six fields so the activity no longer holds the views.
 */
package app.valrelin.view.send;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FastReplyActivity$$ViewBinder<T extends FastReplyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
        target.mToolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.fast_reply_clean_ll, "field 'mFastReplyCleanLl' and method 'onViewClicked'");
        target.mFastReplyCleanLl = (LinearLayout) finder.castView(view, R.id.fast_reply_clean_ll, "field 'mFastReplyCleanLl'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fast_reply_add_ll, "field 'mFastReplyAddLl' and method 'onViewClicked'");
        target.mFastReplyAddLl = (LinearLayout) finder.castView(view, R.id.fast_reply_add_ll, "field 'mFastReplyAddLl'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the six fields that bind set; the click listeners stay attached to the
        // views themselves.
        target.mToolbar = null;
        target.mToolbarRightTv = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mFastReplyCleanLl = null;
        target.mFastReplyAddLl = null;
    }

}
