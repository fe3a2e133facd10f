/*
 * Returns true only for a non-null order whose account amount is above zero, so null and zero both
 * give false.
 */
package app.valrelin.presenter.order;

import app.valrelin.model.javabean.order.OrderBean;

/**
 * Tells whether part of an order was paid from the wallet balance.
 */
public class WalletPaymentChecker {

    public static boolean hasWalletPayment(OrderBean order) {
        return order != null && order.getAccountAmount() > 0;
    }
}
