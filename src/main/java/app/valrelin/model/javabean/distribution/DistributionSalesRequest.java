/*
 * Holds text figures for a total, an order number and a sale amount, plus a list of
 * DistributionSalesBean rows.
 */
package app.valrelin.model.javabean.distribution;

import java.util.List;

public class DistributionSalesRequest {
    private String total;
    private String orderNum;
    /**
     * None of the three figures is derived from saleList; each holds only what its setter last
     * received, so they may disagree with the rows.
     */
    private String saleAmount;
    private List<DistributionSalesBean> saleList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public List<DistributionSalesBean> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<DistributionSalesBean> saleList) {
        this.saleList = saleList;
    }

}
