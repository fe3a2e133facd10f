/*
 * Connects a MessageRemindActivity to its inflated layout. bind looks up each required view by
 * resource id and stores it, cast, in the matching field of the target. The seven switch images
 * and the two time rows also get a click listener, and every listener forwards to
 * target.onViewClicked, which tells the views apart by id. unbind clears the twelve view fields
 * again. It must run only after the activity's layout has been set, or the lookups in bind cannot
 * find their views.
 */
package app.valrelin.view.message;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded to MessageRemindActivity so the binder can write the activity's package-visible
 * view fields and call its onViewClicked directly.
 */
public class MessageRemindActivity$$ViewBinder<T extends MessageRemindActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only labels the error raised when the id is absent from the
        // layout; it has no effect on a successful lookup.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.iv_new_member_massage, "field "
                + "'ivNewMemberMassage' and method 'onViewClicked'");
        target.ivNewMemberMassage = finder.castView(view, R.id.iv_new_member_massage, "field " +
                "'ivNewMemberMassage'");
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a double tap toggles a switch once rather than flipping it back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                // All nine listeners call the same method; the view passed here is how
                // onViewClicked picks which switch or time row was tapped.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_upgrade_massage, "field 'ivUpgradeMassage' and method 'onViewClicked'");
        target.ivUpgradeMassage = finder.castView(view, R.id.iv_upgrade_massage, "field 'ivUpgradeMassage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_birthday_massage, "field " +
                "'ivBirthdayMassage' and method 'onViewClicked'");
        target.ivBirthdayMassage = finder.castView(view, R.id.iv_birthday_massage, "field " +
                "'ivBirthdayMassage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_new_order_massage, "field " +
                "'ivNewOrderMassage' and method 'onViewClicked'");
        target.ivNewOrderMassage = finder.castView(view, R.id.iv_new_order_massage, "field " +
                "'ivNewOrderMassage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.customer_check_order_iv, "field " +
                "'customerCheckOrderIv' and method 'onViewClicked'");
        target.customerCheckOrderIv = finder.castView(view, R.id.customer_check_order_iv, "field " +
                "'customerCheckOrderIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.customer_update_info_iv, "field " +
                "'customerUpdateInfoIv' and method 'onViewClicked'");
        target.customerUpdateInfoIv = finder.castView(view, R.id.customer_update_info_iv, "field " +
                "'customerUpdateInfoIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_massage, "field 'ivMassage' and method 'onViewClicked'");
        target.ivMassage = finder.castView(view, R.id.iv_massage, "field 'ivMassage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // The time container and its two labels are bound only as fields; they get no listener
        // because taps go to the rl_start_time and rl_end_time rows instead.
        view = finder.findRequiredView(source, R.id.ll_message_time, "field 'llMessageTime'");
        target.llMessageTime = finder.castView(view, R.id.ll_message_time, "field 'llMessageTime'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.tv_customer_update_info, "field " +
                "'mTvCustomerUpdateInfo'");
        target.mTvCustomerUpdateInfo = finder.castView(view, R.id.tv_customer_update_info, "field 'mTvCustomerUpdateInfo'");
        // The start-time row is only made clickable: no field receives it, so the activity never
        // holds a reference to this view.
        view = finder.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.ivNewMemberMassage = null;
        target.ivUpgradeMassage = null;
        target.ivBirthdayMassage = null;
        target.ivNewOrderMassage = null;
        target.customerCheckOrderIv = null;
        target.customerUpdateInfoIv = null;
        target.ivMassage = null;
        target.llMessageTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.mTvCustomerUpdateInfo = null;
    }
}
