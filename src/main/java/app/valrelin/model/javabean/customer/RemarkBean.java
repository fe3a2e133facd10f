/*
 * Holds a total as text and a list of Remark entries, each with an id, remark text and creation
 * time.
 */
package app.valrelin.model.javabean.customer;

import java.util.List;

public class RemarkBean {
    /**
     * Set separately and not derived from remarkList, so it can differ from remarkList.size(); a
     * total of "12" with a list of 10 entries is accepted as is.
     */
    private String total;
    private List<Remark> remarkList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<Remark> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(List<Remark> remarkList) {
        this.remarkList = remarkList;
    }

    /**
     * Static nested, so entries can be created with new RemarkBean.Remark() alone.
     */
    public static class Remark {
        private String remarkId;
        private String customerRemark;
        private String created;

        public String getRemarkId() {
            return remarkId;
        }

        public void setRemarkId(String remarkId) {
            this.remarkId = remarkId;
        }

        public String getCustomerRemark() {
            return customerRemark;
        }

        public void setCustomerRemark(String customerRemark) {
            this.customerRemark = customerRemark;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

    }
}
