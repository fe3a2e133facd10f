/*
 * Binds four views of the submit-success screen onto the activity's fields and sends clicks on
 * three of them to its onViewClicked method; unbind clears the same fields so the activity no
 * longer holds the views.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DynamicSubmitSuccessActivity$$ViewBinder<T extends DynamicSubmitSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source; the description string
        // only names the field and method in that error message.
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
        target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        // The debouncing listener drops a click that arrives too soon after the previous one, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the other three views, the toolbar is bound without a click listener.
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.poster_ll, "field 'mPosterLl' and method 'onViewClicked'");
        target.mPosterLl = finder.castView(view, R.id.poster_ll, "field 'mPosterLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wechat_ll, "field 'mWechatLl' and method 'onViewClicked'");
        target.mWechatLl = finder.castView(view, R.id.wechat_ll, "field 'mWechatLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field set in bind; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mToolbarRightTv = null;
        target.mToolbar = null;
        target.mPosterLl = null;
        target.mWechatLl = null;
    }
}
