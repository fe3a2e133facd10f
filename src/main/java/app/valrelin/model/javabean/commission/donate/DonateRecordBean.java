/*
 * Holds a donation activity id, a record count, the summed amount as text and the
 * DonateRecordItemBean rows. Each setter stores the reference it is given, with no checks.
 */
package app.valrelin.model.javabean.commission.donate;

import java.util.List;

public class DonateRecordBean {

    private String donateActivityId;
    private int total;
    /**
     * Kept as a String, so any formatting in the source value passes through unchanged and no
     * arithmetic is done here.
     */
    private String totalDonateAmount;
    private List<DonateRecordItemBean> donateRecordList;

    public String getDonateActivityId() {
        return donateActivityId;
    }

    public void setDonateActivityId(String donateActivityId) {
        this.donateActivityId = donateActivityId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalDonateAmount() {
        return totalDonateAmount;
    }

    public void setTotalDonateAmount(String totalDonateAmount) {
        this.totalDonateAmount = totalDonateAmount;
    }

    public List<DonateRecordItemBean> getDonateRecordList() {
        return donateRecordList;
    }

    public void setDonateRecordList(List<DonateRecordItemBean> donateRecordList) {
        this.donateRecordList = donateRecordList;
    }
}
