/*
 * Describes one store coupon: its identity (recordId and couponCode), name, type and value, a
 * display title and subtitle, status, remaining count, a terminal code, three ready-made tip
 * strings, and two start/end time pairs. Apart from useCouponTerminal, every value is a String.
 * Numbers such as couponValue and remainNum therefore need parsing, and times need a format agreed
 * with whatever fills them.
 */
package app.valrelin.model.javabean.storeDecorate;

import java.io.Serializable;

public class CouponItemBean implements Serializable {
    private String recordId;
    private String couponName;
    /**
     * couponType and status below are text codes that nothing here maps to meanings, so
     * comparisons must use the exact strings received.
     */
    private String couponType;
    private String couponValue;
    private String couponCode;
    private String title;
    private String subTitle;
    private String status;
    /**
     * Kept as text, so a count check must parse it and handle null first.
     */
    private String remainNum;
    /**
     * The only int field, reading 0 when never set; useCouponTerminalTips is separate text and is
     * never derived from it.
     */
    private int useCouponTerminal;
    private String useCouponTerminalTips;
    /**
     * The tip strings are stored as given and never rebuilt from the time fields below, so the two
     * can disagree if only one side is updated.
     */
    private String enabledSendTimeTips;
    private String effectiveTimeTips;
    /**
     * sendStartTime and sendEndTime form one start/end pair, and startTime and endTime form
     * another; neither pair is checked for order.
     */
    private String sendStartTime;
    private String sendEndTime;
    private String startTime;
    private String endTime;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public int getUseCouponTerminal() {
        return useCouponTerminal;
    }

    public void setUseCouponTerminal(int useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    public String getEnabledSendTimeTips() {
        return enabledSendTimeTips;
    }

    public void setEnabledSendTimeTips(String enabledSendTimeTips) {
        this.enabledSendTimeTips = enabledSendTimeTips;
    }

    public String getEffectiveTimeTips() {
        return effectiveTimeTips;
    }

    public void setEffectiveTimeTips(String effectiveTimeTips) {
        this.effectiveTimeTips = effectiveTimeTips;
    }

    public String getSendStartTime() {
        return sendStartTime;
    }

    public void setSendStartTime(String sendStartTime) {
        this.sendStartTime = sendStartTime;
    }

    public String getSendEndTime() {
        return sendEndTime;
    }

    public void setSendEndTime(String sendEndTime) {
        this.sendEndTime = sendEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
