/*
 * Holds a list of CustomerBean entries with three counts: today's new customers, new customers
 * over the last seven days, and the overall total. The class is Serializable, so serializing a
 * non-empty list also requires CustomerBean to be Serializable.
 */
package app.valrelin.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

public class Latest7DayCustomerBean implements Serializable {

    /**
     * guiderCustomerList : []
     * <p>
     * 今日新增顾客数	today add num
     * 近7日新增顾客数	latest 7 day add num
     * 顾客总数	total
     */
    private List<CustomerBean> guiderCustomerList;
    /**
     * Each count is 0 when it was never set, so a zero cannot be told apart from a missing value.
     */
    private int todayAddNum;
    private int latestSevenDayAddNum;
    private int total;

    public List<CustomerBean> getGuiderCustomerList() {
        return guiderCustomerList;
    }

    public void setGuiderCustomerList(List<CustomerBean> guiderCustomerList) {
        this.guiderCustomerList = guiderCustomerList;
    }

    public int getTodayAddNum() {
        return todayAddNum;
    }

    public void setTodayAddNum(int todayAddNum) {
        this.todayAddNum = todayAddNum;
    }

    public int getLatestSevenDayAddNum() {
        return latestSevenDayAddNum;
    }

    public void setLatestSevenDayAddNum(int latestSevenDayAddNum) {
        this.latestSevenDayAddNum = latestSevenDayAddNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
