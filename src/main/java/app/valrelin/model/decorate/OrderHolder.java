/*
 * Wraps one order bean, given at construction and replaceable through setOrder.
 */
package app.valrelin.model.decorate;

import app.valrelin.model.javabean.order.OrderBean;

public class OrderHolder {
    private OrderBean order;

    public OrderHolder(OrderBean order) {
        this.order = order;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }
}
