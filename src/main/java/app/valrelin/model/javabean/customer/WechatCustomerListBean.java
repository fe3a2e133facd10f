/*
 * Holds an int total and a list of WechatCustomerBean rows; the list is kept by reference and null
 * until set.
 */
package app.valrelin.model.javabean.customer;

import java.util.List;

public class WechatCustomerListBean {
    /**
     * Not computed from the list; it defaults to 0 and holds whatever setTotal last received.
     */
    private int total;
    private List<WechatCustomerBean> customerList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<WechatCustomerBean> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<WechatCustomerBean> customerList) {
        this.customerList = customerList;
    }
}
