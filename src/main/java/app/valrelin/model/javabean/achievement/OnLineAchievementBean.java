/*
 * Holds an int count, a total amount as text and a list of OrderBean from the order package, so
 * these rows share that type instead of a nested one.
 */
package app.valrelin.model.javabean.achievement;

import app.valrelin.model.javabean.order.OrderBean;
import java.util.List;

public class OnLineAchievementBean {
    private int total;
    private String totalOnlineAmount;
    private List<OrderBean> orderList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalOnlineAmount() {
        return totalOnlineAmount;
    }

    public void setTotalOnlineAmount(String totalOnlineAmount) {
        this.totalOnlineAmount = totalOnlineAmount;
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

}
