/*
 * Holds a store's name, address and distance, and can be serialized.
 */
package app.valrelin.model.javabean.coupon;

import java.io.Serializable;

public class SubbranchInfoBean implements Serializable {
    private String storeName;
    private String address;
    /**
     * Unlike StoreBean, distance is a double here; when never set it reads 0.0, the same as a real
     * distance of zero.
     */
    private double distance;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

}
