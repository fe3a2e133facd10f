/*
 * Holds team sales for today, yesterday and this month, plus the ranked list of TeamAchieveBean
 * rows and a total string. Values are stored and returned exactly as set, with no parsing.
 */
package app.valrelin.model.javabean.achievement;

import java.util.List;

public class TeamAchieveListBean {
	private String daySale;
	private String yesterdaySale;
	private String monthSale;
	/**
	 * The setter keeps the given list reference rather than a copy, so later changes to that list
	 * show here. The field is null until set.
	 */
	private List<TeamAchieveBean> guiderRangeList;
	private String total;

	public String getDaySale() {
		return daySale;
	}

	public void setDaySale(String daySale) {
		this.daySale = daySale;
	}

	public String getYesterdaySale() {
		return yesterdaySale;
	}

	public void setYesterdaySale(String yesterdaySale) {
		this.yesterdaySale = yesterdaySale;
	}

	public String getMonthSale() {
		return monthSale;
	}

	public void setMonthSale(String monthSale) {
		this.monthSale = monthSale;
	}

	public List<TeamAchieveBean> getGuiderRangeList() {
		return guiderRangeList;
	}

	public void setGuiderRangeList(List<TeamAchieveBean> guiderRangeList) {
		this.guiderRangeList = guiderRangeList;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
