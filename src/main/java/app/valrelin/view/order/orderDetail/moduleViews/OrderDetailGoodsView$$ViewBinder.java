/*
 * Binds sixteen views from the goods-and-charges layout to fields of the target view, and nulls
 * all of them again on unbind. Every lookup is required, so a layout that lacks any of these ids
 * fails during bind instead of leaving a field null. bind and unbind cover the same set of fields,
 * so adding a bound view means changing both methods.
 */
package app.valrelin.view.order.orderDetail.moduleViews;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class OrderDetailGoodsView$$ViewBinder<T extends OrderDetailGoodsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView casts the found view to the field's declared type; the quoted field name
        // appears in the error message if the id is missing or the type does not match.
        target.mGoodsTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.goods_title_tv, "field 'mGoodsTitleTv'"), R.id.goods_title_tv, "field 'mGoodsTitleTv'");
        target.mTotalNumTv = finder.castView((View) finder.findRequiredView(source, R.id.total_num_tv, "field 'mTotalNumTv'"), R.id.total_num_tv, "field 'mTotalNumTv'");
        // The only field that is not a TextView; setData gives it a layout manager and the goods
        // adapter.
        target.mGoodsRv = finder.castView((View) finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'"), R.id.goods_rv, "field 'mGoodsRv'");
        // Each charge row pairs a description label, named with "Des", with a value view; setData
        // shows or hides both views of a pair together.
        target.mTotalPriceDesTv = finder.castView((View) finder.findRequiredView(source, R.id.total_price_des_tv, "field 'mTotalPriceDesTv'"), R.id.total_price_des_tv, "field 'mTotalPriceDesTv'");
        target.mTotalPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.total_price_tv, "field 'mTotalPriceTv'"), R.id.total_price_tv, "field 'mTotalPriceTv'");
        target.mFullCutDesTv = finder.castView((View) finder.findRequiredView(source, R.id.full_cut_des_tv, "field 'mFullCutDesTv'"), R.id.full_cut_des_tv, "field 'mFullCutDesTv'");
        target.mFullCutTv = finder.castView((View) finder.findRequiredView(source, R.id.full_cut_tv, "field 'mFullCutTv'"), R.id.full_cut_tv, "field 'mFullCutTv'");
        target.mVoucherDesTv = finder.castView((View) finder.findRequiredView(source, R.id.voucher_des_tv, "field 'mVoucherDesTv'"), R.id.voucher_des_tv, "field 'mVoucherDesTv'");
        target.mVoucherTv = finder.castView((View) finder.findRequiredView(source, R.id.voucher_tv, "field 'mVoucherTv'"), R.id.voucher_tv, "field 'mVoucherTv'");
        target.mLogisticsCostTv = finder.castView((View) finder.findRequiredView(source, R.id.logistics_cost_tv, "field 'mLogisticsCostTv'"), R.id.logistics_cost_tv, "field 'mLogisticsCostTv'");
        target.mTaxesDesTv = finder.castView((View) finder.findRequiredView(source, R.id.taxes_des_tv, "field 'mTaxesDesTv'"), R.id.taxes_des_tv, "field 'mTaxesDesTv'");
        target.mTaxesTv = finder.castView((View) finder.findRequiredView(source, R.id.taxes_tv, "field 'mTaxesTv'"), R.id.taxes_tv, "field 'mTaxesTv'");
        // The order amount and the wallet or payment-method note sit next to each other; the note
        // is hidden for most orders.
        target.mOrderPaymentTv = finder.castView((View) finder.findRequiredView(source, R.id.order_payment_tv, "field 'mOrderPaymentTv'"), R.id.order_payment_tv, "field 'mOrderPaymentTv'");
        target.mWalletPaymentTv = finder.castView((View) finder.findRequiredView(source, R.id.wallet_payment_tv, "field 'mWalletPaymentTv'"), R.id.wallet_payment_tv, "field 'mWalletPaymentTv'");
        // Order type and trading platform are always filled in by setData, so they are never
        // hidden.
        target.mOrderTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.order_type_tv, "field 'mOrderTypeTv'"), R.id.order_type_tv, "field 'mOrderTypeTv'");
        target.mOrderFromTv = finder.castView((View) finder.findRequiredView(source, R.id.order_from_tv, "field 'mOrderFromTv'"), R.id.order_from_tv, "field 'mOrderFromTv'");
    }

    @Override
    public void unbind(T target) {
        // After these fields are nulled, calling setData again would throw a NullPointerException
        // at the first field it touches, the title text.
        target.mGoodsTitleTv = null;
        target.mTotalNumTv = null;
        target.mGoodsRv = null;
        target.mTotalPriceDesTv = null;
        target.mTotalPriceTv = null;
        target.mFullCutDesTv = null;
        target.mFullCutTv = null;
        target.mVoucherDesTv = null;
        target.mVoucherTv = null;
        target.mLogisticsCostTv = null;
        target.mTaxesDesTv = null;
        target.mTaxesTv = null;
        target.mOrderPaymentTv = null;
        target.mWalletPaymentTv = null;
        target.mOrderTypeTv = null;
        target.mOrderFromTv = null;
    }
}
