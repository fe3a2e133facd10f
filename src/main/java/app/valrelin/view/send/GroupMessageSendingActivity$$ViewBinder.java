/*
 * Connects the group-send screen's layout to the activity. bind stores the toolbar and the
 * customer-count label in fields. It then attaches a click listener to six send buttons: goods,
 * coupon, reply, knowledge, text and photo. Every listener forwards the clicked view to
 * onViewClicked, which branches on the view's id. unbind sets the two view fields back to null.
 */
package app.valrelin.view.send;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GroupMessageSendingActivity$$ViewBinder<T extends GroupMessageSendingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails at bind time if the layout lacks the id, and the description
        // string names the field in that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tv_cust_num, "field 'mTvCustNum'");
        target.mTvCustNum = finder.castView(view, R.id.tv_cust_num, "field 'mTvCustNum'");
        // The "method" description names the handler whose binding needed this view. A missing
        // button therefore fails at bind time, not at click time.
        view = finder.findRequiredView(source, R.id.tv_send_goods, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so one tap cannot open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_coupon, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_reply, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_knowledge, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_text, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_photo, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTvCustNum = null;
    }
}
