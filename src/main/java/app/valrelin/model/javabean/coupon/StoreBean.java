package app.valrelin.model.javabean.coupon;

import java.io.Serializable;

public class StoreBean implements Serializable {
}
