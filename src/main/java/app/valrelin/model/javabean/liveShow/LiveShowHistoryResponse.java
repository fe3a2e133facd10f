/*
 * Response holder for a page of live show history: an int total and two separate LiveTaskBean
 * lists, liveList and liveTaskList.
 */
package app.valrelin.model.javabean.liveShow;

import java.util.List;

public class LiveShowHistoryResponse {
    /**
     * Defaults to 0 when never set, unlike the String totals used by several other list beans.
     */
    private int total;
    private List<LiveTaskBean> liveList;
    private List<LiveTaskBean> liveTaskList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LiveTaskBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveTaskBean> liveList) {
        this.liveList = liveList;
    }

    public List<LiveTaskBean> getLiveTaskList() {
        return liveTaskList;
    }

    public void setLiveTaskList(List<LiveTaskBean> liveTaskList) {
        this.liveTaskList = liveTaskList;
    }

}
