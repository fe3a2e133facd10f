/*
 * Holds one page of a customer list: a count, a tips string and the customers, each a nested bean
 * of id, name, picture and type strings.
 */
package app.valrelin.model.javabean;

import java.util.List;

public class MyInvitationCustomerListBean {
    /**
     * Stored apart from the list and never checked against its size, so a caller that needs the
     * row count must read the list.
     */
    private int total;
    private String totalTips;
    /**
     * Null until set, so callers check it before iterating.
     */
    private List<InvitationCustomerBean> guiderCustomerList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalTips() {
        return totalTips;
    }

    public void setTotalTips(String totalTips) {
        this.totalTips = totalTips;
    }

    public List<InvitationCustomerBean> getGuiderCustomerList() {
        return guiderCustomerList;
    }

    public void setGuiderCustomerList(List<InvitationCustomerBean> guiderCustomerList) {
        this.guiderCustomerList = guiderCustomerList;
    }

    /**
     * Static, so it can be built without an outer instance, which a reflective JSON reader needs.
     */
    public static class InvitationCustomerBean {
        private String customerId;
        private String customerName;
        private String picUrl;
        /**
         * Held as a string, so comparisons against it are text comparisons.
         */
        private String type;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
