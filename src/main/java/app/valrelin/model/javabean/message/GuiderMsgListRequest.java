/*
 * Pairs a total, kept as text, with a list of GuiderMessageRemindBean entries; both stay null
 * until set.
 */
package app.valrelin.model.javabean.message;

import java.util.List;

public class GuiderMsgListRequest {
    private String total;
    private List<GuiderMessageRemindBean> msgList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<GuiderMessageRemindBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<GuiderMessageRemindBean> msgList) {
        this.msgList = msgList;
    }

}
