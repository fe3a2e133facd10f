/*
 * Serializable wrapper around a single package id string, null until set.
 */
package app.valrelin.model.javabean.order;

import java.io.Serializable;

public class MultiPackageBean implements Serializable {
    private String packageId;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

}
