package app.valrelin.model.javabean.liveShow;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.text.DecimalFormat;

public class LiveShowStatisticBean {

    /**
     * anchorLogoUrl : 主播头像
     * anchorNick : 主播昵称
     * totalOrderAmount : 直播订单总额
     * audienceNum : 观看人数
     * liveDuration : 直播时长
     */

    private String anchorLogoUrl;
    private String anchorNick;
    private String totalOrderAmount;
    private String audienceNum;
    private String liveDuration;
    /**
     * Marked transient, so the field is left out of serialization. The "0.00" pattern always
     * prints two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private transient DecimalFormat df=new DecimalFormat("0.00");

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public void setAnchorLogoUrl(String anchorLogoUrl) {
        this.anchorLogoUrl = anchorLogoUrl;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public String getLiveDuration() {
        return liveDuration;
    }

    public void setLiveDuration(String liveDuration) {
        this.liveDuration = liveDuration;
    }

    public String getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(String audienceNum) {
        this.audienceNum = audienceNum;
    }

    public double getTotalOrderAmount() {
        return NumberUtils.toDouble(totalOrderAmount);
    }

    public String getTotalOrderAmountText() {
        return df.format(getTotalOrderAmount());
    }

    /**
     * Takes a String while the getter returns a double, so the setter and getter are not a
     * matching bean property.
     */
    public void setTotalOrderAmount(String totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }
}
