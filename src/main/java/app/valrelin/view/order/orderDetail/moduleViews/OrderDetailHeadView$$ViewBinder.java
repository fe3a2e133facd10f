/*
 * Connects each child view of an order-detail header to the matching field of an
 * OrderDetailHeadView and routes its taps to that view's handlers. `bind` looks up every view by
 * resource id inside `source`, casts it and stores it on the target. It attaches debounced click
 * listeners to the logistics block, customer name and return-detail link, all of which call the
 * one shared `onViewClicked`. The order number gets a long-press listener. `unbind` clears the
 * same fields afterward.
 */
package app.valrelin.view.order.orderDetail.moduleViews;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderDetailHeadView$$ViewBinder<T extends OrderDetailHeadView> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per `ButterKnife.bind(target)`, after the layout is inflated, because each lookup
     * is required. `findRequiredView` fails with the quoted description when an id is absent
     * rather than returning null. The reused local `view` always holds the latest lookup, so a
     * listener is attached right after its own view's cast.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.notice_tv, "field 'mNoticeTv'");
        target.mNoticeTv = finder.castView(view, R.id.notice_tv, "field 'mNoticeTv'");
        view = finder.findRequiredView(source, R.id.logistics_type_tv, "field 'mLogisticsTypeTv'");
        target.mLogisticsTypeTv = finder.castView(view, R.id.logistics_type_tv, "field 'mLogisticsTypeTv'");
        view = finder.findRequiredView(source, R.id.logistics_number_tv, "field 'mLogisticsNumberTv'");
        target.mLogisticsNumberTv = finder.castView(view, R.id.logistics_number_tv, "field 'mLogisticsNumberTv'");
        view = finder.findRequiredView(source, R.id.multi_logistics_tv, "field 'mMultiLogisticsTv'");
        target.mMultiLogisticsTv = finder.castView(view, R.id.multi_logistics_tv, "field 'mMultiLogisticsTv'");
        // The description names both the field and the handler so that a missing id reports which
        // binding broke. The cast below uses the shorter field-only text.
        view = finder.findRequiredView(source, R.id.logistics_cl, "field 'mLogisticsCl' and method 'onViewClicked'");
        target.mLogisticsCl = finder.castView(view, R.id.logistics_cl, "field 'mLogisticsCl'");
        // `DebouncingOnClickListener` ignores a repeat click that arrives before it re-enables, so
        // a fast double tap opens only one logistics screen. The other two click bindings use the
        // same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.order_status_tv, "field 'mOrderStatusTv'");
        target.mOrderStatusTv = finder.castView(view, R.id.order_status_tv, "field 'mOrderStatusTv'");
        view = finder.findRequiredView(source, R.id.order_time_tv, "field 'mOrderTimeTv'");
        target.mOrderTimeTv = finder.castView(view, R.id.order_time_tv, "field 'mOrderTimeTv'");
        view = finder.findRequiredView(source, R.id.order_number_tv, "field 'mOrderNumberTv' and method 'onLongClicked'");
        target.mOrderNumberTv = finder.castView(view, R.id.order_number_tv, "field 'mOrderNumberTv'");
        // The handler's boolean is returned unchanged. The target always returns true, so the long
        // press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                return target.onLongClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'mCustomerNameTv' and method 'onViewClicked'");
        target.mCustomerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'mCustomerNameTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.go_return_detail_tv, "field 'mGoReturnDetailTv' and method 'onViewClicked'");
        target.mGoReturnDetailTv = finder.castView(view, R.id.go_return_detail_tv, "field 'mGoReturnDetailTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'mReceiverNameTv'");
        target.mReceiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'mReceiverNameTv'");
        view = finder.findRequiredView(source, R.id.receiver_phone_tv, "field 'mReceiverPhoneTv'");
        target.mReceiverPhoneTv = finder.castView(view, R.id.receiver_phone_tv, "field 'mReceiverPhoneTv'");
        view = finder.findRequiredView(source, R.id.receiver_address_tv, "field 'mReceiverAddressTv'");
        target.mReceiverAddressTv = finder.castView(view, R.id.receiver_address_tv, "field 'mReceiverAddressTv'");
        view = finder.findRequiredView(source, R.id.receiver_rl, "field 'mReceiverRl'");
        target.mReceiverRl = finder.castView(view, R.id.receiver_rl, "field 'mReceiverRl'");
    }

    /**
     * Nulls exactly the fourteen fields set in `bind`. The click and long-press listeners stay
     * attached to the views and still refer to the target.
     */
    @Override
    public void unbind(T target) {
        target.mNoticeTv = null;
        target.mLogisticsTypeTv = null;
        target.mLogisticsNumberTv = null;
        target.mMultiLogisticsTv = null;
        target.mLogisticsCl = null;
        target.mOrderStatusTv = null;
        target.mOrderTimeTv = null;
        target.mOrderNumberTv = null;
        target.mCustomerNameTv = null;
        target.mGoReturnDetailTv = null;
        target.mReceiverNameTv = null;
        target.mReceiverPhoneTv = null;
        target.mReceiverAddressTv = null;
        target.mReceiverRl = null;
    }
}
