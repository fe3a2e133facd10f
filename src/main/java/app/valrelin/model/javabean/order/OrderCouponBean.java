/*
 * Serializable type with no fields; its instances carry no data.
 */
package app.valrelin.model.javabean.order;

import java.io.Serializable;

public class OrderCouponBean implements Serializable {
}
