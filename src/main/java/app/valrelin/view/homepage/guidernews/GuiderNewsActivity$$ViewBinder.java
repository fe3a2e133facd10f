/*
 * Connects GuiderNewsActivity's view fields and click handling to its inflated layout through
 * ButterKnife. bind looks up each view by id in source, casts it to the field's type and stores it
 * on target. Views that take clicks get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, so one handler in the activity switches on the view id. unbind clears the
 * fields that bind set, so it belongs after bind; the click listeners stay attached to the views.
 */
package app.valrelin.view.homepage.guidernews;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GuiderNewsActivity$$ViewBinder<T extends GuiderNewsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup, and each result is cast and stored before
        // the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error carrying the description string if the layout has
        // no view with this id, so every id bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClicked'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        // The listener closes over the final target, so it keeps calling the same activity
        // instance after bind returns. The debouncing base class filters rapid repeat clicks
        // before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.guider_news_refresh_srl, "field 'mSmartRefreshLayout'");
        target.mSmartRefreshLayout = finder.castView(view, R.id.guider_news_refresh_srl, "field 'mSmartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.guider_news_display_rv, "field 'mRvDisplay'");
        target.mRvDisplay = finder.castView(view, R.id.guider_news_display_rv, "field 'mRvDisplay'");
        view = finder.findRequiredView(source, R.id.tv_type_all, "field 'mTvTypeAll' and method 'onViewClicked'");
        target.mTvTypeAll = finder.castView(view, R.id.tv_type_all, "field 'mTvTypeAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_type_knowledge, "field 'mTvTypeKnowledge' and method 'onViewClicked'");
        target.mTvTypeKnowledge = finder.castView(view, R.id.tv_type_knowledge, "field 'mTvTypeKnowledge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_type_activity, "field 'mTvTypeActivity' and method 'onViewClicked'");
        target.mTvTypeActivity = finder.castView(view, R.id.tv_type_activity, "field 'mTvTypeActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_type_info, "field 'mTvTypeInfo' and method 'onViewClicked'");
        target.mTvTypeInfo = finder.castView(view, R.id.tv_type_info, "field 'mTvTypeInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view gets only a click handler and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.guider_news_knowledge_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are set to null; the click listeners added in bind are not removed from
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.toolbarRightIv = null;
        target.mSmartRefreshLayout = null;
        target.mRvDisplay = null;
        target.mTvTypeAll = null;
        target.mTvTypeKnowledge = null;
        target.mTvTypeActivity = null;
        target.mTvTypeInfo = null;
    }
}
