/*
 * Pairs an int total with a list of HistoryArchiveBean; the list stays null until set, and the
 * total is stored independently of its size.
 */
package app.valrelin.model.javabean.achievement;

import java.util.List;

public class HistoryArchiveListBean {
    private int total;
    private List<HistoryArchiveBean> guiderHistoryArchiveList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<HistoryArchiveBean> getGuiderHistoryArchiveList() {
        return guiderHistoryArchiveList;
    }

    public void setGuiderHistoryArchiveList(List<HistoryArchiveBean> guiderHistoryArchiveList) {
        this.guiderHistoryArchiveList = guiderHistoryArchiveList;
    }

}
