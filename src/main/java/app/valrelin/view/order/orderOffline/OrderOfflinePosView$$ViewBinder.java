/*
 * Wires the views of the order layout into the matching fields of an OrderOfflinePosView and later
 * clears them. bind looks each view up by its resource id in the given source, casts it to the
 * field's type and stores it, so a missing id or a wrong view type stops binding with a message
 * naming the field. Three views (the logistics block, the customer line and the check line) also
 * get a debouncing click listener that forwards to the target's onViewClicked, which tells them
 * apart by view id. unbind nulls every field that bind filled.
 */
package app.valrelin.view.order.orderOffline;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderOfflinePosView$$ViewBinder<T extends OrderOfflinePosView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails if the id is absent from the source, so every id here must exist
     * in the inflated layout; the quoted strings only label the field in that failure message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLogisticsTypeTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.logistics_type_tv, "field 'mLogisticsTypeTv'"), R.id.logistics_type_tv, "field 'mLogisticsTypeTv'");
        target.mLogisticsNumberTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.logistics_number_tv, "field 'mLogisticsNumberTv'"), R.id.logistics_number_tv, "field 'mLogisticsNumberTv'");
        // The view is kept in a local so the same instance can both be cast into the field and
        // receive the click listener.
        View view = finder.findRequiredView(source, R.id.logistics_cl, "field 'mLogisticsCl' and method 'onViewClicked'");
        target.mLogisticsCl = (ConstraintLayout) finder.castView(view, R.id.logistics_cl, "field 'mLogisticsCl'");
        // The debouncing base class drops clicks that arrive before its posted re-enable has run
        // on the main thread, so a fast double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through so the shared handler can switch on its id.
                target.onViewClicked(v);
            }
        });
        target.mOrderStatusTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_status_tv, "field 'mOrderStatusTv'"), R.id.order_status_tv, "field 'mOrderStatusTv'");
        target.mOrderTimeTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_time_tv, "field 'mOrderTimeTv'"), R.id.order_time_tv, "field 'mOrderTimeTv'");
        target.mOrderNumberTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_number_tv, "field 'mOrderNumberTv'"), R.id.order_number_tv, "field 'mOrderNumberTv'");
        // The customer line shares one handler with the logistics block and the check line; only
        // its id tells it apart there.
        View view1 = finder.findRequiredView(source, R.id.order_customer_tv, "field 'mOrderCustomerTv' and method 'onViewClicked'");
        target.mOrderCustomerTv = (TextView) finder.castView(view1, R.id.order_customer_tv, "field 'mOrderCustomerTv'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Third clickable view; setData sets its text and visibility, but the listener is attached
        // whether or not it ends up shown.
        View view2 = finder.findRequiredView(source, R.id.order_check_tv, "field 'mOrderCheckTv' and method 'onViewClicked'");
        target.mOrderCheckTv = (TextView) finder.castView(view2, R.id.order_check_tv, "field 'mOrderCheckTv'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mGoodsTotalNumTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goods_total_num_tv, "field 'mGoodsTotalNumTv'"), R.id.goods_total_num_tv, "field 'mGoodsTotalNumTv'");
        // The list is bound here, but its layout manager and adapter are set by the view's
        // constructor after binding has finished.
        target.mGoodsRv = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'"), R.id.goods_rv, "field 'mGoodsRv'");
        target.mGoodsTotalPriceTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goods_total_price_tv, "field 'mGoodsTotalPriceTv'"), R.id.goods_total_price_tv, "field 'mGoodsTotalPriceTv'");
        target.mGoodsFavorableDesTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goods_favorable_des_tv, "field 'mGoodsFavorableDesTv'"), R.id.goods_favorable_des_tv, "field 'mGoodsFavorableDesTv'");
        target.mGoodsFavorablTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goods_favorabl_tv, "field 'mGoodsFavorablTv'"), R.id.goods_favorabl_tv, "field 'mGoodsFavorablTv'");
        target.mGoodsCarriageDesTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goods_carriage_des_tv, "field 'mGoodsCarriageDesTv'"), R.id.goods_carriage_des_tv, "field 'mGoodsCarriageDesTv'");
        target.mGoodsCarriageTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goods_carriage_tv, "field 'mGoodsCarriageTv'"), R.id.goods_carriage_tv, "field 'mGoodsCarriageTv'");
        target.mGoodsTaxationDesTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goods_taxation_des_tv, "field 'mGoodsTaxationDesTv'"), R.id.goods_taxation_des_tv, "field 'mGoodsTaxationDesTv'");
        target.mGoodsTaxationTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goods_taxation_tv, "field 'mGoodsTaxationTv'"), R.id.goods_taxation_tv, "field 'mGoodsTaxationTv'");
        target.mOrderPaymentTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_payment_tv, "field 'mOrderPaymentTv'"), R.id.order_payment_tv, "field 'mOrderPaymentTv'");
        // The wallet field is declared last in the view class but bound here; the order has no
        // effect because each lookup is independent.
        target.mOrderWalletPaymentTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_wallet_payment_tv, "field 'mOrderWalletPaymentTv'"), R.id.order_wallet_payment_tv, "field 'mOrderWalletPaymentTv'");
        target.mStoreTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.store_tv, "field 'mStoreTv'"), R.id.store_tv, "field 'mStoreTv'");
        target.mStoreRl = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.store_rl, "field 'mStoreRl'"), R.id.store_rl, "field 'mStoreRl'");
    }

    /**
     * Nulls each of the 21 fields bind assigned, in the same order, so the target keeps no
     * references to the layout's views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mLogisticsTypeTv = null;
        target.mLogisticsNumberTv = null;
        target.mLogisticsCl = null;
        target.mOrderStatusTv = null;
        target.mOrderTimeTv = null;
        target.mOrderNumberTv = null;
        target.mOrderCustomerTv = null;
        target.mOrderCheckTv = null;
        target.mGoodsTotalNumTv = null;
        target.mGoodsRv = null;
        target.mGoodsTotalPriceTv = null;
        target.mGoodsFavorableDesTv = null;
        target.mGoodsFavorablTv = null;
        target.mGoodsCarriageDesTv = null;
        target.mGoodsCarriageTv = null;
        target.mGoodsTaxationDesTv = null;
        target.mGoodsTaxationTv = null;
        target.mOrderPaymentTv = null;
        target.mOrderWalletPaymentTv = null;
        target.mStoreTv = null;
        target.mStoreRl = null;
    }
}
