/*
 * Holds a single distance value as text and can be serialized.
 */
package app.valrelin.model.javabean.coupon;

import java.io.Serializable;

public class StoreBean implements Serializable {
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

}
