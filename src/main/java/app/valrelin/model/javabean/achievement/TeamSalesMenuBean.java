/*
 * Describes one menu entry of team sales: an id and a name, a count, tips text, the month, today
 * and yesterday amounts, and a list of GuiderTeamBean.
 */
package app.valrelin.model.javabean.achievement;

import java.util.List;

public class TeamSalesMenuBean {
    private String menuId;
    private String menuName;
    /**
     * A string here, unlike the int totals of the other list beans, so code shared across them
     * must convert.
     */
    private String total;
    /**
     * Stored apart from monthSaleAmount; nothing here builds one from the other.
     */
    private String monthSaleAmountTips;
    private String monthSaleAmount;
    private String todaySaleAmount;
    private String yesterdaySaleAmount;
    /**
     * Null until set; the three amounts are stored separately and are not summed from it.
     */
    private List<GuiderTeamBean> teamList;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMonthSaleAmountTips() {
        return monthSaleAmountTips;
    }

    public void setMonthSaleAmountTips(String monthSaleAmountTips) {
        this.monthSaleAmountTips = monthSaleAmountTips;
    }

    public String getMonthSaleAmount() {
        return monthSaleAmount;
    }

    public void setMonthSaleAmount(String monthSaleAmount) {
        this.monthSaleAmount = monthSaleAmount;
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

    public List<GuiderTeamBean> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<GuiderTeamBean> teamList) {
        this.teamList = teamList;
    }

}
