/*
 * Holds one coupon module as plain data: the module's id, type, style, icon and title, plus a list
 * of coupon entries, each a modularDataListBean. Each field is read and written only through its
 * own getter and setter, with no checks or conversion. Values therefore keep the exact form in
 * which they were set, and the list is stored and returned as the same reference.
 */
package app.valrelin.model.javabean.coupon;

import java.util.List;

public class CouponModularDataBean {

    private String modularId;
    private String modularType;
    private String modularStyle;
    private String modularIcon;
    private String modularTitle;
    /**
     * Holds the coupon entries of this module and stays null until setModularDataList is called,
     * so code that iterates it must handle that case.
     */
    private List<modularDataListBean> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the list are also seen
     * through this bean.
     */
    public List<modularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<modularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * One coupon entry in the module. As a static nested class, it can be created on its own
     * without an instance of CouponModularDataBean.
     */
    public static class modularDataListBean {

        /**
         * Every field except check is a String. Amounts such as couponValue and counts such as
         * remainNum must be parsed by the caller before any arithmetic or numeric comparison.
         */
        private String recordId;
        private String couponValue;
        private String status;
        private String title;
        private String couponName;
        private String couponType;
        private String useCouponTerminal;
        private String useCouponTerminalTips;
        /**
         * sendStartTime/sendEndTime and the later startTime/endTime are separate pairs with their
         * own accessors, and setting one pair leaves the other unchanged.
         */
        private String sendStartTime;
        private String sendEndTime;
        /**
         * Kept as text, so a count such as "5" stays the string "5" here and needs a parse before
         * it can be compared with a number.
         */
        private String remainNum;
        private String backPic;
        private String subTitle;
        private String sellPointTips;
        private String couponCode;//优惠券code
        /**
         * This is the only primitive field, so a new entry starts as false rather than null.
         */
        private boolean check;//优惠券选中状态
        private String startTime;//优惠券开始时间
        private String endTime;//优惠券结束时间
        private String effectiveTimeTips;//优惠券有效时间
        private String enabledSendTimeTips;//可发放时间

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getEffectiveTimeTips() {
            return effectiveTimeTips;
        }

        public void setEffectiveTimeTips(String effectiveTimeTips) {
            this.effectiveTimeTips = effectiveTimeTips;
        }

        public String getEnabledSendTimeTips() {
            return enabledSendTimeTips;
        }

        public void setEnabledSendTimeTips(String enabledSendTimeTips) {
            this.enabledSendTimeTips = enabledSendTimeTips;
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

        public String getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(String remainNum) {
            this.remainNum = remainNum;
        }

        /**
         * The boolean getter is named isCheck after the field check. setCheck replaces only this
         * entry's value and does not clear any other entry.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Returned exactly as set, with no currency or decimal formatting applied here.
         */
        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }

        public void setUseCouponTerminal(String useCouponTerminal) {
            this.useCouponTerminal = useCouponTerminal;
        }

        public String getUseCouponTerminalTips() {
            return useCouponTerminalTips;
        }

        public void setUseCouponTerminalTips(String useCouponTerminalTips) {
            this.useCouponTerminalTips = useCouponTerminalTips;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getSellPointTips() {
            return sellPointTips;
        }

        public void setSellPointTips(String sellPointTips) {
            this.sellPointTips = sellPointTips;
        }
    }
}
