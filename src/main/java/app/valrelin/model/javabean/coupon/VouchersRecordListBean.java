/*
 * Exposes a total count and a list of VouchersRecordsBean through getters only.
 */
package app.valrelin.model.javabean.coupon;

import java.util.List;

/**
 * One page of coupon send records.
 */
public class VouchersRecordListBean {
    /**
     * With no setters or constructor, total stays 0 and the list null unless filled through
     * reflection.
     */
    private int total;
    private List<VouchersRecordsBean> sendCouponRecordList;

    public int getTotal() {
        return total;
    }

    public List<VouchersRecordsBean> getSendCouponRecordList() {
        return sendCouponRecordList;
    }
}
