/*
 * One page of orders: an int total plus two separate lists, OrderBean entries in orderList and
 * OrderOffLineBean entries in storeOrderList. The getters hand back the held ArrayList itself, so
 * a caller that changes it changes this bean.
 */
package app.valrelin.model.javabean.order;

import java.util.ArrayList;

public class OrderListBean {
    private int total;
    private ArrayList<OrderBean> orderList;
    private ArrayList<OrderOffLineBean> storeOrderList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<OrderBean> orderList) {
        this.orderList = orderList;
    }

    public ArrayList<OrderOffLineBean> getStoreOrderList() {
        return storeOrderList;
    }

    public void setStoreOrderList(ArrayList<OrderOffLineBean> storeOrderList) {
        this.storeOrderList = storeOrderList;
    }

}
