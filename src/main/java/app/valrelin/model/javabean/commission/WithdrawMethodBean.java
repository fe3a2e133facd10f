/*
 * Serializable description of one withdrawal method: its int code, a bound flag, a recommended
 * marker, display texts and images, an auth address, and a cost rate with its label.
 */
package app.valrelin.model.javabean.commission;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes whenever the field list does.
 */
public class WithdrawMethodBean implements Serializable {
    private int withdrawMethod;
    /**
     * Paired with getIsBind and setIsBind rather than isBind and setBind; an unset bean reports
     * false.
     */
    private boolean isBind;
    /**
     * An int, not a boolean, so callers compare it with a value rather than testing it directly.
     */
    private int isRecomm;
    private String title;
    private String picUrl;
    private String logoUrl;
    private String name;
    private String realName;
    private String wechartAuthUrl;
    /**
     * A double, so a value such as 0.1 is held only approximately; costRateLabel is a separate
     * string, and nothing here keeps the two in step.
     */
    private double costRate;
    private String costRateLabel;

    public int getWithdrawMethod() {
        return withdrawMethod;
    }

    public void setWithdrawMethod(int withdrawMethod) {
        this.withdrawMethod = withdrawMethod;
    }

    public boolean getIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public int getIsRecomm() {
        return isRecomm;
    }

    public void setIsRecomm(int isRecomm) {
        this.isRecomm = isRecomm;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getWechartAuthUrl() {
        return wechartAuthUrl;
    }

    public void setWechartAuthUrl(String wechartAuthUrl) {
        this.wechartAuthUrl = wechartAuthUrl;
    }

    public double getCostRate() {
        return costRate;
    }

    public void setCostRate(double costRate) {
        this.costRate = costRate;
    }

    public String getCostRateLabel() {
        return costRateLabel;
    }

    public void setCostRateLabel(String costRateLabel) {
        this.costRateLabel = costRateLabel;
    }

}
