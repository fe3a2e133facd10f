/*
 * Holds an int total and a list of SendSMSRecordBean entries; the list is kept by reference and
 * null until set.
 */
package app.valrelin.model.javabean.customerDevelop;

import java.util.List;

public class SendSMSRecordListBean {
    /**
     * Independent of the list's size, and 0 when never set.
     */
    private int total;
    private List<SendSMSRecordBean> smsRecordList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SendSMSRecordBean> getSmsRecordList() {
        return smsRecordList;
    }

    public void setSmsRecordList(List<SendSMSRecordBean> smsRecordList) {
        this.smsRecordList = smsRecordList;
    }
}
