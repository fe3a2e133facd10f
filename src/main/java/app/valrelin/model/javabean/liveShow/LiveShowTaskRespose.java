/*
 * Wraps one response of live tasks: an int total, the task list, and a total live number kept as
 * text. It is Serializable, which requires every field type to be serializable; LiveTaskBean
 * already is.
 */
package app.valrelin.model.javabean.liveShow;

import java.io.Serializable;
import java.util.List;

public class LiveShowTaskRespose implements Serializable {

    private int total;
    private List<LiveTaskBean> liveTaskList;
    private String totalLiveNum;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself rather than a copy, or null if it was never set.
     */
    public List<LiveTaskBean> getLiveTaskList() {
        return liveTaskList;
    }

    public void setLiveTaskList(List<LiveTaskBean> liveTaskList) {
        this.liveTaskList = liveTaskList;
    }

    public String getTotalLiveNum() {
        return totalLiveNum;
    }

    public void setTotalLiveNum(String totalLiveNum) {
        this.totalLiveNum = totalLiveNum;
    }
}
