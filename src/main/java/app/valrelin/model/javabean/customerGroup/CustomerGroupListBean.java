/*
 * Holds a total as text and a list of CustomerGroupBean entries; the two are set independently, so
 * total need not match the list's size.
 */
package app.valrelin.model.javabean.customerGroup;

import java.util.List;

public class CustomerGroupListBean {
    private String total;
    private List<CustomerGroupBean> groupList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<CustomerGroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<CustomerGroupBean> groupList) {
        this.groupList = groupList;
    }

}
