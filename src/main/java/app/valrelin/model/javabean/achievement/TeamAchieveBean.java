/*
 * Holds one guide's row in a team sales ranking: rank, avatar, nickname, sales amount and store
 * name. Every field is returned as the string it was set with, and unset fields stay null.
 */
package app.valrelin.model.javabean.achievement;

public class TeamAchieveBean {
	private String rangeId;//排名
	private String guiderLogo;//头像
	private String guiderName;//导购员昵称
	/**
	 * Left as text, so sorting rows by amount needs parsing by the caller.
	 */
	private String guiderSaleMoney;//导购员销售业绩
	private String storeName;//门店名称

	public String getRangeId() {
		return rangeId;
	}

	public void setRangeId(String rangeId) {
		this.rangeId = rangeId;
	}

	public String getGuiderLogo() {
		return guiderLogo;
	}

	public void setGuiderLogo(String guiderLogo) {
		this.guiderLogo = guiderLogo;
	}

	public String getGuiderName() {
		return guiderName;
	}

	public void setGuiderName(String guiderName) {
		this.guiderName = guiderName;
	}

	public String getGuiderSaleMoney() {
		return guiderSaleMoney;
	}

	public void setGuiderSaleMoney(String guiderSaleMoney) {
		this.guiderSaleMoney = guiderSaleMoney;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
}
