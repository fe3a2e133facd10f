/*
 * Holds a total as text and a list of CustomerListBean rows: the shape of WechatCustomerListBean,
 * except that total is a String.
 */
package app.valrelin.model.javabean.customerDevelop;

import java.util.List;

public class WxSmallRequest {
    private String total;
    private List<CustomerListBean> customerList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<CustomerListBean> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<CustomerListBean> customerList) {
        this.customerList = customerList;
    }

}
