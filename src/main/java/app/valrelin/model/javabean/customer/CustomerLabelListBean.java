/*
 * Wraps a total and a list of CustomerLabelBean entries, and createTest fills both with sample
 * data.
 */
package app.valrelin.model.javabean.customer;

import java.util.ArrayList;

public class CustomerLabelListBean {
    private int total;
    private ArrayList<CustomerLabelBean> tagStatisticsList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<CustomerLabelBean> getTagStatisticsList() {
        return tagStatisticsList;
    }

    public void setTagStatisticsList(ArrayList<CustomerLabelBean> tagStatisticsList) {
        this.tagStatisticsList = tagStatisticsList;
    }

    public CustomerLabelListBean createTest() {
        // The total is set on its own to 20 while the loop adds ten entries, and nothing here ties
        // the total to the list size.
        total = 20;
        tagStatisticsList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            tagStatisticsList.add(new CustomerLabelBean().createTest());
        }
        return this;
    }
}
