/*
 * Groups a list of DonateRangeItemBean entries, an int total and one separate entry for the
 * current user. The class never compares total with the list size and never looks for the user's
 * entry inside the list.
 */
package app.valrelin.model.javabean.commission.donate;

import java.util.List;

public class DonateRangeBean {

    private List<DonateRangeItemBean> rangeList;
    private int total;
    private DonateRangeItemBean currentUserRange;

    public List<DonateRangeItemBean> getRangeList() {
        return rangeList;
    }

    public void setRangeList(List<DonateRangeItemBean> rangeList) {
        this.rangeList = rangeList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DonateRangeItemBean getCurrentUserRange() {
        return currentUserRange;
    }

    public void setCurrentUserRange(DonateRangeItemBean currentUserRange) {
        this.currentUserRange = currentUserRange;
    }
}
