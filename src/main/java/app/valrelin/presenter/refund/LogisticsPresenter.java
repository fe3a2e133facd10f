/*
 * Declares the two calls a logistics screen makes; an implementation may keep the order id from
 * the first call for use in the second.
 */
package app.valrelin.presenter.refund;

/**
 * Loads the logistics of one order: requestByOrderId names the order, requestByLogisticId then
 * asks for one package of it (an empty id asks for the order's shipment).
 */
public interface LogisticsPresenter {

    void requestByOrderId(String orderId);

    void requestByLogisticId(String logisticId);
}
