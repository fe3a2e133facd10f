/*
 * Plain data holder for one customer's presence entry: the customer's id, name and picture, a
 * status and a guider token. Nothing is validated or defaulted, so any field not set stays null.
 */
package com.sylarix.rongcloud.bean;

/**
 * A customer's IM presence as the server reports it.
 */
public class IMPresenceStatusBean {
    private String customerId;
    private String customerName;
    private String picUrl;
    /**
     * Status is kept as the raw string it arrives as; no set of allowed values is enforced here.
     */
    private String status;
    private String guiderIMToken;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGuiderIMToken() {
        return guiderIMToken;
    }

    public void setGuiderIMToken(String guiderIMToken) {
        this.guiderIMToken = guiderIMToken;
    }
}
