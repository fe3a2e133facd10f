/*
 * Pairs a list of CashCouponBean with a total held as text. Nothing here checks that total matches
 * the list size, and both fields start null.
 */
package app.valrelin.model.javabean.coupon;

import java.util.List;

public class CashCouponListBean {
    private String total;
    private List<CashCouponBean> couponList;

    public List<CashCouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CashCouponBean> couponList) {
        this.couponList = couponList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
