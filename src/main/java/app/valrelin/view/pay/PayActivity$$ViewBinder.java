/*
 * Connects the pay screen to its layout. bind finds each required view by id in the source, casts
 * it to the field's type and stores it on the target, then makes the pay button call the
 * activity's onViewClicked. unbind nulls the five view fields.
 */
package app.valrelin.view.pay;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayActivity$$ViewBinder<T extends app.valrelin.view.pay.PayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, so a renamed id breaks binding as soon as the screen is built.
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mGoodsNumTv = finder.castView((View) finder.findRequiredView(source, R.id.goods_num_tv, "field 'mGoodsNumTv'"), R.id.goods_num_tv, "field 'mGoodsNumTv'");
        target.mOrderMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.order_money_tv, "field 'mOrderMoneyTv'"), R.id.order_money_tv, "field 'mOrderMoneyTv'");
        target.mPaymentTv = finder.castView((View) finder.findRequiredView(source, R.id.payment_tv, "field 'mPaymentTv'"), R.id.payment_tv, "field 'mPaymentTv'");
        target.mPayMethodRv = finder.castView((View) finder.findRequiredView(source, R.id.pay_method_rv, "field 'mPayMethodRv'"), R.id.pay_method_rv, "field 'mPayMethodRv'");
        View view;
        view = finder.findRequiredView(source, R.id.pay_btn, "method 'onViewClicked'");
        // The pay button gets no field; DebouncingOnClickListener ignores taps that follow too
        // closely on an earlier one before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the pay button keeps its click listener.
        target.mToolbar = null;
        target.mGoodsNumTv = null;
        target.mOrderMoneyTv = null;
        target.mPaymentTv = null;
        target.mPayMethodRv = null;
    }
}
