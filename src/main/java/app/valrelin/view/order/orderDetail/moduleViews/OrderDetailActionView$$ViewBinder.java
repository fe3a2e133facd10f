/*
 * Wires the action bar's amount-due text field and pay button to the inflated view, and clears
 * that field again on unbind.
 */
package app.valrelin.view.order.orderDetail.moduleViews;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderDetailActionView$$ViewBinder<T extends OrderDetailActionView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The lookup is required, so a layout without this id fails here during bind instead of
        // leaving the field null.
        target.mWaitPayTv = finder.castView((View) finder.findRequiredView(source, R.id.wait_pay_tv, "field 'mWaitPayTv'"), R.id.wait_pay_tv, "field 'mWaitPayTv'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.go_pay_btn, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, so a double tap does not call
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared; the click listener stays attached to the button view.
        target.mWaitPayTv = null;
    }
}
