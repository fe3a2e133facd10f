/*
 * Summarizes a team: a total, the team head count, and sales amounts for the month, today and
 * yesterday, all as strings, plus the member rows as a list of GuiderTeamBean. Nothing ties the
 * count fields to the list's actual size; each value is stored independently through its setter.
 */
package app.valrelin.model.javabean.achievement;

import java.util.List;

/**
 * 我的团队
 */
public class GuiderTeamListBean {
    /**
     * 总数量
     */
    private String total;

    /**
     * monthSaleAmount
     */
    private String monthSaleAmount;
    /**
     * monthSaleAmountTips
     */
    private String monthSaleAmountTips;
    /**
     * 团队 人数
     */
    private String num;
    /**
     * todaySaleAmount
     */
    private String todaySaleAmount;
    /**
     * yesterdaySaleAmount
     */
    private String yesterdaySaleAmount;
    /**
     * 团队成员
     */
    private List<GuiderTeamBean> teamList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMonthSaleAmount() {
        return monthSaleAmount;
    }

    public void setMonthSaleAmount(String monthSaleAmount) {
        this.monthSaleAmount = monthSaleAmount;
    }

    public String getMonthSaleAmountTips() {
        return monthSaleAmountTips;
    }

    public void setMonthSaleAmountTips(String monthSaleAmountTips) {
        this.monthSaleAmountTips = monthSaleAmountTips;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTodaySaleAmount() {
        return todaySaleAmount;
    }

    public void setTodaySaleAmount(String todaySaleAmount) {
        this.todaySaleAmount = todaySaleAmount;
    }

    public String getYesterdaySaleAmount() {
        return yesterdaySaleAmount;
    }

    public void setYesterdaySaleAmount(String yesterdaySaleAmount) {
        this.yesterdaySaleAmount = yesterdaySaleAmount;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the list change this
     * bean's team members.
     */
    public List<GuiderTeamBean> getTeamList() {
        return teamList;
    }

    /**
     * Stores the caller's list without a copy; passing null leaves getTeamList returning null.
     */
    public void setTeamList(List<GuiderTeamBean> teamList) {
        this.teamList = teamList;
    }
}
