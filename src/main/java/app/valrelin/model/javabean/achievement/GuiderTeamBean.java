/*
 * Describes one subordinate guider in a team as plain strings: id, logo, name, level name, date
 * and sales amount. These are plain stored values, with no parsing or checks, and every field is
 * null until it is set.
 */
package app.valrelin.model.javabean.achievement;

/**
 * 导购的团队
 */
public class GuiderTeamBean {

    /**
     * guiderId
     */
    private String guiderId;
    /**
     * 下属导购logo
     */
    private String guiderLogo;

    /**
     * 下属导购名称
     */
    private String guiderName;

    /**
     * 下属导购级别
     */
    private String levelName;

    /**
     * 日期
     */
    private String date;


    /**
     * 销售额
     */
    private String saleAmount;

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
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

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The sales amount is returned as the raw string it was stored with, so any formatting or
     * arithmetic is left to the caller.
     */
    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }
}
